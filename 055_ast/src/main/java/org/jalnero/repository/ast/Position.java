package org.jalnero.repository.ast;

/**
 * Position of a node in the source text: start and end line and column (1-based, the end
 * column lies behind the last character), the offset of the first character and the length.
 */
public class Position {

	private int startLine, startCol, endLine, endCol;
	private int offset;
	private int length;

	/**
	 * Creates an empty position (all values 0).
	 */
	public Position() {
	}

	public Position(int startLine, int startCol, int endLine, int endCol, int offset, int length) {
		this.startLine = startLine;
		this.startCol = startCol;
		this.endLine = endLine;
		this.endCol = endCol;
		this.offset = offset;
		this.length = length;
	}

	public int getStartLine() {
		return startLine;
	}

	public int getStartCol() {
		return startCol;
	}

	public int getEndLine() {
		return endLine;
	}

	public int getEndCol() {
		return endCol;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	public String toString() {
		return startLine + ":" + startCol + "-" + endLine + ":" + endCol + " [" + offset + "+" + length + "]";
	}
}
