package org.jalnero.repository.integrator;

import org.jalnero.repository.chaptertype.ChapterDocument;

/**
 * Provides access to the (cursor) position of an artifact reference placed in a chapter
 * document. This is needed as not all integrators operate directly on one tag or
 * multiple tags which raises the need of access this cursor position from an integrator.
 */
public interface ArtifactReferencePosition {

    /**
     * Gets the chapter document in which the artifact reference is placed.
     * 
     * @return the chapter document in which the artifact reference is currently placed.
     */
    ChapterDocument getChapterDocument();

    /**
     * Extracts and returns the tag that references the artifact on which the integration
     * should take place.
     * 
     * @return the extracted tag that references the artifact on which the integration
     *         should take place, null if it couldn't be extracted.
     */
    String extractReferenceTag();
}
