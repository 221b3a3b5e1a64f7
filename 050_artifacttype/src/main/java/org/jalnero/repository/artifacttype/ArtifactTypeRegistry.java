/*
 * Looks up artifact types by identifier and lists all known types and their identifiers.
 */
package org.jalnero.repository.artifacttype;

import java.util.List;

public interface ArtifactTypeRegistry {

	public ArtifactType getArtifactType(String artifactTypeId);
	
	public List<String> getArtifactTypeIds();

	public List<ArtifactType> getArtifactTypes();
}
