/*
 * Holds a cell's text and how many rows and columns it covers, each span defaulting to one; there
 * are no setters, so values stay fixed after construction.
 */
package org.jalnero.representation.table.data;

public class TableCell {
	
	// Immutable objects:
	private String text;
	private int colSpan;
	private int rowSpan;
	
	public TableCell(String text) {
		this.colSpan = 1;
		this.rowSpan = 1;
		this.text = text;
	}

	/**
	 * Arguments come as rowSpan before colSpan.
	 */
	public TableCell(String text, int rowSpan, int colSpan) {
		this(text);
		this.rowSpan = rowSpan;
		this.colSpan = colSpan;
	}

	public String getText() {
		return this.text;
	}

	public int getColSpan() {
		return this.colSpan;
	}

	public int getRowSpan() {
		return this.rowSpan;
	}
	
	
	public String toString() {
		return "Table Cell \"" + this.text + "\"";
	}

	

}
