/*
 * Declares a chapter's document that can remove an artifact reference's representation, returning
 * where it was, and insert one at a given position.
 */
package org.jalnero.repository.chaptertype;

import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

public interface ChapterDocument {
	ArtifactReferencePosition removeRepresentation(ArtifactReference ref);
	void insertRepresentation(ArtifactReference ref, ArtifactReferencePosition pos);
	Chapter getChapter();
}
