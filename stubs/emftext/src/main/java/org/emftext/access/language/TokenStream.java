// Stand-in for an EMFText-generated language plug-in (not rebuilt): the significant tokens of a text, read by a parser.
package org.emftext.access.language;

import java.util.ArrayList;
import java.util.List;

public class TokenStream {

	private final String text;
	private final List<Tokenizer.Token> tokens = new ArrayList<Tokenizer.Token>();
	private int position;

	public TokenStream(String text, List<Tokenizer.Token> allTokens) {
		this.text = text;
		for (Tokenizer.Token token : allTokens) {
			if (token.kind != Tokenizer.Kind.WHITESPACE && token.kind != Tokenizer.Kind.COMMENT) {
				tokens.add(token);
			}
		}
	}

	public boolean atEnd() {
		return position >= tokens.size();
	}

	public Tokenizer.Token peek() {
		return atEnd() ? null : tokens.get(position);
	}

	public boolean at(String tokenText) {
		return !atEnd() && peek().text.equals(tokenText);
	}

	public boolean atKind(Tokenizer.Kind kind) {
		return !atEnd() && peek().kind == kind;
	}

	public Tokenizer.Token next() throws TextSyntaxException {
		if (atEnd()) {
			throw error("more input");
		}
		return tokens.get(position++);
	}

	public boolean accept(String tokenText) {
		if (at(tokenText)) {
			position++;
			return true;
		}
		return false;
	}

	public Tokenizer.Token expect(String tokenText) throws TextSyntaxException {
		if (!at(tokenText)) {
			throw error("'" + tokenText + "'");
		}
		return next();
	}

	public Tokenizer.Token expect(Tokenizer.Kind kind) throws TextSyntaxException {
		if (!atKind(kind)) {
			throw error(kind.name().toLowerCase());
		}
		return next();
	}

	/** @return offset of the last character of the token read last */
	public int lastEnd() {
		return position == 0 ? -1 : tokens.get(position - 1).getEnd();
	}

	/** @return offset of the next token, or the text length at the end */
	public int nextStart() {
		return atEnd() ? text.length() : peek().offset;
	}

	public String text(int start, int end) {
		return text.substring(start, end + 1);
	}

	public TextSyntaxException error(String expected) {
		String found = atEnd() ? "end of text" : "'" + peek().text + "'";
		return new TextSyntaxException("Expected " + expected + " but found " + found, nextStart());
	}
}
