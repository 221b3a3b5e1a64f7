/*
 * Decodes a byte-array representation into a char-buffer representation, reading the bytes as
 * UTF-8. executeOperation checks the input's type string and unwraps the bytes. It then decodes
 * them into a char buffer and wraps that in a new representation.
 */
package org.jalnero.operation.bytearray2charbuffer;

import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;
import org.jalnero.representation.charbuffer.CharBufferRepresentation;

public class ByteArray2CharBufferOperation implements Operation {
	
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type, OperationConfiguration config) {
		byte[] byteContent = checkAndUnwrap(representation);
		CharBuffer buffer = createBuffer(byteContent);
		CharBufferRepresentation cbr = new CharBufferRepresentation(buffer);
		return cbr;
	}
	
	private byte[] checkAndUnwrap(ArtifactRepresentation rep) {
		// The cast below relies on the type string rather than instanceof. Any other type ends the
		// chain with an exception.
		if (rep.getType().equals("org.jalnero.representation.bytearray")) {
			ByteArrayRepresentation bar = (ByteArrayRepresentation) rep;
			return bar.getByteArray();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private CharBuffer createBuffer(byte[] byteContent) {
		// The String constructor replaces malformed UTF-8 with U+FFFD instead of throwing. An
		// empty array gives an empty buffer. For example, bytes C3 A9 decode to one char, so
		// position is 0 and limit is 1.
		CharBuffer cb = CharBuffer.wrap(new String(byteContent, StandardCharsets.UTF_8).toCharArray());
		return cb;
	}
	
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}
	
	/**
	 * This is the same string checkAndUnwrap tests.
	 */
	public String getInputRepresentationType() {
		return "org.jalnero.representation.bytearray";
	}

	public String getResultingRepresentationType() {
		return "org.jalnero.representation.charbuffer";
	}
}
