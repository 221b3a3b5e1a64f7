package org.jalnero.operation;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;

public interface Operation extends Chainable {

	/**
	 * 
	 * @param input
	 *            The input ArtifactRepresentation
	 * @param inputArtifactType 
	 * 			  The type of the artifact for which the representation is being generated
	 * @param configuration
	 *            The configuration of the operation
	 */
	public ArtifactRepresentation executeOperation(ArtifactRepresentation input, ArtifactType inputArtifactType, OperationConfiguration configuration);

	public String getResultingRepresentationType();
}
