/*
 * Turns a char-buffer representation into a text representation. executeOperation checks the
 * input's type string, unwraps its CharBuffer, copies the buffer's readable characters into a
 * String and wraps that in a new TextRepresentation. The input and result type strings it reports
 * match the check, and it takes no settings.
 */
package org.jalnero.operation.charbuffer2text;

import java.nio.CharBuffer;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.charbuffer.CharBufferRepresentation;
import org.jalnero.representation.text.TextRepresentation;

/**
 * Converts {@code CharBufferRepresentation} to {@code TextRepresentation}.
 * 
 */
public class CharBuffer2TextOperation implements Operation {

	@Override
	public ArtifactRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		// The type check runs first, so unsuitable input throws before any conversion starts.
		CharBuffer buffer = checkAndUnwrap(representation);
		String text = createString(buffer);
		TextRepresentation tr = new TextRepresentation(text);
		return tr;
	}

	private CharBuffer checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals("org.jalnero.representation.charbuffer")) {
			CharBufferRepresentation cbr = (CharBufferRepresentation) rep;
			return cbr.getCharBuffer();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private String createString(CharBuffer buffer) {

		// Only characters between position and limit are taken, and the position is left unmoved.
		// For example, position 2 with limit 5 gives a 3-character string.
		return buffer.toString();
	}

	@Override
	public OperationConfiguration createConfiguration() {
		// The config argument is never read, so an empty configuration is enough.
		return new EmptyOperationConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.charbuffer";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.text";
	}

}
