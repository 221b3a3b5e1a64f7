// Replacement for the office-access library (NOA): makes and looks up tables of a text document.
package ag.ion.bion.officelayer.text;

public interface ITextTableService {

	/** A new table that is not yet placed in the text. */
	public ITextTable constructTextTable(int rows, int columns) throws TextException;

	/** @throws TextException if the document has no table of this name */
	public ITextTable getTextTable(String name) throws TextException;
}
