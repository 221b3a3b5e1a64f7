/*
 * Holds a byte array as an artifact representation whose getType always returns the fixed TYPE
 * string.
 */
package org.jalnero.representation.bytearray;

import org.jalnero.repository.datamodel.ArtifactRepresentation;

public class ByteArrayRepresentation implements ArtifactRepresentation {
 
 private byte[] array;	
 public static final String TYPE = "org.jalnero.representation.bytearray";
 
 public ByteArrayRepresentation(byte[] array)
 {
	 // The reference is kept as passed, without copying, so later changes to the caller's array
	 // show through getByteArray.
	 this.array = array;
 }
 
 public byte[] getByteArray()
 {
	 return this.array;
 }
 
 
	@Override
	public String getType() { 
		return TYPE; 
	}
	
}
