// Replacement for the office-access library (NOA): a table of a text document, cells given as (column, row) from 0.
package ag.ion.bion.officelayer.internal.text;

import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.ITextService;
import ag.ion.bion.officelayer.text.ITextTable;
import ag.ion.bion.officelayer.text.ITextTableCell;
import ag.ion.bion.officelayer.text.ITextTableCellRange;
import ag.ion.bion.officelayer.text.TextException;

import com.sun.star.beans.XPropertySet;
import com.sun.star.table.XCell;
import com.sun.star.table.XCellRange;
import com.sun.star.text.XText;
import com.sun.star.text.XTextContent;
import com.sun.star.text.XTextCursor;
import com.sun.star.text.XTextTable;
import com.sun.star.text.XTextTableCursor;
import com.sun.star.uno.UnoRuntime;

/**
 * Wraps a UNO text table and its document. Cells are fetched by (column, row) through the table's
 * XCellRange, a cell range is kept only as its two corner cell names, and merge selects from the
 * first name to the last with a table cursor. Failures of the cell lookups and property calls are
 * rethrown as TextException.
 */
public class TextTable implements ITextTable {

	private TextDocument document;
	private XTextTable xTextTable;

	public TextTable(TextDocument document, XTextTable xTextTable) {
		this.document = document;
		this.xTextTable = xTextTable;
	}

	@Override
	public XTextContent getXTextContent() {
		return xTextTable;
	}

	@Override
	public ITextDocument getTextDocument() {
		return document;
	}

	@Override
	public XTextTable getXTextTable() {
		return xTextTable;
	}

	@Override
	public int getColumnCount() {
		return xTextTable.getColumns().getCount();
	}

	@Override
	public int getRowCount() {
		return xTextTable.getRows().getCount();
	}

	private XCell getXCell(int column, int row) throws TextException {
		try {
			return UnoRuntime.queryInterface(XCellRange.class, xTextTable).getCellByPosition(column, row);
		} catch (com.sun.star.lang.IndexOutOfBoundsException e) {
			throw new TextException(e);
		}
	}

	@Override
	public ITextTableCell getCell(int column, int row) throws TextException {
		final XText cellText = UnoRuntime.queryInterface(XText.class, getXCell(column, row));
		return new ITextTableCell() {
			@Override
			public ITextService getTextService() {
				return new TextService(document, cellText);
			}

			@Override
			public void setCellParagraphStyle(String styleName) throws TextException {
				XTextCursor cursor = cellText.createTextCursor();
				cursor.gotoStart(false);
				cursor.gotoEnd(true);
				try {
					UnoRuntime.queryInterface(XPropertySet.class, cursor).setPropertyValue("ParaStyleName", styleName);
				} catch (Exception e) {
					throw new TextException(e);
				}
			}
		};
	}

	@Override
	public ITextTableCellRange getCellRange(int firstColumn, int firstRow, int lastColumn, int lastRow)
			throws TextException {
		final String first = getCellName(firstColumn, firstRow);
		final String last = getCellName(lastColumn, lastRow);
		return new ITextTableCellRange() {
			@Override
			public String getFirstCellName() {
				return first;
			}

			@Override
			public String getLastCellName() {
				return last;
			}
		};
	}

	private String getCellName(int column, int row) throws TextException {
		try {
			XPropertySet cell = UnoRuntime.queryInterface(XPropertySet.class, getXCell(column, row));
			return (String) cell.getPropertyValue("CellName");
		} catch (com.sun.star.uno.Exception e) {
			throw new TextException(e);
		}
	}

	@Override
	public void merge(ITextTableCellRange cellRange) throws TextException {
		if (cellRange.getFirstCellName().equals(cellRange.getLastCellName())) {
			return;
		}
		XTextTableCursor cursor = xTextTable.createCursorByCellName(cellRange.getFirstCellName());
		cursor.gotoCellByName(cellRange.getLastCellName(), true);
		if (!cursor.mergeRange()) {
			throw new TextException("Could not merge " + cellRange.getFirstCellName() + ":"
					+ cellRange.getLastCellName());
		}
	}

	@Override
	public void setHeaderRows(int count) throws TextException {
		try {
			XPropertySet properties = UnoRuntime.queryInterface(XPropertySet.class, xTextTable);
			properties.setPropertyValue("RepeatHeadline", count > 0);
			properties.setPropertyValue("HeaderRowCount", count);
		} catch (Exception e) {
			throw new TextException(e);
		}
	}

	@Override
	public ITextRange getTextRange() throws TextException {
		return new TextRange(document, xTextTable.getAnchor());
	}

	@Override
	public void remove() throws TextException {
		xTextTable.dispose();
	}
}
