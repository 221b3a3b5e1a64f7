/*
 * Wraps a CharBuffer as an artifact representation tagged with a fixed type string, and renders
 * its whole content as text.
 */
package org.jalnero.representation.charbuffer;

import java.nio.CharBuffer;

import org.jalnero.repository.datamodel.ArtifactRepresentation;

public class CharBufferRepresentation implements ArtifactRepresentation
{
	private CharBuffer buffer;
	
	public static final String TYPE = "org.jalnero.representation.charbuffer";
	
	public CharBufferRepresentation (CharBuffer buffer)
	{
		this.buffer = buffer;
	}

	/**
	 * Returns the stored buffer itself, so a caller that reads it moves the position seen by later
	 * callers.
	 */
	public CharBuffer getCharBuffer()
	{
		return buffer;
	}
	
	public String getType()
	{
		return TYPE;
	}
	
	@Override
	public String toString()
	{
		// The duplicate gets its own position, so rewinding prints from index 0 to the limit
		// without moving the stored buffer's position.
		String string = buffer.duplicate().rewind().toString();
		return "CharBuffer:\n" + string;
		
	}
}
