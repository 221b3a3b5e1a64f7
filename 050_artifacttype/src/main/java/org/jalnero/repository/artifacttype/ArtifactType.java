/*
 * Describes an artifact kind by identifier, display name and its validator.
 */
package org.jalnero.repository.artifacttype;

public interface ArtifactType {

	public String getTypeId();
	
	public Validator getValidator();

	public String getArtifactTypeName();
	
}
