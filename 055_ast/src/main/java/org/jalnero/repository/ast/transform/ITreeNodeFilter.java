package org.jalnero.repository.ast.transform;

import org.jalnero.repository.ast.TreeNode;

/**
 * Interface that defines a custom condition for tree node accepting or rejecting.
 *
 */
public interface ITreeNodeFilter {

	/**
	 * Check a condition for accepting or rejecting a tree node.
	 * @param node Tree node
	 * @return {@code true} if tree node is accepted and {@code false} otherwise.
	 */
	boolean accept(TreeNode node);

}
