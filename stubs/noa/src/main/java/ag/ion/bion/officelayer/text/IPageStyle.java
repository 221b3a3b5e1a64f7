// Replacement for the office-access library (NOA): the page style of a page.
package ag.ion.bion.officelayer.text;

public interface IPageStyle {

	public IPageStyleProperties getProperties();
}
