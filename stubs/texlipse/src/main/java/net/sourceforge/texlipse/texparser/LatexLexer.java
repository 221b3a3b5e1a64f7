// Replacement for TeXlipse's LaTeX lexer (TeXlipse is not served): reads the commands of a LaTeX text and their braced arguments, skipping comments.
package net.sourceforge.texlipse.texparser;

import java.io.IOException;
import java.io.PushbackReader;

import net.sourceforge.texlipse.texparser.lexer.LexerException;

public class LatexLexer {

	private final PushbackReader reader;
	private int offset;

	public LatexLexer(PushbackReader reader) {
		this.reader = reader;
	}

	/** @return offset of the next character to read */
	public int getOffset() {
		return offset;
	}

	private int read() throws IOException {
		int c = reader.read();
		if (c != -1) {
			offset++;
		}
		return c;
	}

	private void unread(int c) throws IOException {
		if (c != -1) {
			reader.unread(c);
			offset--;
		}
	}

	/**
	 * Reads up to the next command outside comments.
	 * 
	 * @return its name without backslash (one character for control symbols such as \%), or null
	 *         at the end of the text
	 */
	public String nextCommand() throws IOException {
		int c;
		while ((c = read()) != -1) {
			if (c == '%') {
				while ((c = read()) != -1 && c != '\n') {
				}
			} else if (c == '\\') {
				c = read();
				if (c == -1) {
					return null;
				}
				if (!Character.isLetter(c)) {
					return String.valueOf((char) c);
				}
				StringBuilder name = new StringBuilder();
				while (c != -1 && Character.isLetter(c)) {
					name.append((char) c);
					c = read();
				}
				unread(c);
				return name.toString();
			}
		}
		return null;
	}

	/**
	 * Reads the braced argument following a command, after blanks and an optional [...] argument.
	 * 
	 * @return the argument's text, or null if no braced argument follows
	 * @throws LexerException if the text ends inside the argument
	 */
	public String readArgument() throws IOException, LexerException {
		int c = skipBlanks();
		if (c == '[') {
			while ((c = read()) != ']') {
				if (c == -1) {
					throw new LexerException("Missing ] at end of text");
				}
			}
			c = skipBlanks();
		}
		if (c != '{') {
			unread(c);
			return null;
		}
		StringBuilder argument = new StringBuilder();
		int depth = 1;
		while (true) {
			c = read();
			if (c == -1) {
				throw new LexerException("Missing } at end of text");
			} else if (c == '\\') {
				argument.append((char) c);
				c = read();
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth == 0) {
				return argument.toString();
			}
			if (c != -1) {
				argument.append((char) c);
			}
		}
	}

	private int skipBlanks() throws IOException {
		int c;
		while ((c = read()) != -1 && Character.isWhitespace(c)) {
		}
		return c;
	}
}
