// Replacement for the office-access library (NOA): makes cursors in the body text of a document.
package ag.ion.bion.officelayer.text;

public interface ITextCursorService {

	/** A cursor at the start of the body text. */
	public ITextCursor getTextCursor();
}
