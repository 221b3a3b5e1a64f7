package org.jalnero.repository.ast;

/**
 * A token of the source text as held by a {@link TokenNode}: its text, its start line and column
 * (1-based), its end line and column (the end column lies behind the last character) and its
 * offset. The length is the length of the text.
 */
public class Token {

	private String text;
	private int line, col, endLine, endCol;
	private int offset;

	/**
	 * Creates a token starting at the given position; the end position is worked out from the
	 * line breaks in the text.
	 * @param line start line (1-based)
	 * @param col start column (1-based)
	 * @param offset offset of the first character
	 * @param text text of the token
	 */
	public Token(int line, int col, int offset, String text) {
		this.text = text;
		this.line = line;
		this.col = col;
		this.offset = offset;
		int lastBreak = text.lastIndexOf('\n');
		if (lastBreak < 0) {
			this.endLine = line;
			this.endCol = col + text.length();
		} else {
			int breaks = 0;
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) == '\n')
					breaks++;
			}
			this.endLine = line + breaks;
			this.endCol = text.length() - lastBreak;
		}
	}

	/**
	 * Creates a token at the given position.
	 * @param text text of the token
	 * @param position position of the token in the source text
	 */
	public Token(String text, Position position) {
		this.text = text;
		this.line = position.getStartLine();
		this.col = position.getStartCol();
		this.endLine = position.getEndLine();
		this.endCol = position.getEndCol();
		this.offset = position.getOffset();
	}

	public String getText() {
		return text;
	}

	public int getLine() {
		return line;
	}

	public int getCol() {
		return col;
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
		return text.length();
	}

	public String toString() {
		return text + " (" + line + ":" + col + "-" + endLine + ":" + endCol + ")";
	}
}
