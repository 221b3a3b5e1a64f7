// Replacement for the office-access library (NOA): a range of a text.
package ag.ion.bion.officelayer.text;

import com.sun.star.text.XTextRange;

public interface ITextRange {

	/** Replaces the text of the range. */
	public void setText(String text);

	public XTextRange getXTextRange();
}
