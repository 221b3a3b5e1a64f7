/*
 * Keeps an ordered list of cells for one row and hands out copies, so callers cannot change it;
 * rows compare by each cell's text and spans, not by cell identity.
 */
package org.jalnero.representation.table.data;

import java.util.LinkedList;
import java.util.List;

public class TableRow {
	
	private List<TableCell> cells;

	public TableRow() {
		this.cells = new LinkedList<TableCell>();
	}
	
	public void addCell(TableCell cell) {
		this.cells.add(cell);
	}

	public List<TableCell> getCells() {
		return new LinkedList<TableCell>(this.cells);
	}

	public boolean equals(Object o) {
		if(o instanceof TableRow) {
			TableRow row = (TableRow) o;
			
			if(this.cells.size() != row.cells.size())
				return false;
			
			for(int i = 0; i < this.cells.size(); i++) {
				TableCell c1 = this.cells.get(i);
				TableCell c2 = row.cells.get(i);
				
				boolean equals = this.equals(c1, c2);
				if(!equals)
					return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Cells at the same position must share text, colSpan and rowSpan.
	 */
	public boolean equals(TableCell cell1, TableCell cell2) {
		boolean equals = cell1.getText().equals(cell2.getText()) &&
						 cell1.getColSpan() == cell2.getColSpan() &&
						 cell1.getRowSpan() == cell2.getRowSpan();
		return equals;
	}

	public int hashCode() {
		// Seeded with the cell count and mixing only texts, so rows that are equal get equal
		// hashes.
		int hashCode = this.cells.size();
		for(TableCell cell : this.cells)
			hashCode = 31 * hashCode + cell.getText().hashCode();
		return hashCode;
	}

}
