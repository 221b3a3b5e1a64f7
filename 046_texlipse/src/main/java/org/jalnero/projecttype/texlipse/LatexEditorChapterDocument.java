/*
 * Binds a LaTeX chapter to the editor's IDocument and selection provider, and converts caret
 * offsets to and from TexlipseArtifactReferencePosition objects. Integrated artifacts are
 * bracketed by LaTeX comment lines. Error directives go to an ErrorMessageIntoLatexIntegrator
 * owned by this instance. A ChapterDocRepositoryListener is registered on the repository and
 * removed from it through the add and remove methods.
 */
package org.jalnero.projecttype.texlipse;

import org.jalnero.integrator.AbstractEditorChapterDocument;
import org.jalnero.integrator.ChapterDocRepositoryListener;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.integrator.ErrorMessageIntegrator;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;

public class LatexEditorChapterDocument extends AbstractEditorChapterDocument {

	private IDocument document;
	private ISelectionProvider selectionProvider;
	private ErrorMessageIntegrator uncompIntegrator = new ErrorMessageIntoLatexIntegrator();
	// the listener which observes the repository for changes within the embedded artifact references
	private ChapterDocRepositoryListener listener = new ChapterDocRepositoryListener(this);

	public LatexEditorChapterDocument(Chapter chapter, IDocument document,
			TexlipseChapterEditorPart editor) {
		super(chapter);
		this.document = document;
		// The provider is read only once here, so the editor must already supply it when this
		// chapter document is created.
		selectionProvider = editor.getSelectionProvider();
	}

	public IDocument getDocument() {
		return document;
	}

	/**
	 * Returns a zero-length position at the selection's start offset. Any selection that is not a
	 * TextSelection raises IllegalStateException.
	 */
	public ArtifactReferencePosition getCursorPosition() {
		ISelection selection = selectionProvider.getSelection();
		if (selection instanceof TextSelection) {
			TextSelection ts = (TextSelection) selection;
			int offset = ts.getOffset();
			Position texlipsePosition = new Position(offset, 0);
			TexlipseArtifactReferencePosition pos = new TexlipseArtifactReferencePosition(
					this, texlipsePosition);
			return pos;
		} else {
			throw new IllegalStateException(
					"Selection was not TextSelection, but: " + selection);
		}
	}

	public void setPosition(int offset) {
		// A zero-length selection places the caret at the offset and clears any selected range.
		TextSelection selection = new TextSelection(offset, 0);
		selectionProvider.setSelection(selection);

	}

	public void scrollToRepresentation(ArtifactReference reference) {
		EditorIntegrator integrator = getIntegrator(reference);
		// The representation must be present in the text, because the result is cast and
		// dereferenced without a null check.
		ArtifactReferencePosition arPos = integrator.getPositionForRepresentation(this, reference.getId());
		TexlipseArtifactReferencePosition tarPos = (TexlipseArtifactReferencePosition)arPos;

		Position pos = tarPos.getPosition();
		int offset = pos.getOffset();
		
		TextSelection selection = new TextSelection(offset, 0);
		selectionProvider.setSelection(selection);
	}

	public String getIntegrationStartComment(String integrationId) {
		// The leading % makes the marker a LaTeX comment; for id 7 this returns %%%start deft
		// artifact integration 7.
		return "%%%start deft artifact integration " + integrationId;
	}

	public String getIntegrationEndComment(String integrationId) {
		return "%%%end deft artifact integration " + integrationId;
	}

	public void addChapterDocRepositoryListener() {
		// Pairs with removeChapterDocRepositoryListener, which removes this same listener
		// instance.
		repository.addRepositoryUpdateListener(listener);
	}

	public void removeChapterDocRepositoryListener() {
		repository.removeRepositoryUpdateListener(listener);
	}
	
	public ErrorMessageIntegrator getErrorMessageIntegrator() {
		return uncompIntegrator;
	}
}
