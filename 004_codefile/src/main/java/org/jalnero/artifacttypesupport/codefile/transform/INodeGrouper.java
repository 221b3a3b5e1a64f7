/*
 * Returns a group name for a tree node; OutlineNodeGrouper takes this name from the node's rule.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.TreeNode;

public interface INodeGrouper {

	String getGroupName(TreeNode node);

}
