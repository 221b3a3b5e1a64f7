package org.jalnero.repository.ast.decoration;

import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.TemplatesBasic;

/**
 * Idents of the information used to decorate a tree; the id strings are the names of the XML
 * tags written for the decorations.
 */
public class Templates extends TemplatesBasic {

	/** Style of a token, see {@link org.jalnero.repository.ast.decoration.tokentype.TokenTypeInformation} */
	public static final Ident TOKENTYPE = new Ident("tokentype");

	/** Selection of nodes by XPath */
	public static final Ident SELECTED = new Ident("selected");

	/** Replacement of hidden nodes, see {@link org.jalnero.repository.ast.decoration.replace.ReplaceInformation} */
	public static final Ident REPLACE = new Ident("replace");

	/** Source line of a token, see {@link org.jalnero.repository.ast.decoration.line.LineInformation} */
	public static final Ident LINE = new Ident("line");
}
