// Replacement for TeXlipse's LaTeX lexer error (TeXlipse is not served).
package net.sourceforge.texlipse.texparser.lexer;

public class LexerException extends Exception {

	private static final long serialVersionUID = 1L;

	public LexerException(String message) {
		super(message);
	}
}
