/*
 * Groups the helpers for one language: its id, a token type decorator, an XPath generator and a
 * transformer registry.
 */
package org.jalnero.artifacttypesupport.codefile;

import org.jalnero.repository.ast.decoration.tokentype.TokenTypeDecorator;

public interface LanguageSpecifics {
	
	public String getLanguageId();
	
	public TokenTypeDecorator getTokenTypeDecorator();

	public XPathGenerator getXPathGenerator();

	public AstTransformerRegistry getTransformerRegistry();
	
}
