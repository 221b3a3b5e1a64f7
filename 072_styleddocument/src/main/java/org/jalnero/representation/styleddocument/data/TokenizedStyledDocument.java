/*
 * Swing styled document that records inserted text a second time, as lines of styled tokens, and
 * derives equality, marked-up text and trimmed copies from those lines. Each insertString with a
 * Style is split at newlines: text runs go onto the last line, and each newline opens a new line.
 * getMarkedUpText feeds the lines, with the line breaks rebuilt, to a mapping object.
 * multilineTrim copies the lines, cuts their common indentation and replays the tokens into a new
 * document.
 */
package org.jalnero.representation.styleddocument.data;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;

import org.jalnero.representation.styleddocument.conversion.PlainText2StyledTextMapping;
import org.jalnero.util.StringUtil;

public class TokenizedStyledDocument extends DefaultStyledDocument implements
		InlineContent {

	/**
	 * One token list per line; newlines are not stored, because the line boundaries stand for
	 * them. The first line is created on demand.
	 */
	private List<List<StyledToken>> styledTokens = new LinkedList<List<StyledToken>>();

	public TokenizedStyledDocument() {

	}

	public TokenizedStyledDocument(StyleContext styles) {
		super(styles);
	}

	/**
	 * The base insert runs first, so a rejected offset throws before any token is recorded. Only
	 * Style attributes are tokenized. Tokens go to the last line whatever offs is, so the lines
	 * match the text only while text is appended at the end.
	 */
	@Override
	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {
		super.insertString(offs, str, a);

		if (a instanceof javax.swing.text.Style) {
			javax.swing.text.Style style = (javax.swing.text.Style) a;
			StyledToken styledToken = new StyledToken(str, offs, style);

			// split token at newlines such that
			// each newline becomes its own token
			List<StyledToken> newTokens = splitIfNecessary(styledToken);

			for (int i = 0; i < newTokens.size(); i++) {
				StyledToken t = newTokens.get(i);
				// Runs for newlines too, so a lone newline inserted into an empty document yields
				// two empty lines; a, newline, b yields lines [a] and [b].
				List<StyledToken> lastLine = getLastLineTokens();
				if (t.getText().equals("\n")) {
					List<StyledToken> newLine = new LinkedList<StyledToken>();
					styledTokens.add(newLine);
				} else {
					lastLine.add(t);
				}
			}
		}
	}

	/**
	 * With returned delimiters, each newline is its own piece: a, two newlines, b gives four
	 * pieces. Empty text gives none, and every piece gets offset 0.
	 */
	private List<StyledToken> splitIfNecessary(StyledToken token) {

		List<StyledToken> tokens = new LinkedList<StyledToken>();

		String text = token.getText();

		StringTokenizer tokenizer = new StringTokenizer(text, "\n", true);

		while (tokenizer.hasMoreElements()) {
			String stringToken = (String) tokenizer.nextToken();
			StyledToken t = new StyledToken(stringToken, 0, token.getStyle());
			tokens.add(t);
		}

		return tokens;
	}

	private List<StyledToken> getLastLineTokens() {
		if (styledTokens.isEmpty()) {
			List<StyledToken> firstLine = new LinkedList<StyledToken>();
			styledTokens.add(firstLine);
		}
		return styledTokens.get(styledTokens.size() - 1);
	}

	/**
	 * Copies each line list so callers, multilineTrim among them, can edit the result without
	 * touching this document.
	 */
	public List<List<StyledToken>> getLines() {
		List<List<StyledToken>> lines = new LinkedList<List<StyledToken>>();
		for (int i = 0; i < styledTokens.size(); i++) {
			List<StyledToken> line = getLine(i);
			lines.add(line);
		}
		return lines;
	}

	public List<StyledToken> getLine(int line) {
		List<StyledToken> tokens = styledTokens.get(line);
		return new LinkedList<StyledToken>(tokens);
	}

	private boolean isEmptyLine(List<StyledToken> line) {
		for (StyledToken token : line) {
			if (!token.isWhitespace()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Calls init, then nextToken once per token, with a default-style newline token between lines
	 * but not after the last, then nextString with an empty string, finish and getStyledText.
	 * Lines [a] and [b] give a, newline, b.
	 */
	public String getMarkedUpText(PlainText2StyledTextMapping mapping) {
		mapping.init();

		int lineCount = getLines().size();
		for (int i = 0; i < lineCount; i++) {
			List<StyledToken> line = getLines().get(i);

			for (StyledToken st : line) {
				mapping.nextToken(st);
			}

			// add linebreak at end of line
			if (i < lineCount - 1) {
				StyledToken linebreakToken = new StyledToken("\n", 0,
						getDefaultStyle());
				mapping.nextToken(linebreakToken);
			}
		}

		// add last empty string
		mapping.nextString("");

		mapping.finish();
		String markedupString = mapping.getStyledText();
		return markedupString;
	}

	/**
	 * Compares only the token lines, not the Swing text. Stored tokens all have offset 0, so two
	 * documents built from an empty string are equal.
	 */
	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof TokenizedStyledDocument) {
			TokenizedStyledDocument doc2 = (TokenizedStyledDocument) o;
			List<List<StyledToken>> st1 = getLines();
			List<List<StyledToken>> st2 = doc2.getLines();
			equals = st1.equals(st2);
		}
		return equals;
	}

	public int hashCode() {
		return getLines().hashCode();
	}

	/**
	 * Takes the style from a new StyleContext on each call, not from this document's context.
	 */
	public Style getDefaultStyle() {
		StyleContext context = new StyleContext();
		Style defaultStyle = context.getStyle(StyleContext.DEFAULT_STYLE);
		return defaultStyle;
	}

	/**
	 * Example: with firstLineOffset 8 and later lines indented 6, the first line counts 8 and the
	 * minimum is 6, so the first line keeps 2 leading spaces while the others lose all their
	 * indentation.
	 */
	public TokenizedStyledDocument multilineTrim(int firstLineOffset) {
		List<List<StyledToken>> styledTokensCopy = getStyledTokensCopyWithFirstLineOffset(firstLineOffset);
		int leadingSpacesCount = getMinLeadingSpacesCount(styledTokensCopy);
		removeLeadingCharacters(styledTokensCopy, leadingSpacesCount);
		TokenizedStyledDocument doc = createStyledDocFromTokens(styledTokensCopy);
		return doc;
	}

	/**
	 * Counts only non-blank lines, over the original line count. With none, as in an empty
	 * document, the result stays Integer.MAX_VALUE, and every line is later emptied entirely.
	 */
	private int getMinLeadingSpacesCount(List<List<StyledToken>> styledTokensCopy) {
		int minCount = Integer.MAX_VALUE;
		for (int i = 0; i < getLines().size(); i++) {
			List<StyledToken> line = styledTokensCopy.get(i);
			if (!isEmptyLine(line)) {
				int leadingSpacesCount = getLeadingSpacesCount(line);
				minCount = Math.min(minCount, leadingSpacesCount);
			}
		}

		return minCount;
	}

	/**
	 * Adds the full length of each whitespace token before the first other token, then that
	 * token's leading-space count from StringUtil; tabs in whitespace tokens count one each.
	 */
	private int getLeadingSpacesCount(List<StyledToken> line) {
		int length = 0;
		for (StyledToken token : line) {
			if (!token.isWhitespace()) {
				length += StringUtil.getLeadingSpacesCount(token.getText());
				break;
			} else {
				length += token.getText().length();
			}
		}

		return length;
	}

	private List<List<StyledToken>> getStyledTokensCopyWithFirstLineOffset(
			int firstLineOffset) {
		List<List<StyledToken>> styledTokensCopy = getLines();
		String leadingSpaces = StringUtil.makeSpaces(firstLineOffset);
		StyledToken leadingSpacesToken = new StyledToken(leadingSpaces, 0,
				getDefaultStyle());
		if (styledTokensCopy.isEmpty()) {
			styledTokensCopy.add(new LinkedList<StyledToken>());
		}
		styledTokensCopy.get(0).add(0, leadingSpacesToken);
		return styledTokensCopy;
	}

	private void removeLeadingCharacters(List<List<StyledToken>> lines,
			int leadingSpacesCount) {
		for (List<StyledToken> line : lines) {
			removeLeadingCharactersFromLine(line, leadingSpacesCount);
		}
	}

	/**
	 * Iterates over a copy because it removes from the line. Tokens no longer than the remaining
	 * count are dropped; the first longer one is cut and put at index 0, its old place. Removing 4
	 * from [two spaces, three spaces then foo] leaves [one space then foo].
	 */
	private void removeLeadingCharactersFromLine(List<StyledToken> line,
			int leadingSpacesCount) {
		int charsToRemove = leadingSpacesCount;
		List<StyledToken> lineCopy = new LinkedList<StyledToken>(line);
		for (StyledToken token : lineCopy) {
			if (token.getText().length() <= charsToRemove) {
				line.remove(token);
				charsToRemove -= token.getText().length();
			} else {
				String text = token.getText();
				String newText = text.substring(charsToRemove);
				StyledToken newToken = new StyledToken(newText, 0,
						token.getStyle());
				line.remove(token);
				line.add(0, newToken);
				break;
			}
		}
	}

	/**
	 * Replays each token in its own style, with a default-style newline between lines, so
	 * insertString rebuilds the same lines; returns null after printing the trace if an insert
	 * fails.
	 */
	private TokenizedStyledDocument createStyledDocFromTokens(
			List<List<StyledToken>> styledTokensCopy) {
		TokenizedStyledDocument doc = new TokenizedStyledDocument();
		try {
			int lastLineIndex = styledTokensCopy.size() - 1;
			for (int l = 0; l <= lastLineIndex; l++) {
				List<StyledToken> line = styledTokensCopy.get(l);
				for (StyledToken token : line) {
					doc.insertString(doc.getLength(), token.getText(),
							token.getStyle());
				}
				if (l != lastLineIndex) {
					doc.insertString(doc.getLength(), "\n", getDefaultStyle());
				}
			}
			return doc;
		} catch (BadLocationException be) {
			be.printStackTrace();
		}
		return null;
	}

}
