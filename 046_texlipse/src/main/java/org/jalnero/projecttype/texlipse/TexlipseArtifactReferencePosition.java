package org.jalnero.projecttype.texlipse;

import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Position;

/**
 * Location of an artifact reference inside a LaTeX chapter, given as a position in that
 * chapter's document.
 */
public class TexlipseArtifactReferencePosition implements ArtifactReferencePosition {

	private LatexEditorChapterDocument chapterDocument;
	private Position position;

	public TexlipseArtifactReferencePosition(LatexEditorChapterDocument chapterDocument, Position position) {
		this.chapterDocument = chapterDocument;
		this.position = position;
	}

	@Override
	public LatexEditorChapterDocument getChapterDocument() {
		return chapterDocument;
	}

	public Position getPosition() {
		return position;
	}

	/**
	 * Returns the text covered by the position.
	 */
	@Override
	public String extractReferenceTag() {
		try {
			return chapterDocument.getDocument().get(position.getOffset(), position.getLength());
		} catch (BadLocationException e) {
			return null;
		}
	}
}
