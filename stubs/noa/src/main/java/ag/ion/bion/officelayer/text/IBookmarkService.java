// Replacement for the office-access library (NOA): looks up the bookmarks of a text document.
package ag.ion.bion.officelayer.text;

public interface IBookmarkService {

	/** @return the bookmark of this name, or null if there is none */
	public IBookmark getBookmark(String name);
}
