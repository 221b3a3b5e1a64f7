package org.jalnero.chaptereditor;

import org.jalnero.integrator.EditorChapterDocument;

/**
 * Offers a content and location in an ArtifactRepresentation.
 */
public interface ArtifactRepresentationPosition {

	/**
	 * @return the chapter content of the ArtifactRepresentation
	 */
	public EditorChapterDocument getChapterContent();
	
	/**
	 * @return the tag denoting the location in ArtifactRepresentation content
	 */
	public String extractTag();
	
	/**
	 * @return the type of the ArtifactRepresentation, e.g. a file extension like 'txt'
	 */
	public String getType();
}
