// Replacement for the office-access library (NOA): the cursor of a document's view (the user's cursor).
package ag.ion.bion.officelayer.text;

public interface IViewCursor {

	public void goToRange(ITextRange textRange, boolean select);

	/** A model cursor at the start of the view cursor. */
	public ITextCursor getTextCursorFromStart();

	/** A model cursor at the end of the view cursor. */
	public ITextCursor getTextCursorFromEnd();

	public ITextRange getStartTextRange();
}
