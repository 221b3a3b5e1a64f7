/*
 * Arranges subgroups of tokens into a tree and writes that tree as XML. Each node holds one
 * SubGroup, the Group it belongs to and an inclusive range of token indexes. addChild links a
 * child to its parent, and sibling lookups use that parent's child list. makeXml walks the tree
 * depth first. Before each node's element it may append the whitespace that comes before that
 * node. Only leaf nodes write token content, which they take from their SubGroup.
 */
package org.jalnero.repository.ast.decoration;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class SubGroupNode {

	private Group group;
	private SubGroup subGroup;

	private List<SubGroupNode> children = new LinkedList<SubGroupNode>();
	/**
	 * Inclusive token indexes into the full token list. The constructor always overwrites these -1
	 * defaults, and a root over n tokens spans 0 to n-1.
	 */
	private int firstTokenIndex = -1;
	private int lastTokenIndex = -1;

	private SubGroupNode parent;

	public SubGroupNode(SubGroup subGroup, Group group, int firstTokenIndex,
			int lastTokenIndex) {
		this.subGroup = subGroup;
		this.group = group;
		this.firstTokenIndex = firstTokenIndex;
		this.lastTokenIndex = lastTokenIndex;
	}

	public Group getGroup() {
		return group;
	}

	public SubGroup getSubGroup() {
		return subGroup;
	}

	public int getFirstTokenIndex() {
		return firstTokenIndex;
	}

	public int getLastTokenIndex() {
		return lastTokenIndex;
	}

	public void addChild(SubGroupNode child) {
		children.add(child);
		// Setting the back reference here is what makes the sibling, index and root checks work.
		// Nodes that are never added keep a null parent and count as roots.
		child.parent = this;
	}

	public SubGroupNode getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public SubGroupNode getPrecedingSibling() {
		// The child index is found again on every call by a linear search of the parent's list.
		if (hasPrecedingSibling())
			return parent.getChild(getChildIndex() - 1);
		else
			return null;
	}

	public boolean hasPrecedingSibling() {
		if (parent == null)
			return false;

		if (getChildIndex() == 0)
			return false;

		return true;
	}

	public SubGroupNode getFollowingSibling() {
		if (hasFollowingSibling())
			return parent.getChild(getChildIndex() + 1);
		else
			return null;
	}

	public boolean hasFollowingSibling() {
		if (parent == null)
			return false;

		// With a single child, index 0 equals count-1, so a lone child has no following sibling.
		if (getChildIndex() == parent.getChildCount() - 1)
			return false;

		return true;
	}

	public int getChildIndex() {
		if (parent == null)
			return -1;

		// indexOf uses Object equality, so this finds this exact instance. It is -1 only for a
		// root.
		return parent.children.indexOf(this);
	}

	public boolean hasChildren() {
		if (getChildCount() > 0)
			return true;
		return false;
	}

	public List<SubGroupNode> getLeafNodes() {
		List<SubGroupNode> leafNodes = new LinkedList<SubGroupNode>();

		// Depth-first and left to right, so leaves come back in token order. A node without
		// children returns a list holding only itself.
		if (hasChildren()) {
			for (SubGroupNode child : children)
				leafNodes.addAll(child.getLeafNodes());
			return leafNodes;
		} else {
			leafNodes.add(this);
			return leafNodes;
		}
	}

	/**
	 * Returns the whitespace between the last TokenNode of the preceding
	 * sibling's SubGroup and the first TokenNode of this SubGroup. If no
	 * preceding sibling exists, returns the whitespace between position (1/1)
	 * and the first TokenNode of this SubGroup.
	 */
	public String computeSpacesBeforeSubGroup() {
		String spaces = "";
		if (hasPrecedingSibling()) {
			spaces = computeSpacesBetweenPrecedingSiblingAndThis();
		} else {
			spaces = computeSpacesBetweenFileStartAndThis();
		}
		return spaces;
	}

	private String computeSpacesBetweenPrecedingSiblingAndThis() {
		SubGroupNode precedingSibling = getPrecedingSibling();

		SubGroup precedingSubGroup = precedingSibling.getSubGroup();

		// The gap runs from the end of the preceding sibling's last token to the start of this
		// node's first token.
		TokenNode t1 = precedingSubGroup.getLastTokenNode();
		TokenNode t2 = subGroup.getFirstTokenNode();

		String spaces = t1.computeSpacesBetweenPositions(t1.getEndLine(),
				t1.getEndCol(), t2.getStartLine(), t2.getStartCol());

		return spaces;
	}

	private String computeSpacesBetweenFileStartAndThis() {

		TokenNode t = subGroup.getFirstTokenNode();

		String spaces = t.computeSpacesBetweenPositions(1, 1, t.getStartLine(),
				t.getStartCol());

		return spaces;
	}


	/**
	 * Appends this node, preceded by its leading whitespace where needed, as
	 * an element to the given parent element and returns that element.
	 */
	public Element makeXml(Element parent) {
		Document doc = parent.getOwnerDocument();

		Element e = null;
		// Dummy groups, such as the builder's root group, become a plain "_dummy_" element, and
		// makeXmlTag is not called for them.
		if (group.isDummy()) {
			e = doc.createElement("_dummy_");
		} else {
			e = group.makeXmlTag(doc);
			if (subGroup.isStart())
				e.setAttribute("groupstart", "true");
			if (subGroup.isEnd())
				e.setAttribute("groupend", "true");
		}

		// The whitespace text goes in before the element so that the XML keeps source order.
		if (spacesBeforeSubGroupNecessary()) {
			String spaces = computeSpacesBeforeSubGroup();
			Text textNode = doc.createTextNode(spaces);
			parent.appendChild(textNode);
		}
		parent.appendChild(e);

		// Inner nodes write no tokens themselves, because their tokens are written through their
		// leaf descendants.
		if (hasChildren()) {
			for (SubGroupNode child : children)
				child.makeXml(e);
		} else {
			subGroup.makeXmlFromTokenNodes(e);
		}
		
		return e;
	}

	/**
	 * if     this is root and has no children -> true
	 * else if   this is root  -> false
	 * else if  parent is not root and has the same first token index -> false
	 * else -> true
	 */
	private boolean spacesBeforeSubGroupNecessary() {

		if(isRootAndHasNoCildren())
			return true;
			
		if (isRoot())
			return false;

		// A child that starts at the same token as a non-root parent shares the whitespace already
		// written before that parent. For a parent spanning 3..9, a child at 3..5 gets no spaces
		// and its sibling at 6..9 does.
		if (!parentIsRoot()
				&& doOtherSubGroupsHaveTheSameFirstTokenIndex())
			return false;
		else
			return true;
	}

	private boolean isRootAndHasNoCildren() {
		boolean isRoot = parent == null;
		if(isRoot && !hasChildren())
			return true;
		return false;
	}

	private boolean isRoot() {
		boolean isRoot = parent == null;
		return isRoot;
	}

	private boolean parentIsRoot() {
		// Checking isRoot first keeps parent.isRoot() from running on a null parent.
		boolean parentIsRoot = !isRoot() && parent.isRoot();
		return parentIsRoot;
	}

	private boolean doOtherSubGroupsHaveTheSameFirstTokenIndex() {
		int parentFirstTokenIndex = parent.getFirstTokenIndex();
		// Only the direct parent's first index is compared, not any other sibling.
		if (parentFirstTokenIndex == firstTokenIndex)
			return true;

		return false;
	}
}
