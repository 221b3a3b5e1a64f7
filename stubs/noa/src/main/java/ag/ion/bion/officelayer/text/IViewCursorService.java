// Replacement for the office-access library (NOA): gives the view cursor of a document.
package ag.ion.bion.officelayer.text;

public interface IViewCursorService {

	public IViewCursor getViewCursor();
}
