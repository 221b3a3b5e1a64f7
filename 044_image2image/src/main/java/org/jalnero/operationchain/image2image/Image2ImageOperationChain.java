/*
 * Builds a one-step chain for image artifacts: the constructor adds a byte-array-to-image
 * operation, the initial representation wraps a revision's raw bytes, and input is accepted only
 * for the exact image type id.
 */
package org.jalnero.operationchain.image2image;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2image.ByteArray2ImageOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

public class Image2ImageOperationChain extends AbstractOperationChain {
	public static String ID = "org.jalnero.operationchain.image2image";

	public Image2ImageOperationChain() {
		super();
		setupChain();
	}

	private void setupChain() {
		addOperation(new ByteArray2ImageOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(
			Artifact artifact, int revision) {
		// The revision is passed straight to the artifact, so choosing which content to read is
		// left to it.
		byte[] content = artifact.getArtifactContent(revision);
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);

		return rep;
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// Exact string match, so any other id is rejected, and a null type id would throw.
		boolean isImageType = artifactType.getTypeId().equals(
				"org.jalnero.repository.artifacttype.image");

		return isImageType;
	}

	@Override
	public String getDescription() {
		return "Image";
	}

}
