/*
 * Exposes a TreeNode tree to JXPath: each pointer wraps one node, child pointers are created on
 * demand by childIterator, and the only attribute offered is astname, taken from the node's
 * AstNameInformation. Children are filtered by the node test and served through
 * PointerListIterator, whose positions start at 1. Pointers compare by node identity rather than
 * node equality, and the tree is read-only, so setValue on a node or an attribute throws.
 */
package org.jalnero.repository.ast.jxpath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.annotation.TemplatesBasic;
import org.jalnero.repository.ast.annotation.astname.AstNameInformation;

/**
 * JXPath pointer to a TreeNode. The node is seen as an element named like the node, whose child
 * elements are the node's children; the name of a declaration (AstNameInformation) is its
 * attribute astname. The value of the pointer is the TreeNode itself.
 */
public class TreeNodePointer extends NodePointer {

	private static final long serialVersionUID = 1L;

	/**
	 * Attribute name matched in attributeIterator, read from the ident so the XPath attribute name
	 * and the information's ident stay the same.
	 */
	private static final String ASTNAME_ATTRIBUTE = TemplatesBasic.ASTNAME.getIdString();

	private TreeNode node;

	public TreeNodePointer(NodePointer parent, TreeNode node) {
		super(parent);
		this.node = node;
	}

	@Override
	public boolean isLeaf() {
		return !node.hasChildren();
	}

	@Override
	public boolean isCollection() {
		return false;
	}

	@Override
	public int getLength() {
		return 1;
	}

	@Override
	public QName getName() {
		return new QName(null, node.getName());
	}

	@Override
	public Object getBaseValue() {
		return node;
	}

	@Override
	public Object getImmediateNode() {
		return node;
	}

	@Override
	public void setValue(Object value) {
		throw new UnsupportedOperationException("TreeNodes cannot be changed through XPath");
	}

	@Override
	public NodeIterator childIterator(NodeTest test, boolean reverse, NodePointer startWith) {
		// Works on a copy, so the subList and reverse below never change the node's own child
		// list.
		List<TreeNode> children = new ArrayList<TreeNode>(node.getChildren());
		if (startWith != null) {
			// startWith is a sibling: going forward only the children after it remain, in reverse
			// only those before it, which are then flipped so the nearest comes first. Example:
			// children a,b,c,d with startWith c give d forward, or b,a in reverse.
			int index = children.indexOf(startWith.getImmediateNode());
			children = reverse ? children.subList(0, index) : children.subList(index + 1, children.size());
		}
		if (reverse) {
			Collections.reverse(children);
		}
		List<NodePointer> pointers = new ArrayList<NodePointer>();
		for (TreeNode child : children) {
			TreeNodePointer pointer = new TreeNodePointer(this, child);
			if (pointer.testNode(test)) {
				pointers.add(pointer);
			}
		}
		return new PointerListIterator(pointers);
	}

	@Override
	public NodeIterator attributeIterator(QName qname) {
		List<NodePointer> pointers = new ArrayList<NodePointer>();
		String name = qname.getName();
		AstNameInformation ani = (AstNameInformation) node.getInformation(TemplatesBasic.ASTNAME);
		// Answers only an unprefixed request for astname or for all attributes (*), and only when
		// the node carries a name; otherwise the iterator is empty.
		if (ani != null && qname.getPrefix() == null && (name.equals("*") || name.equals(ASTNAME_ATTRIBUTE))) {
			pointers.add(new AttributePointer(this, ASTNAME_ATTRIBUTE, ani.getAstName()));
		}
		return new PointerListIterator(pointers);
	}

	@Override
	public int compareChildNodePointers(NodePointer pointer1, NodePointer pointer2) {
		// Attributes sort before child nodes; two children are ordered by their index in this
		// node's child list.
		if (pointer1.isAttribute() != pointer2.isAttribute()) {
			return pointer1.isAttribute() ? -1 : 1;
		}
		List<TreeNode> children = node.getChildren();
		return children.indexOf(pointer1.getImmediateNode()) - children.indexOf(pointer2.getImmediateNode());
	}

	@Override
	public int hashCode() {
		// Identity hash to match equals, which compares the wrapped nodes with ==.
		return System.identityHashCode(node);
	}

	@Override
	public boolean equals(Object object) {
		return object == this || object instanceof TreeNodePointer && node == ((TreeNodePointer) object).node;
	}

	/**
	 * Iterates over a list of pointers, positions starting with 1.
	 */
	private static class PointerListIterator implements NodeIterator {

		private List<NodePointer> pointers;
		private int position = 0;

		PointerListIterator(List<NodePointer> pointers) {
			this.pointers = pointers;
		}

		public int getPosition() {
			return position;
		}

		public boolean setPosition(int position) {
			this.position = position;
			return position >= 1 && position <= pointers.size();
		}

		public NodePointer getNodePointer() {
			// Position 0 means no step has been taken yet, so the first call moves to the first
			// pointer; a position out of range, including any position on an empty list, yields
			// null.
			if (position == 0) {
				setPosition(1);
			}
			if (position < 1 || position > pointers.size()) {
				return null;
			}
			return pointers.get(position - 1);
		}
	}

	/**
	 * Pointer to an attribute of a TreeNode; its value is a string.
	 */
	private static class AttributePointer extends NodePointer {

		private static final long serialVersionUID = 1L;

		private String name;
		private String value;

		AttributePointer(TreeNodePointer parent, String name, String value) {
			super(parent);
			this.name = name;
			this.value = value;
			setAttribute(true);
		}

		@Override
		public boolean isLeaf() {
			return true;
		}

		@Override
		public boolean isCollection() {
			return false;
		}

		@Override
		public int getLength() {
			return 1;
		}

		@Override
		public QName getName() {
			return new QName(null, name);
		}

		@Override
		public Object getBaseValue() {
			return value;
		}

		@Override
		public Object getImmediateNode() {
			return value;
		}

		@Override
		public void setValue(Object value) {
			throw new UnsupportedOperationException("TreeNode attributes cannot be changed through XPath");
		}

		@Override
		public int compareChildNodePointers(NodePointer pointer1, NodePointer pointer2) {
			return 0;
		}

		@Override
		public int hashCode() {
			// Built from the same two parts as equals, the owning node pointer and the attribute
			// name; the value is not compared.
			return parent.hashCode() + name.hashCode();
		}

		@Override
		public boolean equals(Object object) {
			return object instanceof AttributePointer && parent.equals(((AttributePointer) object).parent)
					&& name.equals(((AttributePointer) object).name);
		}
	}
}
