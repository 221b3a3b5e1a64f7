package org.jalnero.repository.ast;

import java.util.List;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.ri.JXPathContextReferenceImpl;
import org.jalnero.repository.ast.jxpath.TreeNodePointer;
import org.jalnero.repository.ast.jxpath.TreeNodePointerFactory;

/**
 * The TreeNodeRoot class supports the entrance point for working with xpath.
 */
public class TreeNodeRoot extends TreeNode {
	
	private JXPathContext context;
	
	static {
		JXPathContextReferenceImpl.addNodePointerFactory(new TreeNodePointerFactory());
	}
	
	/**
	 * @param child The child on which new nodes can be attached
	 */
	public TreeNodeRoot(TreeNode child) {
		super("root");
		children.add(child);
		child.setTnr(this);
	}
	
	/**
	 * @param newChildren The children of the root node
	 */
	public TreeNodeRoot(List<TreeNode> newChildren) {
		super("root");
		TreeNode tnSource = new TreeNode("source");
		children.add(tnSource);
		tnSource.setTnr(this);
		
		for (TreeNode child: newChildren){
			tnSource.addChild(child);
		}
	}
	
	/**
	 * Adds a child directly below the root and links it to this root.
	 * @param child the child to add
	 */
	@Override
	public void addChild(TreeNode child) {
		children.add(child);
		child.setTnr(this);
	}
	
	/**
	 * @return A context for executing xpath queries
	 */
	public JXPathContext getContext() {
		if (context == null) {
			context = JXPathContext.newContext(this);
		}
		return context;
	}
	
	/**
	 * Returns a new pointer to the root node without a parent pointer.
	 * @return pointer to the root node
	 */
	@Override
	public TreeNodePointer getPointer() {
		return new TreeNodePointer(null, this);
	}
	
	@Override
	public TreeNodeRoot getTreeNodeRoot() {
		return this;
	}
	
	public void serialize(List<TokenNode> list) {
		for (TreeNode child : getChildren()) {
			child.serialize(list);
		}
	}
}
