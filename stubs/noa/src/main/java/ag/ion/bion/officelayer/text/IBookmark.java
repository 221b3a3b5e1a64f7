// Replacement for the office-access library (NOA): a named bookmark of a text document.
package ag.ion.bion.officelayer.text;

import com.sun.star.text.XTextRange;

public interface IBookmark {

	/** Replaces the text the bookmark covers. */
	public void setText(String text);

	public XTextRange getXTextRange();
}
