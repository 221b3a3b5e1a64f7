/*
 * Leaf tree node wrapping one lexer Token: its offsets and length come from the token. Line and
 * column positions prefer LineWrappingInformation attached to the node and fall back to the token.
 * Serializing adds just itself, and XML output is a text node holding the token text.
 */
package org.jalnero.repository.ast;

import java.util.List;

import org.jalnero.repository.ast.annotation.linewrapping.LineWrappingInformation;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TokenNode extends TreeNode {
	private Token token;

	public TokenNode(String name, Token token) {
		super(name);
		this.token = token;
	}
	
	public Token getToken() {
		return token;
	}

	public Node makeXml(Document doc) {
		Node n = doc.createTextNode(token.getText());
		return n;
	}
	
	public String toString() {
		return "TokenNode: " + name + " - " + token.getText();
	}

	/**
	 * Each of the four position getters looks up the same line-wrapping record; when present, it
	 * overrides the token's own position.
	 */
	public int getStartLine() {
		LineWrappingInformation lwi =(LineWrappingInformation) getInformation(LineWrappingInformation.IDENT);
		if (lwi != null)
			return lwi.getLine();
		
		return token.getLine();
	}

	public int getStartCol() {
		LineWrappingInformation lwi =(LineWrappingInformation) getInformation(LineWrappingInformation.IDENT);
		if (lwi != null)
			return lwi.getCol();
		
		return token.getCol();
	}
	

	public int getEndLine() {
		LineWrappingInformation lwi =(LineWrappingInformation) getInformation(LineWrappingInformation.IDENT);
		if (lwi != null)
			return lwi.getEndLine();
		
		return token.getEndLine();
	}

	public int getEndCol() {
		LineWrappingInformation lwi =(LineWrappingInformation) getInformation(LineWrappingInformation.IDENT);
		if (lwi != null)
			return lwi.getEndCol();
		
		return token.getEndCol();
	}


	public int getOffset() {
		return token.getOffset();
	}


	/**
	 * Offset plus length, e.g. a token at 4 with length 6 ends at 10.
	 */
	public int getEndOffset() {
		return token.getOffset() + token.getLength();
	}

	public int getLength() {
		return token.getLength();
	}

	/**
	 * Contributes itself as the single token of this subtree's serialized token list.
	 */
	@Override
	public void serialize(List<TokenNode> list) {
		list.add(this);
	}

}
