// Replacement for the office-access library (NOA): the services of one text (a document's body or a table cell).
package ag.ion.bion.officelayer.internal.text;

import ag.ion.bion.officelayer.text.IBookmarkService;
import ag.ion.bion.officelayer.text.IText;
import ag.ion.bion.officelayer.text.ITextContentService;
import ag.ion.bion.officelayer.text.ITextCursorService;
import ag.ion.bion.officelayer.text.ITextService;

import com.sun.star.text.XText;

/**
 * Gives the document as all three services; getText wraps the XText in a new TextRange.
 */
public class TextService implements ITextService {

	private TextDocument document;
	private XText xText;

	public TextService(TextDocument document, XText xText) {
		this.document = document;
		this.xText = xText;
	}

	@Override
	public ITextContentService getTextContentService() {
		return document;
	}

	@Override
	public ITextCursorService getCursorService() {
		return document;
	}

	@Override
	public IBookmarkService getBookmarkService() {
		return document;
	}

	@Override
	public IText getText() {
		return new TextRange(document, xText);
	}
}
