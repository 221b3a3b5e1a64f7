/*
 * Wraps a chapter whose type id is "bibtex" as a chapter document. The type is checked once at
 * construction, and the same chapter is returned on request.
 */
package org.jalnero.repository.chapterdocument.latex;

import org.jalnero.repository.chaptertype.ChapterDocument;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

public class BibtexChapterDocument implements ChapterDocument {

	private Chapter chapter;

	public BibtexChapterDocument(Chapter chapter) {
		// Any other type id raises IllegalArgumentException, so every instance holds a bibtex
		// chapter; a null chapter fails here on the getTypeId call.
		if (!chapter.getTypeId().equals("bibtex")) {
			throw new IllegalArgumentException("Chapter is no Bibtex chapter, but " + chapter.getTypeId());
		}
		this.chapter = chapter;
	}

	@Override
	public Chapter getChapter() {
		return chapter;
	}

	@Override
	public ArtifactReferencePosition removeRepresentation(ArtifactReference reference) {
		return null;
	}

	@Override
	public void insertRepresentation(ArtifactReference reference, ArtifactReferencePosition pos) {
	}

}
