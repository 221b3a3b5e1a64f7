/*
 * Holds a TreeNodeRoot as an artifact representation whose kind is the fixed TYPE string; the root
 * is set only by the constructor.
 */
package org.jalnero.representation.treenode;

import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.datamodel.ArtifactRepresentation;

public class TreeNodeRepresentation implements ArtifactRepresentation {
	private TreeNodeRoot root;
	public static final String TYPE = "org.jalnero.representation.treenode";

	public TreeNodeRepresentation(TreeNodeRoot root) {
		this.root=root;
	}

	public TreeNodeRoot getRoot() {
		// Returns null if the constructor was given null, since no check is made.
		return root;
	}
	
	@Override
	public String getType() {
		return TYPE;
	}
}
