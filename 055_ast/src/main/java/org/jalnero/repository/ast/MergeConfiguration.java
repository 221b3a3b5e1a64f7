package org.jalnero.repository.ast;

/**
 * Configuration of {@link AstCombiner#combineTrees(TreeNode, TreeNode, MergeConfiguration)}: names
 * the nodes of the base tree before or behind which no foreign node may be inserted, and the nodes
 * of the foreign tree that are dropped (their children take their place). The default
 * configuration restricts nothing and removes nothing.
 */
public class MergeConfiguration {

	/**
	 * @param name node name
	 * @return true if no foreign node may be inserted directly before a node of this name
	 */
	public boolean isInsertBeforeForbidden(String name) {
		return false;
	}

	/**
	 * @param name node name
	 * @return true if no foreign node may be inserted directly behind a node of this name
	 */
	public boolean isInsertAfterForbidden(String name) {
		return false;
	}

	/**
	 * @param name node name
	 * @return true if nodes of this name are removed from the foreign tree before merging
	 */
	public boolean shallBeRemoved(String name) {
		return false;
	}
}
