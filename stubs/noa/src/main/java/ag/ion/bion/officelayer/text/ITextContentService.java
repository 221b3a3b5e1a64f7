// Replacement for the office-access library (NOA): makes, places and removes contents of a text document.
package ag.ion.bion.officelayer.text;

import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.noa.graphic.GraphicInfo;
import ag.ion.noa.graphic.TextInfo;

import com.sun.star.text.XTextRange;

public interface ITextContentService {

	public ITextDocumentTextShape constructNewTextShape(TextInfo textInfo) throws TextException;

	public ITextDocumentImage constructNewImage(GraphicInfo graphicInfo) throws TextException;

	public ITextRange constructNewTextRange(IDocument document, XTextRange xTextRange) throws TextException;

	/** Places the content at the range, replacing nothing. */
	public void insertTextContent(ITextRange textRange, ITextContent textContent) throws TextException;

	public void removeTextContent(ITextContent textContent) throws TextException;
}
