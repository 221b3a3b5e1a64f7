// Replacement for the office-access library (NOA): the services of a text (the document's body or a table cell).
package ag.ion.bion.officelayer.text;

public interface ITextService {

	public ITextContentService getTextContentService();

	public ITextCursorService getCursorService();

	public IBookmarkService getBookmarkService();

	public IText getText();
}
