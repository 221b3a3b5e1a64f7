package org.jalnero.repository.ast.annotation.astname;

import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.annotation.TemplatesBasic;

/**
 * Name of a declaration node (e.g. a class name or a method signature such as foo(int,String)),
 * readable in XPath queries as attribute astname.
 */
public class AstNameInformation extends NodeInformation {

	private String astName;

	public AstNameInformation(String astName) {
		this.astName = astName;
	}

	public String getAstName() {
		return astName;
	}

	@Override
	public Ident getIdent() {
		return TemplatesBasic.ASTNAME;
	}

	@Override
	public NodeInformation copy() {
		return new AstNameInformation(astName);
	}

	@Override
	public void addContentFromOtherNodeInformation(NodeInformation newInformation) {
		if (newInformation instanceof AstNameInformation) {
			astName = ((AstNameInformation) newInformation).astName;
		}
	}

	public String toString() {
		return astName;
	}
}
