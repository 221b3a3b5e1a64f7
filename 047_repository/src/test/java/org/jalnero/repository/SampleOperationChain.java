/*
 * Operation chain for the tests. It wraps the raw bytes of the requested revision as a
 * "test.bytes" representation, passes null content on as null, throws on content starting with
 * "broken" and accepts every artifact type.
 */
package org.jalnero.repository;

import java.util.Arrays;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;

/**
 * Operation chain of the tests without operations: the representation of a revision is its
 * content; the chain fails on a revision whose content starts with "broken".
 */
public class SampleOperationChain extends AbstractOperationChain {

	/**
	 * Equality and hash code depend only on the bytes, so two revisions with equal content give
	 * equal representations.
	 */
	public static class Bytes implements ArtifactRepresentation {
		private byte[] content;

		public Bytes(byte[] content) {
			this.content = content;
		}

		@Override
		public String getType() {
			return "test.bytes";
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Bytes && Arrays.equals(content, ((Bytes) o).content);
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(content);
		}
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact input, int maxRevisionToUse) {
		byte[] content = input.getArtifactContent(maxRevisionToUse);
		// No content for this revision gives no representation rather than an empty Bytes.
		if (content == null) {
			return null;
		}
		// Decodes with the platform default charset before the prefix check.
		if (new String(content).startsWith("broken")) {
			throw new IllegalStateException("broken");
		}
		return new Bytes(content);
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		return true;
	}

	@Override
	public String getFinalRepresentationType() {
		return "test.bytes";
	}

	@Override
	public String getId() {
		return "test.chain";
	}

	@Override
	public String getDescription() {
		return "Test chain";
	}
}
