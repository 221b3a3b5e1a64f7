/*
 * Defines a two-step chain: the artifact's bytes at a given revision go through
 * XmiAsByteArray2EcoreInstanceOperation and then through the generalizations listing operation.
 * Only artifacts of the Ecore UML type are accepted as input.
 */
package org.jalnero.operationchain.ecoreuml2generalizationslisting;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.bytearray2ecoreinstance.XmiAsByteArray2EcoreInstanceOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.uml.EcoreUmlArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

/**
 * The operation chain to list the generalizations of a class
 */
public class EcoreUml2GeneralizationsListingOperationChain extends AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.ecoreuml2generalizationslisting";

	public EcoreUml2GeneralizationsListingOperationChain() {
		// Steps run in the order they are added; the listing operation accepts only an
		// ecoreinstance representation, so it must come after the conversion step.
		setupChain();
	}

	private void setupChain() {
		this.addOperation(new XmiAsByteArray2EcoreInstanceOperation());
		this.addOperation(new EcoreUml2GeneralizationsListingOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact artifact, int revision) {
		// The raw bytes of the requested revision form the chain's starting representation.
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
		return "Generalizations Listing";
	}

}
