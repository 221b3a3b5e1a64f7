/*
 * Shows a table rendered as a Table. A cell spanning several rows or columns is written in its
 * first row and column only.
 */
package org.jalnero.artifactviewer;

import org.jalnero.representation.table.data.Table;
import org.jalnero.representation.table.data.TableCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TableArtifactViewerPart extends AbstractArtifactViewerPart {

	@Override
	protected Control createViewer(Composite parent) {
		// The model numbers rows and columns from 1 and the widget from 0, hence the loops from 1
		// and col - 1 below.
		Table table = (Table) getArtifactViewerInput().getContent();
		org.eclipse.swt.widgets.Table widget = new org.eclipse.swt.widgets.Table(parent, SWT.BORDER | SWT.FULL_SELECTION);
		widget.setLinesVisible(true);
		// One column per model column; the headers stay empty.
		for (int col = 1; col <= table.getColumnCount(); col++) {
			new TableColumn(widget, SWT.NONE);
		}
		for (int row = 1; row <= table.getRowCount(); row++) {
			TableItem item = new TableItem(widget, SWT.NONE);
			for (int col = 1; col <= table.getColumnCount(); col++) {
				TableCell cell = table.getTableCell(row, col);
				// A spanning cell is the same object at every position it covers, so text is
				// written only where neither the left nor the upper neighbour is it; a cell over
				// (2,1) to (2,3) shows in column 1 only.
				if (cell != null && (col == 1 || cell != table.getTableCell(row, col - 1))
						&& (row == 1 || cell != table.getTableCell(row - 1, col))) {
					item.setText(col - 1, cell.getText());
				}
			}
		}
		// Columns are packed after all rows are filled, so widths fit the widest text.
		for (TableColumn column : widget.getColumns()) {
			column.pack();
		}
		return widget;
	}

}
