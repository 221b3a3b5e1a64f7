// Replacement for the office-access library (NOA): a text frame in a text document.
package ag.ion.bion.officelayer.text;

import com.sun.star.text.XText;

public interface ITextDocumentTextShape extends ITextContent {

	/** The frame's own text. */
	public XText getXText();
}
