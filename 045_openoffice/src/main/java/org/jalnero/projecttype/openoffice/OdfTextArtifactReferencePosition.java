/*
 * Holds a text range inside one ODF chapter document and can read the text it covers.
 * extractReferenceTag takes the document's text cursor, moves it onto the stored range, and
 * returns the string there. If the cursor cannot be used it returns an empty string.
 */
package org.jalnero.projecttype.openoffice;

import ag.ion.bion.officelayer.text.ITextCursor;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextRange;

import org.jalnero.repository.integrator.ArtifactReferencePosition;

public class OdfTextArtifactReferencePosition implements
		ArtifactReferencePosition {
	private OdfTextChapterDocument document;
	private ITextRange textRange;

	public OdfTextArtifactReferencePosition(OdfTextChapterDocument document,
			ITextRange textRange) {
		this.document = document;
		this.textRange = textRange;
	}

	@Override
	public OdfTextChapterDocument getChapterDocument() {
		return document;
	}

	public String extractReferenceTag() {
		ITextDocument textDocument = document.getDocument();
		ITextCursor textCursor = textDocument.getTextService()
				.getCursorService().getTextCursor();

		String referenceTag = tryToReadReferenceTag(textCursor);

		return referenceTag;
	}

	/**
	 * gotoRange with false moves the cursor onto the range without extending an earlier selection.
	 * A UNO RuntimeException is logged to stderr and yields an empty string.
	 */
	private String tryToReadReferenceTag(ITextCursor textCursor) {
		try {
			textCursor.gotoRange(textRange, false);
			return textCursor.getString();
		} catch (com.sun.star.uno.RuntimeException e) {
			System.err.println("Could not use textCursor");
		}
		return "";
	}

	public ITextRange getTextRange() {
		return textRange;
	}

}
