/*
 * Puts tokens into one group per source line, using the LINE information that each token must
 * carry. A token joins a group when its line number equals the group's line. Otherwise it starts a
 * new LineGroup for its own line.
 */
package org.jalnero.repository.ast.decoration.line;

import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.decoration.GroupListBuilder;
import org.jalnero.repository.ast.decoration.Templates;

public class LineGroupListBuilder extends GroupListBuilder<LineGroup> {

	public LineGroupListBuilder(List<TokenNode> nodes) {
		super(nodes);
	}
	
	@Override
	public boolean belongsToGroup(LineGroup group, TokenNode tn) {
		// The cast assumes that every token has been decorated with LineInformation under
		// Templates.LINE beforehand.
		LineInformation li = (LineInformation) tn.getInformation(Templates.LINE);
		if (group.getLine() == li.getLine())
			return true;
		return false;
	}

	@Override
	public LineGroup createNewGroup(TokenNode tn) {
		LineInformation li = (LineInformation) tn.getInformation(Templates.LINE);
		return new LineGroup(li.getLine());
	}

}
