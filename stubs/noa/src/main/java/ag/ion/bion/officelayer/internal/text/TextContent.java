// Replacement for the office-access library (NOA): a text frame or graphic object of a text document.
package ag.ion.bion.officelayer.internal.text;

import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextDocumentImage;
import ag.ion.bion.officelayer.text.ITextDocumentTextShape;

import com.sun.star.text.XText;
import com.sun.star.text.XTextContent;
import com.sun.star.uno.UnoRuntime;

public class TextContent implements ITextDocumentTextShape, ITextDocumentImage {

	private ITextDocument document;
	private XTextContent xTextContent;

	public TextContent(ITextDocument document, XTextContent xTextContent) {
		this.document = document;
		this.xTextContent = xTextContent;
	}

	@Override
	public XTextContent getXTextContent() {
		return xTextContent;
	}

	@Override
	public ITextDocument getTextDocument() {
		return document;
	}

	@Override
	public XText getXText() {
		return UnoRuntime.queryInterface(XText.class, xTextContent);
	}
}
