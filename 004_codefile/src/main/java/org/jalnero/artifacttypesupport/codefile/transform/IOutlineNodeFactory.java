/*
 * Builds outline nodes from tree nodes, and also builds an outline root and named grouping nodes.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.TreeNode;

public interface IOutlineNodeFactory {

	public OutlineNode createNode(final TreeNode treeNode);
	public OutlineNode createRootNode();
	public OutlineNode createGroupingNode(final String groupName, final TreeNode treeNode);
	
}
