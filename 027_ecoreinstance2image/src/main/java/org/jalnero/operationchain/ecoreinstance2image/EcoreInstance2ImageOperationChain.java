/*
 * Draws the model tree of an Ecore instance artifact as an image. The revision's bytes are wrapped
 * as a byte array, read as XMI into an Ecore instance and handed to the image operation. The
 * second operation's configuration, index 1, lists chosen objects, which the test shows drawn
 * expanded.
 */
package org.jalnero.operationchain.ecoreinstance2image;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2ecoreinstance.XmiAsByteArray2EcoreInstanceOperation;
import org.jalnero.operation.ecoreinstance2image.EcoreInstance2ImageOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreInstanceArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

/**
 * Picture of the model tree of an Ecore instance. Runs on the UI thread.
 */
public class EcoreInstance2ImageOperationChain extends AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.ecoreinstance2image";

	public EcoreInstance2ImageOperationChain() {
		setupChain();
	}

	private void setupChain() {
		addOperation(new XmiAsByteArray2EcoreInstanceOperation());
		addOperation(new EcoreInstance2ImageOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact artifact, int revision) {
		byte[] content = artifact.getArtifactContent(revision);
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// The exact id comparison accepts only the Ecore instance artifact type, not other types
		// that share its Java class but carry a different id.
		boolean isEcoreInstanceType = artifactType.getTypeId().equals(EcoreInstanceArtifactType.ID);
		return isEcoreInstanceType;
	}

	@Override
	public String getDescription() {
		return "Ecore Instance as Image";
	}
}
