package org.jalnero.artifacttypesupport.codefile.java.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jalnero.repository.ast.TreeNode;

/**
 * Holds a TreeNode together with the children collected for it while its DOM node is visited,
 * each with its start offset, so that they can be attached in source order.
 */
public class TreeNodeContainer {

	private TreeNode treeNode;

	private List<OffsetChild> children = new ArrayList<OffsetChild>();

	public TreeNodeContainer(TreeNode treeNode) {
		this.treeNode = treeNode;
	}

	public TreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * Collects a child starting at the given offset.
	 */
	public void addChild(int startOffset, TreeNode child) {
		children.add(new OffsetChild(startOffset, child));
	}

	/**
	 * @return the collected children by ascending start offset; children with equal offsets keep
	 *         the order in which they were added
	 */
	public Iterable<TreeNode> getSortedChildren() {
		List<OffsetChild> sorted = new ArrayList<OffsetChild>(children);
		Collections.sort(sorted, new Comparator<OffsetChild>() {
			public int compare(OffsetChild c1, OffsetChild c2) {
				return Integer.compare(c1.offset, c2.offset);
			}
		});
		List<TreeNode> result = new ArrayList<TreeNode>();
		for (OffsetChild child : sorted) {
			result.add(child.node);
		}
		return result;
	}

	private static class OffsetChild {
		private int offset;
		private TreeNode node;

		OffsetChild(int offset, TreeNode node) {
			this.offset = offset;
			this.node = node;
		}
	}
}
