/*
 * Wraps one artifact revision's content in a byte-array representation and feeds it to a chain
 * holding one operation, XmiAsByteArray2EcoreInstanceOperation, added by the constructor. Only the
 * ecoreinstance artifact type is accepted as input.
 */
package org.jalnero.operationchain.ecoreinstance2ecoreinstance;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2ecoreinstance.XmiAsByteArray2EcoreInstanceOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

public class EcoreInstance2EcoreInstanceOperationChain extends
		AbstractOperationChain {

	/**
	 * Public and non-final, so getId returns whatever value this holds when it is called.
	 */
	public static String ID = "org.jalnero.operationchain.ecoreinstance2ecoreinstance";
	
	public EcoreInstance2EcoreInstanceOperationChain() {
		setupChain();
	}
	
	private void setupChain() {	
		addOperation(new XmiAsByteArray2EcoreInstanceOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	
	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(
			Artifact artifact, int revision) {
		// The bytes come from the requested revision, so the chain starts from that revision's
		// content.
		byte[] content = artifact.getArtifactContent(revision);
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}
	
	
	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// Exact, case-sensitive match; a null type id throws NullPointerException here.
		boolean isEcoreImageType = artifactType.getTypeId().equals(
				"org.jalnero.repository.artifacttype.ecoreinstance");
		return isEcoreImageType;
	}

	@Override
	public String getDescription() {
		return "Ecore Instance";
	}

}
