package org.jalnero.repository.ast.decoration.tokentype;

import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.decoration.AstDecorator;
import org.jalnero.repository.ast.decoration.Templates;

/**
 * Attaches a {@link TokenTypeInformation} to every token node whose type the language knows. The
 * type is read per token when the code is styled, so no group lists are built.
 */
public abstract class TokenTypeDecorator extends AstDecorator {

	@Override
	public Ident getIdent() {
		return Templates.TOKENTYPE;
	}

	@Override
	public void applyDecoration(TreeNode root) {
		for (TokenNode tn : root.serialize()) {
			String type = getTokenType(tn);
			if (type != null) {
				tn.addInformation(new TokenTypeInformation(type));
			}
		}
	}

	@Override
	public void buildAndAddGroupLists(List<TokenNode> tokenNodes) {
	}

	/**
	 * @param tn a token node
	 * @return the type of the token, or null if it has none
	 */
	protected abstract String getTokenType(TokenNode tn);
}
