package org.jalnero.repository.ast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.jxpath.JXPathContext;
import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.jxpath.TreeNodePointer;
import org.jalnero.repository.ast.jxpath.XPath;
import org.jalnero.repository.ast.jxpath.XPathCollection;
import org.jalnero.repository.ast.transform.ITreeNodeFilter;

/**
 * The class represents a node in a tree structure which describes and contains a parsed
 * Deft document. The class is also used to create custom transformations of the document.
 * @see TokenNode
 */
public class TreeNode implements Iterable<TreeNode>{
	
	/** Name of the node */
	protected String name;
	
	/** List of all children of the node */
	protected List<TreeNode> children = new LinkedList<TreeNode>();
	
	/** Links to the parent of the node (can be null) */
	protected TreeNode parent;
	
	/** Links to the corresponding TreeNodeRoot */
	protected TreeNodeRoot tnr;

	/** Start and end position of the node: line and column */
	private int startLine, startCol, endLine, endCol;
	
	/** Start position of the node: offset */
	private int offset;
	
	/** End position of the node: offset */
	private int endOffset;
	
	/** Length of the node in the character stream */ 
	private int length;
	
	/** Indicator if the node position is locked */
	private boolean lock;
	
	/** List of attached {@link NodeInformation} */ 
	protected List<NodeInformation> informationList = new LinkedList<NodeInformation>();

	/** Filter to test if a node is a TokenNode */
	private static TokenNodeFilter tokenNodeFilter;

	/** Comparator to sort TokenNodes based on their start offset */
	private static TreeNodeComparator treeNodeComparator = new TreeNodeComparator();
	
	/** Cached pointer to this node */
	private TreeNodePointer pointer = null;
	
	/** is used for caching, initially set to true, is changed to false after the serialization*/
	private boolean structureChanged = true;
	/** cache the tokenNodes */
	private List<TokenNode> tokenNodeCache = new LinkedList<TokenNode>();
	
	/**
	 * Constructor for a new TreeNode object who is not nil.
	 */
	public TreeNode() {
		this.name = TreeNode.class.getSimpleName();
	}
	/**
	 * @param treeNodeRoot sets pointer to Root of the whole tree
	 */
	public void setTnr(TreeNodeRoot treeNodeRoot) {
		this.tnr = treeNodeRoot;
	}
	/**
	 * Constructor for a new TreeNode object who is not nil.
	 * @param name the name of the new TreeNode object
	 */
	public TreeNode(String name) {
		if (name == null || name.equals(""))
			throw new IllegalArgumentException("TreeNode name must neither be null nor the empty string.");
		this.name = name;
		tokenNodeFilter = new TokenNodeFilter();
	}
	
	public TreeNode(String name, boolean isNil) {
		if (name == null || name.equals(""))
			throw new IllegalArgumentException("TreeNode name must neither be null nor the empty string.");
		this.name = name;
		tokenNodeFilter = new TokenNodeFilter();
	}

	/**
	 * Adds a new child to the end of the child list.
	 * @param n TreeNode to add
	 */
	public void addChild(TreeNode n) {
		if (n.parent == this)
			children.remove(n);
		addChild(children.size(), n);
		structureChanged = true;
	}

	/**
	 * Adds a new child at the given position in the child list.
	 * @param index	inserting position in the child list
	 * @param n TreeNode to add
	 */
	public void addChild(int index, TreeNode n) {
		if (n.parent != null) {
			n.parent.children.remove(n);
			n.parent.markStructureChanged();
		}
		n.parent = this;
		children.add(index, n);
		markStructureChanged();
	}

	/**
	 * Marks this node and all its ancestors as structurally changed.
	 */
	private void markStructureChanged() {
		for (TreeNode node = this; node != null; node = node.parent)
			node.structureChanged = true;
	}

	/**
	 * Removes a child from the child list
	 * @param n TreeNode to remove
	 */
	public void removeChild(TreeNode n) {
		if (children.contains(n)) {
			children.remove(n);
			n.parent = null;
			markStructureChanged();
		}
	}
	
	/**
	 * Releases this node from its parent (deletes the current node)
	 */
	public void releaseFromParent() {
		if (parent != null) {
			parent.removeChild(this);
			structureChanged = true;
		}
	}
	
	/**
	 * Replaces a TreeNode within the child list
	 * @param oldNode TreeNode to replace
	 * @param newNode TreeNode that is inserted
	 * @return True if the child could be replaced otherwise false (no change)
	 */
	public boolean replaceChild(TreeNode oldNode, TreeNode newNode) {
		if (children.contains(oldNode) && !children.contains(newNode)) {
			int index = children.indexOf(oldNode);
			if (newNode.parent != null)
				newNode.parent.removeChild(newNode);
			children.remove(index);
			oldNode.parent = null;
			newNode.parent = this;
			children.add(index, newNode);
			markStructureChanged();
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the name of the node.
	 * @return name of the node.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the parent TreeNode of this node. The parent can be null.
	 * @return parent TreeNode of this node or null if there is no parent.
	 */
	public TreeNode getParent() {
		return parent;
	}
	
	/**
	 * Returns a JXPath {@link NodePointer} to this TreeNode.
	 * The pointer is cached for performance improvements.
	 * @return A pointer into the TreeNode structure as {@link TreeNodePointer} 
	 */
	public TreeNodePointer getPointer() {
		if (pointer == null) {
			TreeNode node = getParent();
			// Top level node (direct child of root node)
			if(node == null) {
				node = getTreeNodeRoot();
			}
			assert (node != null) : "Could not get Pointer for TreeNode, TreeNodeRoot does not exist";
			pointer = new TreeNodePointer(node.getPointer(), this);
		}
		return pointer;
	}
	/**
	 * Gets the {@link TreeNodeRoot} of this tree.
	 * @return the {@link TreeNodeRoot} of this tree
	 */
	public TreeNodeRoot getTreeNodeRoot() {
		TreeNode node = this;
		while (node.getParent() != null && node.tnr == null) {
			node = node.getParent();
		}
		assert (node.tnr != null) : "Tree has no TreeNodeRoot";
		return node.tnr;
	}
	
	/**
	 * Checks whether the parent of this node is a {@link TreeNodeRoot}.
	 * @return true if the parent is a {@link TreeNodeRoot}
	 */
	public boolean isRoot() {
		TreeNode parent = this.getParent();
		if (parent != null && parent instanceof TreeNodeRoot) {
			return true;
		}
		return false;
	}
	/**
	 * Returns the list of children of the current node. List is ordered.
	 * @return list of children
	 */
	public List<TreeNode> getChildren() {
		return children;
	}
	
	/**
	 * Returns a child of the current node (given by index).
	 * @param index index of the child
	 * @return the child node
	 */
	public TreeNode getChild(int index) {
		return children.get(index);
	}

	/**
	 * Returns a sub-list of children based on a name.
	 * @param name The name of the child
	 * @return list of the children with the specified name (might be empty)
	 */
	public List<TreeNode> getChildByName(String name) {
		List<TreeNode> retList = new LinkedList<TreeNode>();
		for (TreeNode child : children) {
			if (child.getName().equals(name)) {
				retList.add(child);
			}
		}
		return retList;
	}
	/**
	 * Returns the first child of this TreeNode. If it has no children, it returns null.
	 * @return first child or null
	 */
	public TreeNode getFirstChild() {
		if (getChildCount() == 0)
			return null;
		else
			return children.get(0);
	}
	
	/**
	 * Returns the last child of this TreeNode. If it has no children, it returns null.
	 * @return last child or null
	 */
	public TreeNode getLastChild() {
		if (getChildCount() == 0)
			return null;
		else
			return children.get(getChildCount() - 1);
	}
	
	/**
	 * Returns the siblings of this node including the node itself.
	 * @return a list of siblings - only this node if it has no parent
	 */
	private List<TreeNode> getSiblingsAndSelf() {
		if (parent == null) {
			List<TreeNode> list = new LinkedList<TreeNode>();
			list.add(this);
			return list;
		} else {
			return parent.getChildren();
		}
	}
	
	/**
	 * Returns the next sibling (the node that is placed right after the current node beyond the current parent).
	 * If no node is available, it returns null.
	 * @return next sibling node or null
	 */
	public TreeNode getNextSibling() {
		List<TreeNode> siblings = getSiblingsAndSelf();
		int idx = getSiblingIndex();
		if (idx < siblings.size() - 1)
			return siblings.get(idx + 1);
		else
			return null;
	}
	
	/**
	 * Returns the previous sibling (the node that is placed right in front of the current node beyond the current parent).
	 * If no node is available, null is returned.
	 * @return previous sibling
	 */
	public TreeNode getPreviousSibling() {
		List<TreeNode> siblings = getSiblingsAndSelf();
		int idx = getSiblingIndex();
		if (idx > 0)
			return siblings.get(idx - 1);
		else
			return null;
	}
	
	/**
	 * Returns the number of children.
	 * @return size of children list
	 */
	public int getChildCount() {
		return children.size();
	}
	
	/** 
	 * Returns the index of the node in the list of siblings.
	 * @return index in sibling list or -1
	 */
	public int getSiblingIndex() {
		return getSiblingsAndSelf().indexOf(this);
	}

	/**
	 * Returns true if the TreeNode has children
	 * @return true if it has children else false 
	 */
	public boolean hasChildren() {
		return !getChildren().isEmpty();
	}

	/**
	 * Serializes the current node and all its descendants. All TokenNodes are placed in a linear list.
	 * This method could be used for rebuilding the document conform representation of the document.
	 * This method does not cache the results
	 * 
	 * @param list A preinitialized list which is used for storing TokenNodes
	 */
	public void serialize(List<TokenNode> list) {
		// Create a walker to search for all children
		TreeWalker tw = new TreeWalker(this, tokenNodeFilter);
		while (tw.hasNext()) {
			TreeNode tn = tw.next();
			list.add((TokenNode) tn);
		}
		Collections.sort(list, treeNodeComparator);
	}
	
	/**
	 * Serializes the current node and all its descendants. All TokenNodes are placed in a linear list and returned
	 * This results are cached for reuse in this class {@link #serialize(List)}
	 * 
	 * @return a newly initialized List which contains the TokenNodes
	 */
	public List<TokenNode> serialize() {
		if (structureChanged) {
			List<TokenNode> list = new LinkedList<TokenNode>();
			serialize(list);
			// clean cache
			this.structureChanged = false;
			this.tokenNodeCache.clear();
			this.tokenNodeCache.addAll(list);
			return list;			
		} else {
			return new LinkedList<TokenNode>(this.tokenNodeCache);
		}
	}
	
	/**
	 * Returns all descendants of the TreeNode. The descendant list is ordered linearly like it would be if the tree
	 * structure of the parse tree is erased.
	 * @return list of TreeNodes (descendants)
	 */
	public List<TreeNode> getDescendants() {
		List<TreeNode> descendants = new LinkedList<TreeNode>();
		for (TreeNode child : getChildren()) {
			descendants.add(child);
			descendants.addAll(child.getDescendants());
		}
		return descendants;
	}
	
	/**
	 * Returns all ancestors of the current TreeNode. The list should be ordered from deeper levels to higher levels.
	 * @return list of TreeNodes (ancestors)
	 */
	public List<TreeNode> getAncestors() {
		List<TreeNode> ancestors = new LinkedList<TreeNode>();
		if (parent != null) {
			ancestors.add(parent);
			ancestors.addAll(parent.getAncestors());
		}
		return ancestors;
	}
	
	/**
	 * Returns a (short) string description of the node
	 * @return new String describing the current node
	 */
	public String toString() {
		return new StringBuilder("TreeNode: ").append(name).toString();
	}

	/** 
	 * Returns the position information of the node
	 * @return new position object containing the node position
	 * @see Position
	 */
	public Position getPosition() {
		return new Position(getStartLine(), getStartCol(), getEndLine(), getEndCol(), getOffset(), getLength());
	}
	
	/**
	 * Returns the start line of the node, using locked start information if available.
	 * Otherwise the information is estimated from the child node.
	 * @return line number
	 */
	public int getStartLine() {
		return lock ? startLine : getFirstChild().getStartLine();
	}

	/**
	 * Returns the start column of the node, using locked start information if available.
	 * Otherwise the information is estimated from the child node.
	 * @return column number
	 */
	public int getStartCol() {
		return lock ? startCol : getFirstChild().getStartCol();
	}

	/**
	 * Returns the end line of the node, using locked end information if available.
	 * Otherwise the information is estimated from the child node.
	 * @return line number
	 */
	public int getEndLine() {
		return lock ? endLine : getLastChild().getEndLine();
	}

	/**
	 * Returns the end column of the node, using locked end information if available.
	 * Otherwise the information is estimated from the child node.
	 * @return column number
	 */
	public int getEndCol() {
		return lock ? endCol : getLastChild().getEndCol();
	}

	/**
	 * Returns the offset of the node, using locked information if available.
	 * Otherwise the information is estimated from the child node.
	 * @return offset
	 */
	public int getOffset() {
		return lock ? offset : getFirstChild().getOffset();
	}

	/**
	 * Returns the offset of the end position, using locked information if available.
	 * Otherwise the information is estimated from the child node.
	 * @return end offset
	 */
	public int getEndOffset() {
		return lock ? endOffset : getLastChild().getEndOffset();
	}

	/**
	 * Returns the length of the node, using locked information if available.
	 * Otherwise the information is estimated from the child node.
	 * @return length of the node
	 */
	public int getLength() {
		return lock ? length : (getEndOffset()-getOffset());
	}

	public void lock() {
		if (!lock) {
			if (hasChildren()) {
				startLine = getStartLine();
				endLine = getEndLine();
				startCol = getStartCol();
				endCol = getEndCol();
				offset = getOffset();
				endOffset = getEndOffset();
				length = getLength();
				for (TreeNode child : children)
					child.lock();
			}
			lock = true;
		}
	}

	protected void setOffset(int offset) {this.offset = offset;}
	
	protected void setEndOffset(int endOffset) {this.endOffset = endOffset;}
	
	public void unlock() {
		lock = false;
		for (TreeNode child : children)
			child.unlock();
	}
	
	public boolean isLocked() {
		return lock;
	}
	
	public List<NodeInformation> getInformation() {
		return informationList;
	}
	
	/**
	 * Returns an information object based on a given Ident. Returns null if there is no information object attached with this Ident.
	 * @param ident Ident
	 * @return NodeInformation object or null
	 */
	public NodeInformation getInformation(Ident ident) {
		for (NodeInformation information : informationList) {
			if (information.getIdent().equals(ident))
				return information;
		}
		return null;
	}
	
	/**
	 * Returns an information object based on a given Ident (String version). Returns null if there is no information object attached with this Ident.
	 * @param ident Ident
	 * @return NodeInformation object or null
	 */
	public NodeInformation getInformation(String ident) {
		for (NodeInformation information : informationList) {
			if (information.getIdent().getIdString().equals(ident))
				return information;
		}
		return null;
	}

	/**
	 * Checks if an information with the specified ID exists
	 * @param ident Ident
	 * @return True if information exists otherwise False
	 */
	public boolean hasInformation(Ident ident) {
		if (getInformation(ident) != null)
			return true;
		else
			return false;
	}

	/**
	 * Checks if an information with the specified String ID exists
	 * @param ident Ident
	 * @return True if information exists otherwise False
	 */
	public boolean hasInformation(String ident) {
		if (getInformation(ident) != null)
			return true;
		else
			return false;
	}

	/**
	 * Adds an information to the current node. If an information with the same Ident exist it
	 * will be replaced by the new information.<br>
	 * To avoid substitution of existing information with an attached Ident, check upfront using
	 * {@link #hasInformation(Ident)}.
	 * 
	 * @param information NodeInformation containing the data
	 */
	public void addInformation(NodeInformation information) {
		NodeInformation oldInf = getInformation(information.getIdent());
		if (oldInf != null)
			this.informationList.remove(oldInf);
		this.informationList.add(information);
	}
	
	/**
	 * Gets all descendants of this node which have some information annotated on them.
	 * 
	 * @param ident The information which is annotated
	 * @return List of descendants carrying the Information
	 */
	public List<TreeNode> getDescendants(Ident ident) {
		List<TreeNode> retList = new ArrayList<TreeNode>();
		getDescendants(this, retList, ident);
		return retList;
	}
	
	private void getDescendants(TreeNode rootNode, List<TreeNode> result, Ident ident) {
		boolean found = false;
		for (NodeInformation info : rootNode.getInformation()){
			if (info.getIdent().equals(ident))
				found = true;
		}
		if (found) {
			result.add(rootNode);
		} else {
			for (TreeNode child : rootNode.getChildren()) {
				getDescendants(child, result, ident);
			}
		}
	}
	
	/**
	 * Returns an iterator which walks the tree <b>without</b> a filter in document order. This means,
	 * the iteration does not follow the tree structure but tries to walk the tree by the structural
	 * appearance in the document for which it was created.
	 */
	@Override
	public Iterator<TreeNode> iterator() {
		return new TreeWalker(this, null);
	}
	
	/**
	 * Executes an xPath query as a string (without any attributes)
	 * @param query query to execute as string
	 * @return list of nodes that fulfill the XPath pattern
	 */
	public List<TreeNode> executeXPathQuery(String query) {
		LinkedList<TreeNode> result = new LinkedList<TreeNode>();	
		JXPathContext context = getTreeNodeRoot().getContext().getRelativeContext(this.getPointer());
		Iterator<?> iter = context.iterate(query);
		while (iter.hasNext()) {
			Object value = iter.next();
			assert value instanceof TreeNode : "The selected value was not an instance of TreeNode.";
			result.add((TreeNode)value);
		}
		return result;
	}
	
	/**
	 * Executes an xPath query 
	 * @param xPath query to execute
	 * @return list of nodes that fulfill the XPath pattern
	 */
	public List<TreeNode> executeXPathQuery (XPath xPath) {
		return executeXPathQuery(xPath.toString());
	}
	
	
	/**
	 * Executes a list of XPath statements (joins the results together)
	 * @param xPaths list with XPaths to execute
	 * @return list of nodes fullfilling the given queries
	 */
	public List<TreeNode> executeXPathQueries (XPathCollection xPaths) {
		List<TreeNode> result = new LinkedList<TreeNode>();
		for (XPath xPath : xPaths) {
			List<TreeNode> singleResult = executeXPathQuery (xPath);
			result.addAll(singleResult);
		}
		return result;
	}
	/**
	 * Evaluates an xPath query as a string (without any attributes)
	 * @param query query to execute as string
	 * @return list of values selected by the query
	 */
	public List<Object> evaluateXPath(String query) {
		LinkedList<Object> result = new LinkedList<Object>();	
		JXPathContext context = getTreeNodeRoot().getContext().getRelativeContext(this.getPointer());
		Iterator<?> iter = context.iterate(query);
		while (iter.hasNext()) {
			Object value = iter.next();
			result.add(value);
		}
		return result;
	}
	
	/**
	 * Serializes the current TreeNode back to a readable text representation.
	 * 
	 * @return text of the current TreeNode
	 */
	public String getTextContent() {
		StringBuilder sb = new StringBuilder();
		List<TokenNode> lTokens = serialize();
		TokenNode tnPrev = null;
		for (TokenNode tn : lTokens) {
			if (tnPrev != null) {
				sb.append(tnPrev.getToken().getText());
				String spaces = computeSpacesBetweenPositions(tnPrev.getEndLine(), tnPrev.getEndCol(), tn.getStartLine(), tn.getStartCol());
				sb.append(spaces);
			}
			tnPrev = tn;
		}
		if (tnPrev != null)
			sb.append(tnPrev.getToken().getText());
		return sb.toString();
	}
	/**
	 * Filter which filters for TokenNodes
	 */
	private class TokenNodeFilter implements ITreeNodeFilter {
		public boolean accept(TreeNode node) {
			return (node instanceof TokenNode) ? true : false;
		}
	}
	
	public String computeSpacesBetweenPositions(int prevLine, int prevCol, int nextLine, int nextCol) {
		StringBuilder sb = new StringBuilder();
		if (prevLine < nextLine) {
			// compute new rows
			for (int i = prevLine; i < nextLine; i++)
				sb.append("\n");
			// compute spaces between last new line and next position
			for (int i = 1; i < nextCol; i++)
				sb.append(" ");
		} else {
			if (prevCol < nextCol) {
				for (int i = prevCol; i < nextCol; i++)
					sb.append(" ");
			}
		}
		return sb.toString();
	}
	
	public String computeSpacesBetweenTokens(Token prevToken, Token nextToken) {
		int prevLine = prevToken.getEndLine();
		int prevCol = prevToken.getEndCol();
		int nextLine = nextToken.getLine();
		int nextCol = nextToken.getCol();
		return computeSpacesBetweenPositions(prevLine, prevCol, nextLine, nextCol);
		
	}
	public String computeSpacesBetweenNodes(TreeNode followingNode) {
		int prevLine = getEndLine();
		int prevCol = getEndCol();
		int nextLine = followingNode.getStartLine();
		int nextCol = followingNode.getStartCol();
		return computeSpacesBetweenPositions(prevLine, prevCol, nextLine, nextCol);
		
	}
}
