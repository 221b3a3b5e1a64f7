/*
 * Gives each token node a type by looking its node name up in one static table, filled once when
 * the class loads.
 */
package org.jalnero.artifacttypesupport.codefile.java.templates;

import java.util.HashMap;
import java.util.Map;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.decoration.tokentype.TokenTypeDecorator;

/**
 * Token types of Java, by the names the Java parser gives its token nodes: keywords, built-in
 * types, literals and comments.
 */
public class JavaTokenTypeDecorator extends TokenTypeDecorator {

	private static final String[] keywords = { "ABSTRACT", "ASSERT", "BREAK", "CASE", "CATCH", "CLASS", "CONST",
			"CONTINUE", "DEFAULT", "DO", "ELSE", "ENUM", "EXTENDS", "FINAL", "FINALLY", "FOR", "GOTO", "IF",
			"IMPLEMENTS", "IMPORT", "INSTANCEOF", "INTERFACE", "NATIVE", "NEW", "PACKAGE", "PRIVATE", "PROTECTED",
			"PUBLIC", "RETURN", "STATIC", "STRICTFP", "SUPER", "SWITCH", "SYNCHRONIZED", "THIS", "THROW", "THROWS",
			"TRANSIENT", "TRY", "VOLATILE", "WHILE" };

	private static final String[] builtinTypes = { "BOOLEAN", "BYTE", "CHAR", "DOUBLE", "FLOAT", "INT", "LONG",
			"SHORT", "VOID" };

	private static final Map<String, String> types = new HashMap<String, String>();

	static {
		// Keywords and built-in types share the map; no name appears in both lists, so neither
		// overrides the other.
		for (String keyword : keywords) {
			types.put(keyword, "keyword");
		}
		for (String builtinType : builtinTypes) {
			types.put(builtinType, "builtintype");
		}
		types.put("TRUE", "boolean");
		types.put("FALSE", "boolean");
		types.put("NULL", "null");
		// These literal and comment entries use the mixed-case node names, unlike the upper-case
		// token names above.
		types.put("NumberLiteral", "number");
		types.put("StringLiteral", "string");
		types.put("CharacterLiteral", "char");
		types.put("Comment", "comment");
	}

	@Override
	protected String getTokenType(TokenNode tn) {
		// A name without an entry gives null; the parser test expects an Identifier node, for
		// example, to get no token type.
		return types.get(tn.getName());
	}
}
