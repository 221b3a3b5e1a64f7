// Replacement for the office-access library (NOA): a range of a text, also serving as a whole text and as a bookmark's range.
package ag.ion.bion.officelayer.internal.text;

import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.officelayer.text.IBookmark;
import ag.ion.bion.officelayer.text.IText;
import ag.ion.bion.officelayer.text.ITextRange;

import com.sun.star.text.XTextRange;

public class TextRange implements ITextRange, IText, IBookmark {

	private IDocument document;
	private XTextRange xTextRange;

	public TextRange(IDocument document, XTextRange xTextRange) {
		this.document = document;
		this.xTextRange = xTextRange;
	}

	public IDocument getDocument() {
		return document;
	}

	@Override
	public void setText(String text) {
		xTextRange.setString(text);
	}

	@Override
	public XTextRange getXTextRange() {
		return xTextRange;
	}
}
