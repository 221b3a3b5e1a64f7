// Replacement for the office-access library (NOA): the cursor of a document's view.
package ag.ion.bion.officelayer.internal.text;

import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.officelayer.text.ITextCursor;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.IViewCursor;

import com.sun.star.text.XTextRange;
import com.sun.star.text.XTextViewCursor;

/**
 * Model cursors come from the view cursor's own text, made anew at its start or end on each call.
 */
public class ViewCursor implements IViewCursor {

	private IDocument document;
	private XTextViewCursor xViewCursor;

	public ViewCursor(IDocument document, XTextViewCursor xViewCursor) {
		this.document = document;
		this.xViewCursor = xViewCursor;
	}

	@Override
	public void goToRange(ITextRange textRange, boolean select) {
		xViewCursor.gotoRange(textRange.getXTextRange(), select);
	}

	@Override
	public ITextCursor getTextCursorFromStart() {
		return textCursorAt(xViewCursor.getStart());
	}

	@Override
	public ITextCursor getTextCursorFromEnd() {
		return textCursorAt(xViewCursor.getEnd());
	}

	private ITextCursor textCursorAt(XTextRange range) {
		return new TextCursor(document, xViewCursor.getText().createTextCursorByRange(range));
	}

	@Override
	public ITextRange getStartTextRange() {
		return new TextRange(document, xViewCursor.getStart());
	}
}
