/*
 * Models a grid of text cells that may span several rows and columns, stored as rows of cells in
 * reading order. Grid positions are derived by getColumnMapsForAllRows. It places each cell at the
 * lowest free start column of its row and repeats it in each row it spans down, and getTableCell
 * then finds the cell covering a one-based position from those maps. lockTable caches the maps and
 * later lookups reuse them, so rows added after locking are not seen until unlockTable or another
 * lockTable call.
 */
package org.jalnero.representation.table.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Table {

	private List<TableRow> rows;
	
	// Stored by starting row, then starting column
	private boolean isLocked;
	/**
	 * Cached per-row maps from start column to cell, filled by lockTable and read only while
	 * isLocked is true.
	 */
	private List<Map<Integer, TableCell>> columnMaps;
	
	/**
	 * Header cells are kept apart from the rows and take no part in grid positions, counts or
	 * equality.
	 */
	private List<TableCell> colHeaders;
	private List<TableCell> rowHeaders;
	
	public Table() {
		this.rows = new LinkedList<TableRow>();
		this.isLocked = false;
		this.colHeaders = new LinkedList<TableCell>();
		this.rowHeaders = new LinkedList<TableCell>();
	}
	
	/**
	 * Builds one row per outer array entry and one single-span cell per string, then locks the
	 * table so lookups use the cached maps.
	 */
	public Table(String[][] cells) {
		this();

		// For each row
		for(int i = 0; i < cells.length; i++) {
			
			TableRow row = new TableRow();
			this.addRow(row);
			
			// For each column in the row:
			for(int j = 0; j < cells[i].length; j++) {

				String text = "";
				
				try {
					text = cells[i][j];
				} catch(Exception e) { }
				
				TableCell cell = new TableCell(text);
				row.addCell(cell);
			}
		}
		
		this.lockTable();
		
	}

	public void lockTable() {
		// Clearing the flag first forces a fresh computation instead of handing back the old
		// cache.
		this.isLocked = false;
		this.columnMaps = this.getColumnMapsForAllRows();
		this.isLocked = true;
	}
	
	public void unlockTable() {
		this.isLocked = false;
	}
	
	// +++++ RAW STORAGE MANIPULATION +++++
	
	public boolean hasColumnHeaders() {
		return !this.colHeaders.isEmpty();
	}
	
	public boolean hasRowHeaders() {
		return !this.rowHeaders.isEmpty();
	}
	
	// One-based indexing
	public TableCell getColumnHeader(int col) {
		// Column 1 maps to list index 0; values outside the list throw from the list itself.
		return this.colHeaders.get(col-1);
	}
	
	// One-based indexing
	public TableCell getRowHeader(int row) {
		return this.rowHeaders.get(row-1);
	}
	
	public void addRow(TableRow row) {
		this.rows.add(row);
	}
	
	public void addRowHeaderCell(TableCell cell) {
		this.rowHeaders.add(cell);
	}
	
	public void setRowHeaderCells(List<TableCell> cells) {
		this.rowHeaders.clear();
		if(cells != null)
			this.rowHeaders.addAll(cells);
	}
	
	public void addColumnHeaderCell(TableCell cell) {
		this.colHeaders.add(cell);
	}

	public void setColumnHeaderCells(List<TableCell> cells) {
		this.colHeaders.clear();
		if(cells != null)
			this.colHeaders.addAll(cells);
	}
	
	
	// +++++ TABLE MANIPULATION / BROWSING +++++

	public int getRowCount() {
		return this.rows.size();
	}
	
	public int getColumnCount() {
		// Width is read from the first row only: cells with colSpan 2 and 1 give 3 columns.
		if(this.rows.isEmpty())
			return 0;
		
		// Get the first row, and count the cells:
		TableRow firstRow = this.rows.get(0);
		
		int colCount = 0;
		
		for(TableCell cell : firstRow.getCells()) {
			int cellColSpan = cell.getColSpan();
			colCount += cellColSpan;
		}
		
		return colCount;
	}

	public List<TableCell> getCellsStartingInRow(int rowNumber) {
		List<TableCell> cells = new LinkedList<TableCell>();
		// Row numbers above the count give an empty list; the result is a copy, so changing it
		// leaves the row untouched.
		if(rowNumber <= this.getRowCount()) {
			List<TableCell> rowContent = this.rows.get(rowNumber-1).getCells();
			cells.addAll(rowContent);
		}
		return cells;
	}
	// +++++ COMPUTATIONS +++++
	
	public List<TableCell> getCellsStartingInColumn(int colNumber) {
		List<TableCell> cells = new LinkedList<TableCell>();
		
		// Each map is keyed by start column, so only cells starting at colNumber are found; a cell
		// spanning several rows appears in several maps but is added once.
		List<Map<Integer, TableCell>> maps = this.getColumnMapsForAllRows();
		
		for(Map<Integer, TableCell> map : maps) {
			TableCell cell = map.get(colNumber);
			if(cell != null) {
				if(!cells.contains(cell))
					cells.add(cell);
			}
		}
		
		return cells;
	}

	public List<TableCell> getCellsContainedInRow(int row) {
		List<TableCell> cells = new LinkedList<TableCell>();
		// A cell spanning three columns is hit three times but listed once, keeping left-to-right
		// order.
		for(int col = 1; col <= this.getColumnCount(); col++) {
			TableCell cell = this.getTableCell(row, col);
			if(!cells.contains(cell))
				cells.add(cell);
		}
		return cells;
	}
	
	public List<TableCell> getCellsContainedInColumn(int col) {
		List<TableCell> cells = new LinkedList<TableCell>();
		for(int row = 1; row <= this.getRowCount(); row++) {
			TableCell cell = this.getTableCell(row, col);
			if(!cells.contains(cell))
				cells.add(cell);
		}
		return cells;
	}

	private List<Map<Integer, TableCell>> getColumnMapsForAllRows() {
		if(!this.isLocked) {
			List<Map<Integer, TableCell>> columnMaps = new LinkedList<Map<Integer, TableCell>>();
			
			// One empty map per row is made up front so cells from earlier rows can be written
			// into later rows' maps.
			for(int r = 1; r <= this.getRowCount(); r++)
				columnMaps.add(new HashMap<Integer, TableCell>());
			
			// For each row
			for(int r = 1; r <= this.getRowCount(); r++) {
				TableRow row = this.rows.get(r-1);
				
				Map<Integer, TableCell> map = columnMaps.get(r-1);
				
				// For each cell inside the row:
				for(TableCell cell : row.getCells()) {
					
					// Columns taken by row-spanning cells from above are skipped, since those
					// cells were already put into this map.
					int nextCol = this.computeLowestAvailableCol(map);
					

					map.put(nextCol, cell);

					// Multiple rows:
					for(int span = 2; span <= cell.getRowSpan(); span++) {
						
						// For rowSpan 3 in row r (list index r-1), this writes to indexes r and
						// r+1, the two rows below.
						Map<Integer, TableCell> m = columnMaps.get(r-2+span);
						m.put(nextCol, cell);
						
					}
				}
			}

			return columnMaps;
		} else {
			return this.columnMaps;
		}
	}

	private int computeLowestAvailableCol(Map<Integer, TableCell> cellsMap) {
		// If column 1 is free, the cell starts there.
		if(!cellsMap.keySet().contains(1))
			return 1;
		
		List<Integer> colStarts = new LinkedList<Integer>(cellsMap.keySet());
		
		Collections.sort(colStarts);
		
		// Go through the columnNumbers, check if there is enough space:
		for(int col : colStarts) {
			TableCell cell = cellsMap.get(col);
			
			// Example: cells at 1 (span 2) and 3 (span 1) give candidate 3, which is taken, then
			// 4, which is returned.
			int nextPossibleCol = col + cell.getColSpan();
			
			// If the next possible column is taken:
			if(colStarts.contains(nextPossibleCol)) {
				// There is not enough space => continue
			} else {
				// Found the next possible column:
				return nextPossibleCol;
			}
		}
		
		// No column found:
		return -1;
	}
	

	public TableCell getTableCell(int row, int column) {
		// Both bounds are one-based; the column bound comes from the first row's width.
		if(row < 1 || row > this.getRowCount()) throw new IndexOutOfBoundsException("Row index out of bounds: " + row);
			
		if(column < 1 || column > this.getColumnCount()) throw new IndexOutOfBoundsException("Column index out of bounds: " + column);
		
		List<Map<Integer, TableCell>> maps = this.getColumnMapsForAllRows();
		
		Map<Integer, TableCell> map = maps.get(row-1);
		
		// Cells are stored under their start column, so the covering cell is the one with the
		// largest start not above column: with starts 1 and 3, column 2 resolves to 1.
		int columnStartIndex = this.getThisOrNextSmallerColumnFromMap(map.keySet(), column);
		
		TableCell cell = map.get(columnStartIndex);
		
		return cell;
	}
	
	// Finds the start column of the cell covering the searched column
	private int getThisOrNextSmallerColumnFromMap(Set<Integer> columns, int searchedColumn) {

		List<Integer> cols = new LinkedList<Integer>(columns);
		
		Collections.sort(cols);
		
		// Stays 0 if every start exceeds the searched column, and map.get(0) then gives null.
		int previousCol = 0;
		
		for(int c : cols) {
			
			if(c > searchedColumn) {
				return previousCol;
			} else {
				previousCol = c;
			}
		}
		
		return previousCol;
	}
	


	public int getStartingRow(TableCell cell) {
		
		// Matching is by identity, as TableCell does not override equals; a row-spanning cell is
		// found first in its top row, and -1 means no row holds it.
		for(int row = 1; row <= this.getRowCount(); row++) {
			List<TableCell> cells = this.getCellsContainedInRow(row);
			if(cells.contains(cell)) {
				return row;
			}
		}
		
		return -1;
	}

	public int getStartingColumn(TableCell cell) {
		
		for(int col = 1; col <= this.getColumnCount(); col++) {
			List<TableCell> cells = this.getCellsContainedInColumn(col);
			if(cells.contains(cell)) {
				return col;
			}
		}
		
		return -1;
	}

	public int getNumberOfColumnInRow(TableCell cell, int row) {
		List<TableCell> cells = this.getCellsContainedInRow(row);
		// One-based position among the row's distinct cells; 0 when absent, because indexOf gives
		// -1.
		int number = cells.indexOf(cell) + 1;
		return number;
	}

	public int getNumberOfRowInColumn(TableCell cell, int column) {
		List<TableCell> cells = this.getCellsContainedInColumn(column);
		int number = cells.indexOf(cell) + 1;
		return number;
	}
	
	// +++++ EQUALS & ETC +++++
	
	public boolean equals(Object o) {
		if(o instanceof Table) {
			Table table = (Table) o;
			
			// Compares rows with TableRow.equals, so headers, lock state and cell identity do not
			// matter.
			boolean equals = this.rows.equals(table.rows);
			
			return equals;
		}
		
		return false;
	}
	
	public int hashCode() {
		return this.rows.hashCode();
	}
	

}
