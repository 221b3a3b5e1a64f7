// Replacement for the office-access library (NOA): a model cursor in a text, with its character attributes.
package ag.ion.bion.officelayer.internal.text;

import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.officelayer.filter.IFilter;
import ag.ion.bion.officelayer.filter.RTFFilter;
import ag.ion.bion.officelayer.internal.application.LocalOfficeApplication;
import ag.ion.bion.officelayer.text.ICharacterProperties;
import ag.ion.bion.officelayer.text.ITextCursor;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.noa.NOAException;

import com.sun.star.beans.XPropertySet;
import com.sun.star.document.XDocumentInsertable;
import com.sun.star.lib.uno.adapter.ByteArrayToXInputStreamAdapter;
import com.sun.star.text.XTextCursor;
import com.sun.star.uno.UnoRuntime;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TextCursor implements ITextCursor, ICharacterProperties {

	private IDocument document;
	private XTextCursor xTextCursor;

	public TextCursor(IDocument document, XTextCursor xTextCursor) {
		this.document = document;
		this.xTextCursor = xTextCursor;
	}

	@Override
	public void gotoRange(ITextRange textRange, boolean select) {
		xTextCursor.gotoRange(textRange.getXTextRange(), select);
	}

	@Override
	public String getString() {
		return xTextCursor.getString();
	}

	/**
	 * Data given to the RTF filter without the RTF header is read as the body of an RTF document,
	 * so plain text is inserted as text.
	 */
	@Override
	public void insertDocument(InputStream inputStream, IFilter filter) throws NOAException {
		try {
			byte[] data = inputStream.readAllBytes();
			String bytes = new String(data, StandardCharsets.ISO_8859_1);
			if (filter instanceof RTFFilter && !bytes.startsWith("{\\rtf")) {
				data = ("{\\rtf1 " + bytes + "}").getBytes(StandardCharsets.ISO_8859_1);
			}
			XDocumentInsertable insertable = UnoRuntime.queryInterface(XDocumentInsertable.class, xTextCursor);
			insertable.insertDocumentFromURL("private:stream", new com.sun.star.beans.PropertyValue[] {
					LocalOfficeApplication.property("InputStream", new ByteArrayToXInputStreamAdapter(data)),
					LocalOfficeApplication.property("FilterName", filter.getFilterName()) });
		} catch (Exception e) {
			throw new NOAException(e);
		}
	}

	@Override
	public ICharacterProperties getCharacterProperties() {
		return this;
	}

	@Override
	public XPropertySet getXPropertySet() {
		return UnoRuntime.queryInterface(XPropertySet.class, xTextCursor);
	}

	@Override
	public ITextRange getStart() {
		return new TextRange(document, xTextCursor.getStart());
	}

	@Override
	public ITextRange getEnd() {
		return new TextRange(document, xTextCursor.getEnd());
	}
}
