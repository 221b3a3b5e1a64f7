// Replacement for the office-access library (NOA): a content (frame, graphic, table) placed in a text.
package ag.ion.bion.officelayer.text;

import com.sun.star.text.XTextContent;

public interface ITextContent {

	public XTextContent getXTextContent();

	public ITextDocument getTextDocument();
}
