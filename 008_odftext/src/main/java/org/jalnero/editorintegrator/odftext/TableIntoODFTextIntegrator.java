/*
 * Inserts a table representation into an ODF text chapter as a native table, and later finds or
 * removes it again. integrate builds an empty table sized for the data plus any header row or
 * column, inserts it at the given range, styles the headers, copies headers and cell texts while
 * merging spanned cells, and names the table with the reference id. undoIntegration and
 * getPositionForRepresentation both locate the table by that name, so the naming step links
 * insertion to every later lookup.
 */
package org.jalnero.editorintegrator.odftext;

import ag.ion.bion.officelayer.internal.text.TextRange;
import ag.ion.bion.officelayer.text.IText;
import ag.ion.bion.officelayer.text.ITextContentService;
import ag.ion.bion.officelayer.text.ITextCursor;
import ag.ion.bion.officelayer.text.ITextDocument;
import ag.ion.bion.officelayer.text.ITextRange;
import ag.ion.bion.officelayer.text.ITextTable;
import ag.ion.bion.officelayer.text.ITextTableCell;
import ag.ion.bion.officelayer.text.ITextTableCellRange;
import ag.ion.bion.officelayer.text.ITextTableService;
import ag.ion.bion.officelayer.text.IViewCursor;
import ag.ion.bion.officelayer.text.TextException;

import com.sun.star.container.XNamed;
import com.sun.star.text.XTextRange;
import com.sun.star.text.XTextViewCursorSupplier;
import com.sun.star.uno.UnoRuntime;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jalnero.integrator.AbstractEditorIntegrator;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.projecttype.openoffice.OdfTextArtifactReferencePosition;
import org.jalnero.projecttype.openoffice.OdfTextChapterDocument;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.jalnero.representation.table.TableRepresentation;
import org.jalnero.representation.table.data.Table;
import org.jalnero.representation.table.data.TableCell;

public class TableIntoODFTextIntegrator extends AbstractEditorIntegrator {

	/**
	 * Returned by getId to identify this integrator.
	 */
	public static final String ID = "org.jalnero.editorintegrator.table4odftext";

	@Override
	public void integrate(String referenceId,
			ArtifactRepresentation representation, ArtifactType artifactType,
			ArtifactReferencePosition position) {
		// The casts assume the caller only passes table representations and ODF text positions;
		// any other type raises a ClassCastException here.
		TableRepresentation tableRep = (TableRepresentation) representation;

		OdfTextArtifactReferencePosition odfPosition = (OdfTextArtifactReferencePosition) position;
		OdfTextChapterDocument doc = (OdfTextChapterDocument) odfPosition
				.getChapterDocument();

		insertTable(doc, odfPosition.getTextRange(), tableRep, referenceId);

	}

	private void insertTable(OdfTextChapterDocument doc, ITextRange textRange,
			TableRepresentation tableRep, String integrationId) {
		ITextDocument textDoc = doc.getDocument();

		// 1st step
		Table table = tableRep.getTable();
		// A null table means construction failed and was already logged, so nothing is inserted,
		// filled or named.
		ITextTable textTable = computeEmptyTextTable(textDoc, table);
		if (textTable == null) {
			return;
		}

		// 2nd step
		insertTextTableAtPosition(textDoc, textTable, textRange,
				table.hasColumnHeaders(), table.hasRowHeaders());

		// 3rd step
		fillEmptyTextTable(textTable, table);
		
		// Named last with the reference id; later lookups by getTextTable(referenceId) depend on
		// this name.
		setTableName(textTable, integrationId);
	}

	private ITextTable computeEmptyTextTable(ITextDocument textDoc, Table table) {
		ITextTableService tableService = textDoc.getTextTableService();

		// One extra column for row headers and one extra row for column headers, e.g. a 3x4 data
		// table with both header kinds becomes 4 rows by 5 columns.
		int columns = table.getColumnCount();
		if (table.hasRowHeaders()) {
			columns++;
		}
		int rows = table.getRowCount();
		if (table.hasColumnHeaders()) {
			rows++;
		}

		ITextTable textTable;
		try {
			textTable = tableService.constructTextTable(rows, columns);
			return textTable;
		} catch (TextException e) {
			e.printStackTrace();
		}

		return null;
	}

	private void fillEmptyTextTable(ITextTable textTable, Table table) {
		try {
			if (table.hasColumnHeaders()) {
				insertColHeaders(textTable, table);
			}
			if (table.hasRowHeaders()) {
				insertRowHeaders(textTable, table);
			}
			insertContent(textTable, table);
		} catch (TextException te) {
			te.printStackTrace();
		}
	}

	private void insertColHeaders(ITextTable textTable, Table table)
			throws TextException {
		// the first column holds the row headers, if there are any
		int colOffset = table.hasRowHeaders() ? 1 : 0;
		// getCell takes the column first, then the row; row 0 is the column-header row.
		for (int i = colOffset; i < textTable.getColumnCount(); i++) {
			ITextTableCell cell = textTable.getCell(i, 0);
			// Header indices in the table model start at 1. With row headers present, text-table
			// column 1 maps to header 1, column 2 to header 2, and so on.
			TableCell headerCell = table.getColumnHeader(i - colOffset + 1);
			// otherwise the cell belongs to a column span with the column to
			// the left
			if (headerCell != null) {
				String headerText = headerCell.getText();

				setText(cell, headerText);
			}
		}
	}

	private void insertRowHeaders(ITextTable textTable, Table table)
			throws TextException {
		// the first row holds the column headers, if there are any
		int rowOffset = table.hasColumnHeaders() ? 1 : 0;
		for (int i = rowOffset; i < textTable.getRowCount(); i++) {
			ITextTableCell cell = textTable.getCell(0, i);
			// Same mapping for rows. With column headers present, text-table row 1 maps to row
			// header 1.
			TableCell headerCell = table.getRowHeader(i - rowOffset + 1);
			// otherwise the cell belongs to a row span
			if (headerCell != null) {
				String headerText = headerCell.getText();

				setText(cell, headerText);
			}
		}
	}

	private void insertContent(ITextTable textTable, Table table)
			throws TextException {
		int rowCount = table.getRowCount();
		int colCount = table.getColumnCount();

		int rowOffset = table.hasColumnHeaders() ? 1 : 0;
		int colOffset = table.hasRowHeaders() ? 1 : 0;

		// A cell that spans several positions is met once per covered position; this set makes
		// sure its text is written and its range merged only once.
		Set<TableCell> alreadyProcessedCells = new HashSet<TableCell>();

		// coordinates of TableRepresentation start at (1,1)
		for (int row = 1; row <= rowCount; row++) {
			for (int col = 1; col <= colCount; col++) {
				TableCell cell = table.getTableCell(row, col);
				if (alreadyProcessedCells.contains(cell)) {
					continue;
				}

				String text = cell.getText();

				// The model's 1-based position of the cell is shifted to 0-based and moved past
				// the header column or row. Example: model column 1 with row headers becomes
				// text-table column 1.
				int ttCol = table.getNumberOfColumnInRow(cell, row) - 1
						+ colOffset;
				int ttRow = table.getNumberOfRowInColumn(cell, col) - 1
						+ rowOffset;
				// Spans become extra cells beyond the first, so a 1x1 cell gives 0 and its merge
				// range covers just that cell.
				int ttColSpan = cell.getColSpan() - 1;
				int ttRowSpan = cell.getRowSpan() - 1;

				// (ttcol, ttrow) - position of the TT cell
				ITextTableCell ooTableCell = textTable.getCell(ttCol, ttRow);
				setText(ooTableCell, text);

				// Example: a cell at text-table (1,1) spanning 2 columns and 1 row merges the
				// range (1,1) to (2,1), leaving the merged cell with the text set above.
				ITextTableCellRange range = textTable.getCellRange(ttCol,
						ttRow, ttCol + ttColSpan, ttRow + ttRowSpan);
				textTable.merge(range);

				// mark cell as processed
				alreadyProcessedCells.add(cell);
			}
		}
	}

	private void setText(ITextTableCell cell, String text) {
		// Replaces the whole text of the cell rather than appending to it.
		IText cellText = cell.getTextService().getText();
		cellText.setText(text);
	}

	private void insertTextTableAtPosition(ITextDocument textDoc,
			ITextTable textTable, ITextRange textRange,
			boolean hasColumnHeaders, boolean hasRowHeaders) {
		ITextContentService textContentService = textDoc.getTextService()
				.getTextContentService();

		try {
			// The table is inserted into the document first, and only then are header rows and
			// cell styles applied to it.
			textContentService.insertTextContent(textRange, textTable);

			if (hasColumnHeaders) {
				// Marks exactly one leading row as the header row.
				textTable.setHeaderRows(1);
			} else {
				this.unsetColumnHeaderStyle(textTable);
			}
			if (hasRowHeaders) {
				setHeaderCol(textTable);
			}
		} catch (TextException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the heading paragraph style to column 0 in every row, including the column-header
	 * row when there is one.
	 */
	public void setHeaderCol(ITextTable table) throws TextException {
		int rowCount = table.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			ITextTableCell cell = table.getCell(0, i);
			// FIXME: WARNING: OpenOffice/LibreOffice dependent!!
			cell.setCellParagraphStyle("Table Heading");
		}
	}

	/**
	 * Used when there are no column headers: every cell of row 0 is set to the plain contents
	 * paragraph style, whatever style it had before.
	 */
	public void unsetColumnHeaderStyle(ITextTable table) throws TextException {
		int colCount = table.getColumnCount();
		for (int i = 0; i < colCount; i++) {
			ITextTableCell cell = table.getCell(i, 0);
			// FIXME: WARNING: OpenOffice/LibreOffice dependent!!
			cell.setCellParagraphStyle("Table Contents");
		}

	}

	private void setTableName(ITextTable textTable, String name) {
		// The UNO table is reached through the XNamed interface to set its name.
		XNamed xNamed = (XNamed) UnoRuntime.queryInterface(XNamed.class, textTable.getXTextTable());
		xNamed.setName(name);
	}
	
	@Override
	public OdfTextArtifactReferencePosition undoIntegration(EditorChapterDocument document,
			String referenceId) {
		OdfTextChapterDocument odfDoc = (OdfTextChapterDocument) document;
		ITextDocument textDocument = odfDoc.getDocument();
		
		try {
			// Finds the table by the name given during integration; a missing name ends in the
			// catch blocks and a null result.
			ITextTable textTable = textDocument.getTextTableService().getTextTable(referenceId);
			ITextRange range = textTable.getTextRange();
			textTable.remove();
			// The range of the removed table is turned into a new range through the view cursor,
			// and its text is cleared so the returned position is empty.
			ITextRange fixedRange  = getRangeWithStartMovedOneLeft(textDocument, range);
			fixedRange.setText("");
			return new OdfTextArtifactReferencePosition(odfDoc, fixedRange);
		} catch (TextException te) {
			te.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	

	/**
	 * Moves the visible view cursor onto the given range, then one character to the right without
	 * selecting, and returns the end of that cursor position. The user's visible cursor stays
	 * where it was moved.
	 */
	private ITextRange getRangeWithStartMovedOneLeft(ITextDocument textDocument, ITextRange originalRange) {
		try {
			// set view cursor to the right of original range
			IViewCursor cursor = textDocument.getViewCursorService().getViewCursor();
			cursor.goToRange(originalRange, false);
			
			// move cursor one right (from end of range to new range with new start and end)
			XTextViewCursorSupplier xTextViewCursorSupplier = (XTextViewCursorSupplier) UnoRuntime
					.queryInterface(XTextViewCursorSupplier.class, textDocument
							.getXTextDocument().getCurrentController());
			
			// The move goes through the raw UNO view cursor of the current controller; the wrapped
			// view cursor read on the next line reflects it.
			xTextViewCursorSupplier.getViewCursor().goRight((short)1, false);
			ITextRange range = textDocument.getViewCursorService().getViewCursor().getTextCursorFromEnd().getEnd();
			
			return range;
		} catch (Exception e) {
			// On any failure, the start of the view cursor's current position is returned instead.
			ITextCursor c = textDocument.getViewCursorService().getViewCursor().getTextCursorFromStart();
			return c.getStart();
		}
	}

	@Override
	public String getInputRepresentationType() {
		// Only representations of this type are handed to integrate, which casts to
		// TableRepresentation.
		return "org.jalnero.representation.table";
	}

	@Override
	public List<String> getChapterTypeIds() {
		List<String> ids = new LinkedList<String>();
		// A new list on each call, so callers may change it freely.
		ids.add("odftext");

		return ids;
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Table";
	}

	@Override
	public OdfTextArtifactReferencePosition getPositionForRepresentation(
			EditorChapterDocument chapterDocument, String referenceId) {
		OdfTextChapterDocument odfDoc = (OdfTextChapterDocument) chapterDocument;
		ITextDocument textDocument = odfDoc.getDocument();

		try {
			ITextTable textTable = textDocument.getTextTableService()
					.getTextTable(referenceId);

			// The table's anchor in the text serves as its position.
			XTextRange xRange = textTable.getXTextTable().getAnchor();

			// TODO: use service
			ITextRange range = new TextRange(textDocument, xRange);

			OdfTextArtifactReferencePosition pos = new OdfTextArtifactReferencePosition(
					odfDoc, range);
			return pos;
		} catch (TextException e) {
			// No need to print a stack trace, since this exception will be
			// thrown if this integrator is used in combination with another
			// table integrator; other editor integrators are tried then.

			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	@Override
	public OperationConfiguration createConfiguration() {
		// This integrator has no options, so its configuration is empty.
		return new EmptyOperationConfiguration();
	}

}
