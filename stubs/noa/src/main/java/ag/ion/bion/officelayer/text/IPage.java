// Replacement for the office-access library (NOA): a page of a text document.
package ag.ion.bion.officelayer.text;

public interface IPage {

	public IPageStyle getPageStyle();
}
