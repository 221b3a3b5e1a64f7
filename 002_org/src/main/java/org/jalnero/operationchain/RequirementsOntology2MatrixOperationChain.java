package org.jalnero.operationchain;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.ByteArray2OntologyOperation;
import org.jalnero.operation.Ontology2MatrixOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.requirementsontology.RequirementsOntologyArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

/**
 * The Orisys requirements ontology to matrix operation chain is for showing traceability dependencies 
 * between goals by a matrix. The associated operations to this operation chain 
 * are a {@link ByteArray2OntologyOperation} that transforms a byte array representation of 
 * a requirements ontology to an owl representation, and an {@link Ontology2MatrixOperation} that 
 * creates a traceability matrix out of an owl representation. 
 *
 */
public class RequirementsOntology2MatrixOperationChain extends
		AbstractOperationChain {

	/**
	 * The id of this operation chain.
	 */
	public static String ID = "org.jalnero.operationchain.ro2matrix";
	
	/**
	 * Creates a new Orisys Requirements Ontology to matrix 
	 * operation chain. Also sets up the inheristic (see {@link AbstractOperationChain}) behaviour 
	 * of this operation chain by calling setupChain.
	 */
	public RequirementsOntology2MatrixOperationChain() {
		this.setupChain();
	}

	private void setupChain() {
		this.addOperation(new ByteArray2OntologyOperation());
		this.addOperation(new Ontology2MatrixOperation());
	}

	public ArtifactRepresentation getInitialArtifactRepresentation(
			Artifact artifact, int revision) {
		byte[] content = artifact.getArtifactContent(revision);
		ArtifactRepresentation rep = new ByteArrayRepresentation(content);
		return rep;
	}

	public String getId() {
		return ID;
	}

	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		boolean isRO = artifactType instanceof RequirementsOntologyArtifactType;
		return isRO;
	}

	public String getDescription() {
		return "Requirements Matrix";
	}

}
