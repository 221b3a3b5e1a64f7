/*
 * Contract for an ordered, iterable sequence of operations that turns an artifact into an artifact
 * representation. One OperationChainConfiguration holds a configuration for each operation. The
 * registry calls resetChainConfigurations on each chain before returning it, and filters chains
 * with isValidInputArtifactType and getFinalRepresentationType.
 */
package org.jalnero.operation;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;

public interface OperationChain extends Iterable<Operation>
{
	public void addOperation(Operation operation);

	public Operation getOperation(int index);
	
	public int getOperationCount();

	public OperationChainConfiguration getChainConfigurations();

	/**
	 * Declared without public, but like every interface method it is public.
	 */
	void resetChainConfigurations();

	public ArtifactRepresentation executeOperations(Artifact input);

	public ArtifactRepresentation executeOperations(Artifact input, int maxRevisionToUse);
	
	public ArtifactRepresentation executeOperationsOnRevision(Artifact input, int maxRevisionToUse);

	public void initBeforeExecution(Artifact input);
	
	public void cleanUpAfterExecution();

	public boolean isValidInputArtifactType(ArtifactType artifactType);

	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact input, int maxRevisionToUse);

	public String getFinalRepresentationType();
	
	public String getId();
	
	public String getDescription();

}
