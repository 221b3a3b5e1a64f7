/*
 * An outline tree node that extends TreeNode with a label, a source position, the AST node it came
 * from, and an icon path and plugin id that OutlineNodeCreator sets after creation.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.Position;
import org.jalnero.repository.ast.TreeNode;

public class OutlineNode extends TreeNode {

	private String label;
	private Position position;
	/**
	 * This is null for nodes built with the no-argument or two-argument constructors, and it is
	 * transient, so Java serialization skips it.
	 */
	private transient TreeNode treeNode;
	private String imagePath;
	private String pluginId;

	public OutlineNode(String label, int startLine, int startCol, int endLine, int endCol, int offset, int length, TreeNode node) {
		this(label, new Position(startLine, startCol, endLine, endCol, offset, length), node);
	}

	public OutlineNode(String label, Position position) {
		this(label, position, null);
	}
	
	public OutlineNode(String label, Position position, TreeNode treeNode) {
		super(label);
		this.label = label;
		this.position = position;
		this.treeNode = treeNode;
	}

	/**
	 * Creates a node labelled "outline" with an empty position and no tree node.
	 */
	public OutlineNode() {
		this("outline", new Position(), null);
	}
	
	public String getLabel() {
		return label;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String iconPath) {
		this.imagePath = iconPath;
	}

	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	public Position getPosition() {
		return position;
	}

	public TreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * Compares labels only; because it is an overload, it is picked only when the argument's
	 * static type is OutlineNode.
	 */
	public boolean equals(OutlineNode node) {
		return label.equals(node.getLabel());
	}
	
}
