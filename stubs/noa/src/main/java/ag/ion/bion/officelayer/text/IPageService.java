// Replacement for the office-access library (NOA): gives the pages of a text document.
package ag.ion.bion.officelayer.text;

public interface IPageService {

	public IPage getPage(int index) throws TextException;
}
