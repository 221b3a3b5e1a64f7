package org.jalnero.repository.datamodel;

import java.util.List;

/**
 * An DEFT chapter. The chapter is an XML with some specific syntax to have
 * structure. The chapter contains different kind of elements, like text
 * elements, section elements. Furthermore the chapter has references to
 * artifacts.
 * 
 */
public interface Chapter extends Fragment {
	/**
	 * Returns the type of this chapter.
	 * 
	 * @return the chapter type of this chapter.
	 */
	public String getTypeId();

	/**
	 * Returns the chapter's file contents.
	 * 
	 * @return the contents of the chapter's file as byte array.
	 */
	public byte[] getChapterContent();
			
    /**
     * Returns a set of artifact references which refer to this
     * chapter.
     * 
     * @return a reference to an artifact or null if the artifact has no references to this chapter.
     */
	public List<ArtifactReference> getArtifactReferences();
	
	/**
	 * Returns a list of all referenced artifacts where the referenced artifact
	 * has been updated in the meanwhile or the latest revision is not set limiting the scope
	 * of these artifacts within this chapter.
	 * @return a List of {@link ArtifactReference} that contains which revision should be used (depending on the {@link ArtifactReferenceUpdateType})
	 */
	public List<ArtifactReference> getUncheckedArtifactReferences();
}
