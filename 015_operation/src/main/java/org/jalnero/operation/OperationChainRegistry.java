/*
 * Finds operation chains by id, by accepted artifact type, by final representation type, or by
 * both. The Eclipse implementation builds it from extensions and returns null for unknown ids.
 */
package org.jalnero.operation;

import java.util.List;

import org.jalnero.repository.artifacttype.ArtifactType;

public interface OperationChainRegistry {

	public abstract OperationChain getOperationChain(String operationChainId);

	public abstract List<OperationChain> getOperationChains();
	
	public abstract List<OperationChain> getOperationChainsForArtifactType(ArtifactType artifactType);
	
	public abstract List<OperationChain> getOperationChainsWithFinalRepresentationType(String representationType);

	public abstract List<OperationChain> getOperationChains(ArtifactType artifactType, String finalRepresentationType);

	public abstract List<String> getOperationChainIds();

}
