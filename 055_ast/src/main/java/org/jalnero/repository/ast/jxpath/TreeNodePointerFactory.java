package org.jalnero.repository.ast.jxpath;

import java.util.Locale;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.NodePointerFactory;
import org.jalnero.repository.ast.TreeNode;

/**
 * Lets JXPath navigate TreeNode trees through {@link TreeNodePointer}s.
 */
public class TreeNodePointerFactory implements NodePointerFactory {

	/** Before the bean factory, which would otherwise take TreeNodes for beans */
	public static final int TREE_NODE_POINTER_FACTORY_ORDER = 50;

	public int getOrder() {
		return TREE_NODE_POINTER_FACTORY_ORDER;
	}

	public NodePointer createNodePointer(QName name, Object object, Locale locale) {
		if (object instanceof TreeNode) {
			return new TreeNodePointer(null, (TreeNode) object);
		}
		return null;
	}

	public NodePointer createNodePointer(NodePointer parent, QName name, Object object) {
		if (object instanceof TreeNode) {
			return new TreeNodePointer(parent, (TreeNode) object);
		}
		return null;
	}
}
