/*
 * Builds a two-step chain for Ecore UML artifacts. The artifact's raw bytes for a revision are
 * wrapped as a ByteArrayRepresentation, and the XMI operation turns them into an Ecore instance.
 * The attributes listing operation then turns that instance into a definition listing.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2ecoreinstance.XmiAsByteArray2EcoreInstanceOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.uml.EcoreUmlArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

public class EcoreUml2AttributesListingOperationChain extends
		AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.ecoreuml2attributeslisting";

	public EcoreUml2AttributesListingOperationChain() {
		setupChain();
	}

	/**
	 * Order matters here: the listing operation consumes the Ecore instance the XMI step produces,
	 * so the XMI step must be added first.
	 */
	private void setupChain() {
		addOperation(new XmiAsByteArray2EcoreInstanceOperation());
		addOperation(new EcoreUml2AttributesListingOperation());
	}



	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(
			Artifact artifact, int revision) {
		byte[] content = artifact.getArtifactContent(revision);
		ByteArrayRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		boolean isEcoreUmlType = artifactType instanceof EcoreUmlArtifactType;
		return isEcoreUmlType;
	}

	@Override
	public String getDescription() {
		return "Attributes Listing";
	}

}
