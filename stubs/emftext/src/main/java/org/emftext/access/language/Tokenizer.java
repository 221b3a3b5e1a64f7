// Stand-in for an EMFText-generated language plug-in (not rebuilt): splits a text into the token kinds a language styles.
package org.emftext.access.language;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tokenizer {

	public enum Kind {
		KEYWORD, IDENTIFIER, NUMBER, STRING, COMMENT, OPERATOR, WHITESPACE
	}

	public static class Token {
		public final Kind kind;
		public final int offset;
		public final String text;

		Token(Kind kind, int offset, String text) {
			this.kind = kind;
			this.offset = offset;
			this.text = text;
		}

		public int getLength() {
			return text.length();
		}

		/** offset of the last character */
		public int getEnd() {
			return offset + text.length() - 1;
		}
	}

	private final Set<String> keywords;
	private final Pattern pattern;

	public Tokenizer(Set<String> keywords, String commentRegex, String stringRegex, String operatorRegex) {
		this.keywords = keywords;
		this.pattern = Pattern.compile("(?<comment>" + commentRegex + ")|(?<string>" + stringRegex
				+ ")|(?<number>\\d+(?:\\.\\d+)?)|(?<word>[A-Za-z_][A-Za-z0-9_]*)|(?<ws>\\s+)|(?<op>"
				+ operatorRegex + "|.)", Pattern.DOTALL);
	}

	/**
	 * @return tokens covering the whole text, without gaps
	 */
	public List<Token> tokenize(String text) {
		List<Token> tokens = new ArrayList<Token>();
		Matcher m = pattern.matcher(text);
		int offset = 0;
		while (offset < text.length() && m.find(offset)) {
			String t = m.group();
			Kind kind;
			if (m.group("comment") != null) {
				kind = Kind.COMMENT;
			} else if (m.group("string") != null) {
				kind = Kind.STRING;
			} else if (m.group("number") != null) {
				kind = Kind.NUMBER;
			} else if (m.group("word") != null) {
				kind = keywords.contains(t) ? Kind.KEYWORD : Kind.IDENTIFIER;
			} else if (m.group("ws") != null) {
				kind = Kind.WHITESPACE;
			} else {
				kind = Kind.OPERATOR;
			}
			tokens.add(new Token(kind, offset, t));
			offset = m.end();
		}
		return tokens;
	}
}
