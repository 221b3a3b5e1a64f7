// Replacement for the office-access library (NOA): a table of a text document; cells are given as (column, row) from 0.
package ag.ion.bion.officelayer.text;

import com.sun.star.text.XTextTable;

public interface ITextTable extends ITextContent {

	public int getColumnCount();

	public int getRowCount();

	public ITextTableCell getCell(int column, int row) throws TextException;

	public ITextTableCellRange getCellRange(int firstColumn, int firstRow, int lastColumn, int lastRow)
			throws TextException;

	/** Merges the cells of the range into one (a range of one cell stays as it is). */
	public void merge(ITextTableCellRange cellRange) throws TextException;

	/** Makes the first rows the table's header rows, repeated on each page. */
	public void setHeaderRows(int count) throws TextException;

	public XTextTable getXTextTable();

	/** The place of the table in the text. */
	public ITextRange getTextRange() throws TextException;

	/** Removes the table from the document. */
	public void remove() throws TextException;
}
