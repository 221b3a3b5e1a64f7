/*
 * Builds a Swing tree with one Swing node per parsed node, labelled with the node's name, the
 * token text in quotes for tokens, and positions as startLine:startCol-endLine:endCol.
 */
package org.jalnero.artifacttypesupport.codefile.java.debug;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;

/**
 * Debug window showing a parsed tree: every node with its name and position, token nodes also
 * with their text.
 */
public class DeftASTFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public DeftASTFrame(TreeNodeRoot root) {
		JTree tree = new JTree(makeNode(root));
		// getRowCount grows as rows expand, so the loop also reaches the rows it uncovers and the
		// whole tree opens.
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		getContentPane().add(new JScrollPane(tree));
		// Closing the window disposes only this frame and leaves the application running.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	private DefaultMutableTreeNode makeNode(TreeNode node) {
		StringBuilder label = new StringBuilder(node.getName());
		if (node instanceof TokenNode) {
			label.append(" \"").append(((TokenNode) node).getToken().getText()).append("\"");
		}
		// Positions are shown only for tokens and for nodes with children; a childless node that
		// is not a token gets only its name.
		if (node.hasChildren() || node instanceof TokenNode) {
			label.append(" ").append(node.getStartLine()).append(":").append(node.getStartCol());
			label.append("-").append(node.getEndLine()).append(":").append(node.getEndCol());
		}
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(label.toString());
		for (TreeNode child : node.getChildren()) {
			treeNode.add(makeNode(child));
		}
		return treeNode;
	}
}
