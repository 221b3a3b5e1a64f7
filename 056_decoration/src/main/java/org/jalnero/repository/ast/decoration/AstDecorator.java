package org.jalnero.repository.ast.decoration;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.annotation.Ident;

/**
 * Decorates a tree with one kind of information (given by its ident) and groups the token nodes
 * of the tree by that information; each grouping is a GroupList, which becomes tags of the
 * output XML.
 */
public abstract class AstDecorator {

	private List<GroupList> groupLists = new LinkedList<GroupList>();

	/**
	 * @return the ident of the information this decorator handles
	 */
	public abstract Ident getIdent();

	/**
	 * Attaches the information of this decorator to the nodes of the tree.
	 * @param root root of the tree
	 */
	public abstract void applyDecoration(TreeNode root);

	/**
	 * Builds the group lists over the given token nodes and saves them with
	 * {@link #saveGroupList(GroupList)}.
	 * @param tokenNodes the token nodes of the decorated tree in document order
	 */
	public abstract void buildAndAddGroupLists(List<TokenNode> tokenNodes);

	/**
	 * @return the group lists built so far
	 */
	public Collection<GroupList> getGroupLists() {
		return groupLists;
	}

	protected void saveGroupList(GroupList groupList) {
		groupLists.add(groupList);
	}
}
