/*
 * Carries the source line number of a token as node information under the LINE ident; a merge
 * copies the line from another LineInformation and leaves this one unchanged for any other kind.
 */
package org.jalnero.repository.ast.decoration.line;

import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.decoration.Templates;

/**
 * Source line of a token.
 */
public class LineInformation extends NodeInformation {

	private int line;

	public LineInformation(int line) {
		this.line = line;
	}

	public int getLine() {
		return line;
	}

	@Override
	public Ident getIdent() {
		return Templates.LINE;
	}

	@Override
	public NodeInformation copy() {
		return new LineInformation(line);
	}

	@Override
	public void addContentFromOtherNodeInformation(NodeInformation newInformation) {
		if (newInformation instanceof LineInformation) {
			line = ((LineInformation) newInformation).line;
		}
	}
}
