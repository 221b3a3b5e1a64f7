package org.jalnero.repository.ast.decoration.tokentype;

import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.decoration.Templates;

/**
 * Type of a token, named like the style it is shown with (e.g. keyword, builtintype, number,
 * string, char, boolean, null, comment).
 */
public class TokenTypeInformation extends NodeInformation {

	private String type;

	public TokenTypeInformation(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	@Override
	public Ident getIdent() {
		return Templates.TOKENTYPE;
	}

	@Override
	public NodeInformation copy() {
		return new TokenTypeInformation(type);
	}

	@Override
	public void addContentFromOtherNodeInformation(NodeInformation newInformation) {
		if (newInformation instanceof TokenTypeInformation) {
			type = ((TokenTypeInformation) newInformation).type;
		}
	}
}
