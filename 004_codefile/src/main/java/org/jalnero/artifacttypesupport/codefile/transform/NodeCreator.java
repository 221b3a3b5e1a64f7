/*
 * Turns one tree node into a NodeList of nodes and makes named grouping nodes.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.TreeNode;

public interface NodeCreator {

	public NodeList<TreeNode> createNode(TreeNode node);

	public TreeNode createGroupingNode(String groupName, TreeNode node);

}
