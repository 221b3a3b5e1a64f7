package org.jalnero.repository.ast.annotation;

/**
 * Idents of the information that the parsers themselves attach to a tree.
 */
public class TemplatesBasic {

	/** Name of a declaration, see {@link org.jalnero.repository.ast.annotation.astname.AstNameInformation} */
	public static final Ident ASTNAME = new Ident("astname");
}
