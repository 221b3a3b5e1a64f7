// Replacement for the office-access library (NOA): a rectangular range of cells of a text table.
package ag.ion.bion.officelayer.text;

public interface ITextTableCellRange {

	/** The name of the top left cell, e.g. "A1". */
	public String getFirstCellName();

	/** The name of the bottom right cell. */
	public String getLastCellName();
}
