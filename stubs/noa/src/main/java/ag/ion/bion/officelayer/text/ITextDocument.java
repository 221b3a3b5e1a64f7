// Replacement for the office-access library (NOA): a text document open in the office.
package ag.ion.bion.officelayer.text;

import ag.ion.bion.officelayer.document.IDocument;

import com.sun.star.text.XTextDocument;

public interface ITextDocument extends IDocument {

	public ITextService getTextService();

	public IViewCursorService getViewCursorService();

	public ITextTableService getTextTableService();

	public IPageService getPageService();

	public XTextDocument getXTextDocument();
}
