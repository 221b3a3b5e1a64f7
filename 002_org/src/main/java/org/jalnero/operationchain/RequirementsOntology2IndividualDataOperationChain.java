/*
 * Operation chain for requirements ontology artifacts: the stored bytes of the requested revision
 * form the starting representation, the first operation reads them into an ontology, and the
 * second works on that ontology.
 */
package org.jalnero.operationchain;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.ByteArray2OntologyOperation;
import org.jalnero.operation.Ontology2IndividualDataOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.requirementsontology.RequirementsOntologyArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;

/**
 * Shows the data properties of chosen individuals of a requirements ontology as a table:
 * a {@link ByteArray2OntologyOperation} followed by an {@link Ontology2IndividualDataOperation}.
 */
public class RequirementsOntology2IndividualDataOperationChain extends
		AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.ro2individualdata";

	public RequirementsOntology2IndividualDataOperationChain() {
		// The order matters, because each operation takes its input from the one added before it.
		this.addOperation(new ByteArray2OntologyOperation());
		this.addOperation(new Ontology2IndividualDataOperation());
	}

	public ArtifactRepresentation getInitialArtifactRepresentation(
			Artifact artifact, int revision) {
		// The revision selects which stored version of the artifact's content is used.
		byte[] content = artifact.getArtifactContent(revision);
		return new ByteArrayRepresentation(content);
	}

	public String getId() {
		return ID;
	}

	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// Only artifacts of the requirements ontology type are accepted as input.
		return artifactType instanceof RequirementsOntologyArtifactType;
	}

	public String getDescription() {
		return "Individual Data";
	}

}
