package org.jalnero.repository.ast.decoration;

import java.util.List;

import org.jalnero.repository.ast.TokenNode;

/**
 * Splits a list of token nodes into consecutive groups: a token node joins the current group if
 * it belongs to it, otherwise it starts a new group. The groups are built when the group list is
 * asked for, so subclasses may set up their own fields in their constructors first.
 * @param <G> type of the groups
 */
public abstract class GroupListBuilder<G extends Group> {

	private List<TokenNode> tokenNodes;

	public GroupListBuilder(List<TokenNode> tokenNodes) {
		this.tokenNodes = tokenNodes;
	}

	/**
	 * @return true if the token node belongs to the given group
	 */
	public abstract boolean belongsToGroup(G group, TokenNode tn);

	/**
	 * @return a new, empty group for the given token node
	 */
	public abstract G createNewGroup(TokenNode tn);

	/**
	 * @return the groups of all token nodes, in order
	 */
	public GroupList getGroupList() {
		GroupList groupList = new GroupList();
		G group = null;
		for (TokenNode tn : tokenNodes) {
			if (group == null || !belongsToGroup(group, tn)) {
				group = createNewGroup(tn);
				groupList.addGroup(group);
			}
			group.addTokenNode(tn);
		}
		return groupList;
	}
}
