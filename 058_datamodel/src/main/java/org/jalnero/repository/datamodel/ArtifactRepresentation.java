package org.jalnero.repository.datamodel;

/**
 * An exact representation of an artifact to be transferred from the client to an ArtifactSource bundle.
 * 
 */
public interface ArtifactRepresentation {
	/**
	 * Returns the type of the artifact represented by this representation.
	 * Type of an artifact is a unique identifier which determines, which kind of project fragment the artifact is.
	 * 
	 * @return the type ID string.
	 */
	public String getType();
}
