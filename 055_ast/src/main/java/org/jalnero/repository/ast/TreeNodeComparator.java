package org.jalnero.repository.ast;

import java.util.Comparator;

/**
 * This class provides a comparator for sorting a list of TreeNodes
 * The result is a linear list (like the document) of TreeNodes 
 */
public class TreeNodeComparator implements Comparator<TreeNode> {
	/**
	 * Comparator independent of the tree position of the Nodes (only sort by offset) 
	 */
	public int compare(TreeNode t1, TreeNode t2) {
		int offsetT1 = t1.getOffset();
		int offsetT2 = t2.getOffset();

		return offsetT1 - offsetT2;
	}
}
