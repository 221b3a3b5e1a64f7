/*
 * Builds an operation chain that accepts only EmfText artifact types, starts from an artifact
 * revision's raw bytes, and runs them through one EmfTextAsByteArray2EcoreInstanceOperation.
 */
package org.jalnero.operationchain.emftext2ecoreinstance;

import org.jalnero.emftext.EmfTextArtifactType;
import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2ecoreinstance.EmfTextAsByteArray2EcoreInstanceOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

public class EmfText2EcoreInstanceOperationChain extends AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.emftext2ecoreinstance";
	
	public EmfText2EcoreInstanceOperationChain() {
		// The operation is added at construction, so every instance carries its operation from the
		// start.
		setupChain();
	}
	
	private void setupChain() {

		addOperation(new EmfTextAsByteArray2EcoreInstanceOperation());

		
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(
			Artifact artifact, int revision) {
		
		byte[] content = artifact.getArtifactContent(revision);
		// The revision's bytes are wrapped unchanged, giving the byte form the chain starts from.
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// instanceof yields false for null, so a null type is rejected.
		boolean isEmfTextType = artifactType instanceof EmfTextArtifactType;
		return isEmfTextType;
	}

	@Override
	public String getDescription() {
		return "Ecore Instance";
	}

}
