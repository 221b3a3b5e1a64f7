package org.jalnero.repository.datamodel;

/**
 * A reference to an DEFT artifact from a chapter. Artifact references are
 * created with the integrator operations or with the embed operation.
 * 
 */
public interface ArtifactReference extends Identifiable  {				
	
	/**
	 * The chapter which contains this artifact reference.
	 * @return the chapter related to this artifact reference.
	 */
	public Chapter getChapter();	
	
	/**
	 * Returns the artifact referenced.
	 * @return the referenced artifact.
	 */
	public Artifact getArtifact();
	
	/**
	 * Checks if this artifact reference was updated in regard to artifact 
	 * revision.
	 * 
	 * @return true if this artifact reference is unchecked.
	 */
	public boolean isUnchecked();
	
	/**
	 * The id of the integrator which was used to include the artifact into the chapter.
	 * If the artifact has been embedded to the XML file, this method returns null.
	 * @return the ID of the integrator
	 */
	public String getIntegratorId();
	
	/**
	 * Returns the ID of the operation chain that has been applied to the artifact or
	 * null if no operation chain has been applied.
	 * 
	 * @return the ID of the operation chain or null if no operation chain has been applied to the artifact.
	 */
	public String getOperationChainId();
	
	/**
	 * Returns the latest checked revision for this artifact reference.
	 */
	public int getLatestCheckedRevision();
	
	/**
	 * Retrieves the way 
	 * the version 
	 * of the artifact used by the chapter 
	 * is determined.
	 * 
	 * @return {@link ArtifactReferenceUpdateType} 
	 */
	public ArtifactReferenceUpdateType getUpdateType();
}
