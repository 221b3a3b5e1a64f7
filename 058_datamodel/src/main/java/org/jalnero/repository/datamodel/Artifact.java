package org.jalnero.repository.datamodel;

import java.util.List;

import org.jalnero.repository.artifacttype.ArtifactType;

/**
 * An DEFT artifact.
 * 
 */
public interface Artifact extends Fragment {
	/**
	 * Gives the source identifier of the artifact.
	 * 
	 * @return the id of the source.
	 */
	public String getFragmentSourceId();
    /**
     * Returns the path to the artifact in its original source.
     * 
     * @return the original location of the artifact as relative path or null if
     *         there is no original location.
     */
	public String getOriginalLocation();
	
	public String getOriginalLocation(int revision);
    /**
     * Returns the path to a file in a composite artifact.
     * 
     * @param fileWithinProject
     *            the path to the artifact's file (within the DEFT project) whose original location should be returned
     * @return the original location of the file as relative path or null if
     *         there is no original location.
     */
	String getOriginalLocation(String fileWithinProject);
	String getOriginalLocation(String fileWithinProject, int rev);

	/**
	 * Returns the type of this artifact.
	 * 
	 * @return the artifact type of this artifact.
	 */
	public ArtifactType getArtifactType();
	
	/**
	 * @return the ID of the artifact type of this artifact
	 */
	public String getArtifactTypeId();
	
    /**
     * Return the latest revision of this artifact.
     * 
     * @return the latest revision of this artifact.
     */
	public int getLatestRevision();
	
    /**
     * Return all revisions of this artifact.
     * 
     * @return the revisions of this artifact or the empty list if the artifact is not under version control.
     */
	public List<Integer> getRevisions();
	
	/**
	 * Returns the artifact's file contents.
	 * 
	 * @return the contents of the artifact's file as byte array.
	 */
	public byte[] getArtifactContent();
	
	/**
	 * Returns the content of this artifact's root file in the corresponding revision.
	 */
	public byte[] getArtifactContent(int rev);
	
	/**
	 * Returns the contents of a file referenced by this artifact.
	 * 
	 * @param pathWithinArtifact
	 * 			Path to the file in the artifact file collection. Path has to be relative to root.
	 * @return The contents of requested file
	 */
	public byte[] getContent(String pathWithinArtifact);
	
	/**
	 * Returns the contents of a file referenced by this artifact in the corresponding revision.
	 */
	public byte[] getContent(String pathWithinArtifact, int rev);

	/**
	 * Returns versioned files of artifact associated with its latest revision
	 * and all root files in their latest revision that dependent upon it.
	 * 
	 * @return a list of project-relative path names to interdependent files 
	 * 		   or the empty list if the artifact is not part of any root file collection
	 *         or the artifact is not under version control.
	 */
	public List<String> getDependentFileIds();
	
	/**
	 * Returns versioned files of artifact associated with a {@code revision}.
	 * If {@code revision} is >0, the method returns file paths dependent upon
	 * versioned files of the specified ({@code revision})
	 * of the shared artifact and all root files in their corresponding ({@code revision}).
	 * If {@code revision} is -1, the method returns file paths connected to the latest
	 * revision of the shared artifact and all root files in the current revision.
	 * 
	 * @return a list of project-relative path names to interdependent files or
	 *         the empty list if the artifact is not part of any root file collection
	 *         or the artifact is not under version control.
	 */
	public List<String> getDependentFileIds(int revision);
	
	/**
	 * Returns a set of artifact references connected with this artifact.
	 * 
	 * @return a set of artifact references that refer to this artifact.
	 */
	public List<ArtifactReference> getArtifactReferences();
}
