package org.jalnero.repository.ast.annotation;

/**
 * Information attached to a TreeNode. A node holds at most one information per {@link Ident}.
 */
public abstract class NodeInformation {

	/**
	 * @return the ident of this kind of information
	 */
	public abstract Ident getIdent();

	/**
	 * @return a copy of this information that can be attached to another node
	 */
	public abstract NodeInformation copy();

	/**
	 * Merges the content of another information of the same kind into this one.
	 * @param newInformation the information to merge
	 */
	public abstract void addContentFromOtherNodeInformation(NodeInformation newInformation);
}
