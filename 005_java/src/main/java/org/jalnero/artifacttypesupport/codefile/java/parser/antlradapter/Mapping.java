package org.jalnero.artifacttypesupport.codefile.java.parser.antlradapter;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.Token;
import org.jalnero.artifacttypesupport.codefile.PositionConverter;

/**
 * Maps the token types of an ANTLR grammar to the names of the tree nodes made for them, and
 * converts ANTLR's line and column positions into offsets of the source text. Subclasses add
 * their names in {@link #setup()}. A token type without a name is named by the token's text.
 */
public abstract class Mapping {

	private Map<Integer, String> names = new HashMap<Integer, String>();

	private PositionConverter positionConverter;

	public Mapping(PositionConverter positionConverter) {
		this.positionConverter = positionConverter;
		setup();
	}

	/**
	 * Adds the names of the token types with {@link #add(int, String)}.
	 */
	protected abstract void setup();

	protected void add(int type, String name) {
		names.put(type, name);
	}

	public String getTokenName(Token token) {
		return getTokenName(token.getText(), token.getType());
	}

	public String getTokenName(String text, int type) {
		String name = names.get(type);
		return name != null ? name : text;
	}

	/**
	 * @param line zero-based line
	 * @param col zero-based column
	 * @return offset in the source text
	 */
	public int convertPosition(int line, int col) {
		return positionConverter.getOffset(line, col);
	}
}
