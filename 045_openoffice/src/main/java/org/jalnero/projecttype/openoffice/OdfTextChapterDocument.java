/*
 * Represents a chapter that is open as an ODF text document in the office. It reports the view
 * cursor as the place to insert a representation and moves that cursor to an existing
 * representation. It also adds and removes one repository listener for the chapter and supplies
 * the error message integrator.
 */
package org.jalnero.projecttype.openoffice;

import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.IViewCursor;

import org.jalnero.integrator.AbstractEditorChapterDocument;
import org.jalnero.integrator.ChapterDocRepositoryListener;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.integrator.ErrorMessageIntegrator;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.integrator.ArtifactReferencePosition;

/**
 * An ODF text chapter open in the office: representations are inserted at the cursor of the
 * document's view.
 */
public class OdfTextChapterDocument extends AbstractEditorChapterDocument {

	private ITextDocument document;
	/**
	 * One integrator is created per document and returned unchanged by getErrorMessageIntegrator.
	 */
	private ErrorMessageIntegrator uncompIntegrator = new ErrorMessageIntoODFTextIntegrator();
	// the listener which observes the repository for changes within the embedded artifact references
	private ChapterDocRepositoryListener listener = new ChapterDocRepositoryListener(this);

	public OdfTextChapterDocument(Chapter chapter, IDocument document) {
		super(chapter);
		// The cast requires a text document; passing any other document fails here with a
		// ClassCastException.
		this.document = (ITextDocument) document;
	}

	public ITextDocument getDocument() {
		return document;
	}

	public ArtifactReferencePosition getCursorPosition() {
		IViewCursor viewCursor = document.getViewCursorService().getViewCursor();
		// Only the start of the cursor's range is used, so with a selection the position is where
		// the selection begins.
		return new OdfTextArtifactReferencePosition(this, viewCursor.getStartTextRange());
	}

	public void scrollToRepresentation(ArtifactReference reference) {
		EditorIntegrator integrator = getIntegrator(reference);
		ArtifactReferencePosition arPos = integrator.getPositionForRepresentation(this, reference.getId());
		// This cast assumes the integrator of the reference returns ODF text positions.
		OdfTextArtifactReferencePosition odfPos = (OdfTextArtifactReferencePosition) arPos;

		IViewCursor viewCursor = document.getViewCursorService().getViewCursor();
		// With false, the cursor jumps to the range instead of extending a selection up to it.
		viewCursor.goToRange(odfPos.getTextRange(), false);
	}

	public void addChapterDocRepositoryListener() {
		// The same listener instance is added here and removed below, so the two calls undo each
		// other.
		repository.addRepositoryUpdateListener(listener);
	}

	public void removeChapterDocRepositoryListener() {
		repository.removeRepositoryUpdateListener(listener);
	}

	public ErrorMessageIntegrator getErrorMessageIntegrator() {
		return uncompIntegrator;
	}
}
