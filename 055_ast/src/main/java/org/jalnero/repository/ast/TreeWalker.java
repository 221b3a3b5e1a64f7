package org.jalnero.repository.ast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.jalnero.repository.ast.transform.ITreeNodeFilter;

/**
 * Realizes a TreeWalker Interface (NodeIterator). The TreeWalker is a tree-like Iterator. It iterates through
 * all nodes of the current tree (or subtree). Additionally allows all kinds of navigation between nodes (firstChild, lastChild,
 * etc.). All methods are synchronized via the current node position. The iterator can be highly customized by adding
 * filters. 
 * 
 * The context of the document (DTD) is not considered. 
 */
public class TreeWalker implements Iterator<TreeNode> {
	/** Start node of the TreeWalker */
	private TreeNode root;
	
	/** The filter currently used by the TreeWalker */
	private ITreeNodeFilter filter;
	
	/** Current position of the TreeWalker (current node) */
	private TreeNode current;
	
	/**
	 * Used for handling special cases like:
	 * 		root
	 * 		|
	 * 		nodeA
	 * In this case, nodeA is a leaf. 
	 * But a tree with only a rootNode might be built as well.
	 */
	private boolean rootIsLeaf = false;
	
	/** Used for caching children */
	private Map<TreeNode, List<TreeNode>> childrenCache = new HashMap<TreeNode, List<TreeNode>>();
	
	/**
	 * Filters all TreeNodes without any restrictions
	 */
	private class AcceptAllFilter implements ITreeNodeFilter {
		public boolean accept(TreeNode node) {
			// Accepts all nodes
			return true;
		}
	}
	
	/**
	 * Creates a new TreeWalker for a specific TreeNode. If there is a subtree initialized
	 * the walker iterates through the subtree. As a filter an AcceptAllFilter is used (default).
	 * @param root
	 */
	public TreeWalker(TreeNode root) {
		this(root, null);
	}

	/**
	 * Creates a new TreeWalker for a specific TreeNode. If there is a subtree initialized
	 * the walker iterates through the subtree. A filter can be set to restrict the iteration.
	 * @param root start node of the iteration
	 * @param filter filter for restricting which nodes are selected when
	 */
	public TreeWalker(TreeNode root, ITreeNodeFilter filter) {
		if (root == null) 
			throw new IllegalArgumentException("root must not be null");
			
		if (root instanceof TreeNodeRoot) {
			this.root = root.getFirstChild();
		} else {
			this.root = root;
		}
		this.current = root;
		if (filter == null) {
			this.filter = new AcceptAllFilter();
		} else {
			this.filter = filter;
		}
		rootIsLeaf = children(root).isEmpty();
	}
	
	/**
	 * Returns the current node of the iterator.
	 * @return current node
	 */
	public TreeNode getCurrentNode() {
		return current;
	}
	
	/**
	 * Sets a new node as the current node of the iterator.
	 * Example:
	 *   TreeWalker tw = new TreeWalker(rootNode, myFilter);
	 *   tw.setCurrentNode(someDefaultNode);
	 * @param currentNode new current node
	 */
	public void setCurrentNode(TreeNode currentNode) {
		current = currentNode;
	}	

	/**
	 * Returns the filter currently used by the iterator
	 * @return filter with nodes for visible and not-visible nodes
	 */
	public ITreeNodeFilter getFilter() {
		return filter;
	}
	
	/**
	 * Returns the first node of the filtered subtree contained in this iterator.
	 * @return the root node
	 */
	public TreeNode getRoot() {
		return root;
	}
	
	/**
	 * Returns the first child of the current node using the set filter and moves the 
	 * current node position to the first child if there is one.
	 * @return first child or null (no children)
	 */
	public TreeNode firstChild() {
		TreeNode tn = findFirstChild();
		if(tn != null) {
			current = tn;
		}
		return tn;
	}
	
	/**
	 * Searches for the first child of the current node without changing the current node position.
	 * @return first child or null
	 */
	private TreeNode findFirstChild() {
		List<TreeNode> children = children();
		if (children.isEmpty()) {
			return null;
		}
		return children.get(0);		
	}
	
	/**
	 * Returns the last child of the current node using the set filter and moves the 
	 * current node position to the last child if there is one. 
	 * @return last child or null (no children)
	 */
	public TreeNode lastChild() {
		TreeNode tn = findLastChild();
		if(tn != null) {
			current = tn;
		}
		return tn;
	}
	
	/**
	 * Searches for the last child of the current node without changing the current node position.
	 * @return last child or null
	 */
	private TreeNode findLastChild() {	
		List<TreeNode> children = children();
		if (children.isEmpty()) {
			return null;
		}
		return children.get(children.size() - 1);
	}
	
	/**
	 * Returns the next node after the current node using the set filter and moves the 
	 * current node position to it. The next node can be a child of the current node, a sibling node of the
	 * current node or a sibling of an ancestor of the current node.
	 * @return next node or null
	 */
	public TreeNode nextNode(){
		TreeNode tn = findNextNode(current);
		if(tn != null) {
			current = tn;
		}
		return tn;
	}
	
	/**
	 * Searches the next descendant node of a given node. The current node position is not changed.
	 * @param start start node
	 * @return next node or null
	 */
	private TreeNode findNextNode(TreeNode start) {
		if (rootIsLeaf) {
			return null; // Tree root is leaf, no next node
		}
		TreeNode firstChild = findFirstChild();
		// The current node has a child which is the next node we're looking for.
		if (firstChild != null) {
			return firstChild;

		// The current node has no child but a sibling, which is the next node we're looking for.
		} else {
			TreeNode nextSibling = findNextSibling(start);			
			if (nextSibling != null) {
				return nextSibling;
				
			// Neither a child, nor a sibling was found. Find the next sibling of the next but one ancestor ...
			} else {
				TreeNode parent = start;
				TreeNode tn = null;
				boolean isLastInList = false;
				boolean reachedRoot = false;
				do {
					tn = parent;
					parent = findParentNode(tn);
					List<TreeNode> list = children(parent);
					isLastInList = isLastInList(tn, list);
					reachedRoot = (parent == root);
				// Go back within the tree until there is an ancestor who is not the last in its list or we reached the root.
				} while (isLastInList && !reachedRoot);
				// found an ancestor who is not the last in its list
				if (!isLastInList) {
					TreeNode ret = findNextSibling(tn);
					return ret;
				// the root is the last in its list, so does not have a following sibling => no next node exists
				} else {
					return null;
				}
			}
		}		
	}
	
	/**
	 * Returns the next sibling node of the current node. The current node position is set to the sibling node. 
	 * @return sibling node or null (current node is last sibling)
	 */
	public TreeNode nextSibling() {
		TreeNode tn = findNextSibling(current);
		if (tn != null) {
			current = tn;
		}
		return tn;
	}
	
	/**
	 * Searches a following sibling node of a given node. The current node position is not changed.
	 * @param start start node
	 * @return next sibling node or null
	 */
	private TreeNode findNextSibling(TreeNode start) {
		TreeNode parent = findParentNode(start);
		List<TreeNode> children = children(parent);
		if (children.isEmpty() || isLastInList(start, children)) {
			return null;
		}
		int posInList = posInList(start, children);
		return children.get(posInList + 1);
	}

	/**
	 * Returns the parent node of the current node using the set filter. The current node position is set to the 
	 * parent node.
	 * @return parent node or null (current node is root)
	 */
	public TreeNode parentNode() {
		TreeNode tn = findParentNode(current);
		if (tn != null) {
			current = tn;
		}
		return tn;
	}
	
	/**
	 * Searches the parent node of a given node. The current node position is not changed.
	 * @param start start node
	 * @return parent node or null (root)
	 */
	private TreeNode findParentNode(TreeNode start) {
		if (start == root) {
			return null;
		}
		TreeNode parent = start.getParent();
		while (parent != null && parent != root) {
			if (filter.accept(parent)) {
				break;
			}
			parent = parent.getParent();
		}
		return parent;
	}
	
	public List<TreeNode> children () {
		return children(current);
	}

	/**
	 * Returns the children of a node using the filter from the iterator. 
	 * @param node node which children will be selected
	 * @return list of all children (might me empty, but never null)
	 */
	private List<TreeNode> children(TreeNode node) {
		if (node == null)
			return new LinkedList<TreeNode>();
		if (childrenCache.containsKey(node))
			return childrenCache.get(node);
	
		List<TreeNode> unfilteredChildren = node.getChildren();
		List<TreeNode> filteredChildren = new LinkedList<TreeNode>(unfilteredChildren);
		
		List<Integer> filteredPositions = new LinkedList<Integer>();
		int pos = 0;
		for (TreeNode tn : unfilteredChildren) {
			if (!filter.accept(tn)) {
				// this node is filtered, its children might be filtered as well
				filteredPositions.add(pos);
			}
			pos++;
		}
		
		// Replace the filtered children in descending position order, 
		// so there is no shift in the positions still to be replaced
		for (int i = filteredPositions.size() - 1; i >= 0; i--) {
			pos = filteredPositions.get(i);
			
			List<TreeNode> c = children(unfilteredChildren.get(pos));
			
			filteredChildren.remove(pos);
			filteredChildren.addAll(pos, c);
		}
		childrenCache.put(node, filteredChildren);
		return filteredChildren;
	}

	/**
	 * Returns the index of the current node in a given list. If the node is not part of
	 * the list, it returns -1 (invalid).
	 * @param list list for searching
	 * @return index of node or -1 (invalid node)
	 */
	private int posInList(List<TreeNode> list) {
		return posInList(current, list);
	}

	/**
	 * Returns the index of a node in a given list. If the node is not part of
	 * the list, it returns -1 (invalid).
	 * @param listToCheck list for searching
	 * @return index of node or -1 (invalid node)
	 */
	private int posInList(TreeNode node, List<TreeNode> listToCheck){
		// relies on unique nodes
		int pos = -1;
		for (TreeNode n : listToCheck) {
			pos++;
			if (n == node) {
				return pos;
			}
		}
		return -1;
	}
	
	/**
	 * Checks if the given node is the last node in a given list.
	 * @param list list for searching
	 * @return true if the given node is the last node in the list
	 */
	private boolean isLastInList(TreeNode node, List<TreeNode> list) {
		if (list.size() > 0) {
			if (list.get(list.size() - 1) == node) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks if there is a next node in the tree. It checks over the current subtree. It searches for all
	 * typed TreeNodes (not only for children). If the end of the tree is reached false is returned. 
	 * @return true for following tree-nodes or false (end of tree reached)
	 */
	public boolean hasNext() {
		TreeNode next = findNextNode(current);
		if (next != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the next TreeNode of the iteration. This is the TreeWalker implementation of the Iterator pattern.
	 * If there is no next node an {@link NoSuchElementException} is thrown.
	 * @return next node
	 */
	public TreeNode next() {
		if (!hasNext())
			throw new NoSuchElementException();
		nextNode();
		return current;
	}

	/**
	 * The function is not supported. Use the methods of the TreeNodes to remove the current node.
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
