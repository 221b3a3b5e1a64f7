/*
 * Implements the chapter document contract for a BibTeX chapter by keeping only the Chapter passed
 * to the constructor, which getChapter returns. The IDocument argument is not stored. The
 * listener, insert, removal-of-references and scroll methods do nothing. The cursor, removal and
 * error-integrator lookups return null, so callers must handle null results.
 */
package org.jalnero.projecttype.texlipse;

import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.integrator.ErrorMessageIntegrator;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.eclipse.jface.text.IDocument;

// TODO: Implement real functionality
public class BibtexEditorChapterDocument implements EditorChapterDocument {

	private Chapter chapter;

	public void removeNonexistingReferencesFromRepository() {
	}

	public void scrollToRepresentation(ArtifactReference reference) {
	}

	public Chapter getChapter() {
		return chapter;
	}

	public ArtifactReferencePosition removeRepresentation(
			ArtifactReference reference) {
		return null;
	}

	public BibtexEditorChapterDocument(Chapter chapter, IDocument document) {
		this.chapter = chapter;
	}

	public void addChapterDocRepositoryListener() {
	}

	public void removeChapterDocRepositoryListener() {
	}

	public void insertRepresentation(ArtifactReference reference,
			ArtifactReferencePosition pos) {
	}

	public ArtifactReferencePosition getCursorPosition() {
		return null;
	}
	
	public ErrorMessageIntegrator getErrorMessageIntegrator() {
		return null;
	}
}
