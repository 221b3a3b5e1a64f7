/*
 * Merges the nodes of a foreign syntax tree into a base tree that covers the same token offsets.
 * combineTrees strips virtual tokens from both trees and caches the base tree's serialized tokens.
 * It then flattens foreign nodes the configuration marks for removal and inserts each top-level
 * foreign node under the deepest base node whose range covers it. Insertion moves base nodes lying
 * wholly inside the new node beneath it; when two ranges cross, one node is split at the other's
 * end into linked SplitTreeNode pieces. Nodes left without children are pruned last, and the
 * fields are set per call, so combineTrees must run before any helper.
 */
package org.jalnero.repository.ast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jalnero.repository.ast.annotation.NodeInformation;

public class AstCombiner {
	private static Logger logger = Logger.getLogger(AstCombiner.class); 
	
	/**
	 * Base-tree tokens in serialized order, captured after virtual tokens are removed;
	 * determineStartOffset and determineEndOffset scan it to widen node ranges.
	 */
	private List<TokenNode> serializedNodeList;
	private MergeConfiguration config;
	
	public void combineTrees(TreeNode baseTree, TreeNode foreignTree, MergeConfiguration config) {
		this.config = config;
		baseTree.lock();
		foreignTree.lock();
		removeVirtualTokens(baseTree);
		// The snapshot is taken before any foreign node is inserted into the base tree.
		this.serializedNodeList = new ArrayList<TokenNode>(baseTree.serialize());
		removeVirtualTokens(foreignTree);
		removeUnwantedNodes(foreignTree);
		// Iterates over a copy because each child is detached from the foreign tree inside the
		// loop.
		List<TreeNode> lForeignTreeNodes = copy(foreignTree.getChildren());
		for (TreeNode tn : lForeignTreeNodes) {
			foreignTree.removeChild(tn);
			TreeNode nParentInBaseTreeForForeignNodes = findSpanningNode(baseTree, tn);
			insert(nParentInBaseTreeForForeignNodes, tn);
		}
		// Insertion and splitting can leave non-token nodes without children; they are pruned
		// before the base tree is unlocked.
		removeEmptyNodes(baseTree);
		baseTree.unlock();
	}
	
	/**
	 * With no crossing sibling, childToAdd is added at its offset position and parent's children
	 * lying wholly inside its range are re-inserted beneath it, recursively. Otherwise the
	 * crossing pair is split so the pieces nest, and the pieces are inserted again.
	 */
	private void insert(TreeNode parent, TreeNode childToAdd) {
		TreeNode incompatibleSibling = getIncompatibleSibling(parent, childToAdd);
		if (incompatibleSibling == null) {
			List<TreeNode> lNodesToMove = findNodesToMove(parent, childToAdd);
			int indexForChild = findIndex(parent, childToAdd);
			parent.addChild(indexForChild, childToAdd);
			for (TreeNode tn : lNodesToMove) {
				parent.removeChild(tn);
				TreeNode newParent = findSpanningNode(childToAdd, tn);
				insert(newParent, tn);
			}
			return;
		} else {
			logger.debug(incompatibleSibling + " (" + incompatibleSibling.getOffset() + ".." + incompatibleSibling.getEndOffset() + ") and " + childToAdd + " (" + childToAdd.getOffset() + ".." + childToAdd.getEndOffset() + ") are incompatible.");
			// Sibling starts first: e.g. sibling 0..10 and child 5..15 split the child at 10 into
			// 5..10, which goes inside the sibling, and 10..15, which is retried under parent.
			if (incompatibleSibling.getOffset() < childToAdd.getOffset()) {
				List<SplitTreeNode> lsplit = split(incompatibleSibling, childToAdd);
				SplitTreeNode split1 = lsplit.get(0);
				SplitTreeNode split2 = lsplit.get(1);
				assert getIncompatibleSibling(incompatibleSibling, split1) == null;
				assert getIncompatibleSibling(incompatibleSibling, split2) == null;
				split1.releaseFromParent();
				TreeNode newParent = findSpanningNode(incompatibleSibling, split1);
				insert(newParent, split1);
				split2.releaseFromParent();
				insert(parent, split2);
				return;
			} else {
				// Child starts first: the sibling is split at the child's end, its first piece is
				// placed inside the child, and the child is then inserted again.
				List<SplitTreeNode> lSplit = split(childToAdd, incompatibleSibling);
				SplitTreeNode split1 = lSplit.get(0);
				split1.releaseFromParent();
				TreeNode newParent = findSpanningNode(childToAdd, split1);
				insert(newParent, split1);
				insert(parent, childToAdd);
			}
		}
	}
	
	/**
	 * Returns nMain's children whose range lies within nOther's, bounds inclusive, so an equal
	 * range also counts.
	 */
	private List<TreeNode> findNodesToMove(TreeNode nMain, TreeNode nOther) {
		List<TreeNode> lRet = new LinkedList<TreeNode>();
		for (TreeNode n : nMain.getChildren()) {
			if (n.getOffset() >= nOther.getOffset() && n.getEndOffset() <= nOther.getEndOffset()) {
				lRet.add(n);
			}
		}
		return lRet;
	}
	
	/**
	 * Descends into the first child whose possibly widened range contains foreignNode's range and
	 * returns the deepest such node, or root if no child qualifies.
	 */
	private TreeNode findSpanningNode(TreeNode root, TreeNode foreignNode) {
		int fitFrom = foreignNode.getOffset();
		int fitTo = foreignNode.getEndOffset();
		for (TreeNode tn : root.getChildren()) {
			int tnStart = determineStartOffset(tn);
			int tnEnd = determineEndOffset(tn);
			// An end of -1 from determineEndOffset means no base token starts at or after the
			// node's end, so the range is treated as open to the end.
			if (tnStart <= fitFrom && (tnEnd >= fitTo || (tnEnd == -1 && !isVirtual(tn)))) {
				return findSpanningNode(tn, foreignNode);
			}
		}
		return root;
	}
	
	/**
	 * Precondition: nReference starts before nodeToSplit and ends strictly inside it; the cut is
	 * made at nReference's end offset.
	 */
	private List<SplitTreeNode> split(TreeNode nReference, TreeNode nodeToSplit) {
		assert nReference.getOffset() < nodeToSplit.getOffset() && nReference.getEndOffset() > nodeToSplit.getOffset() 
			: "Nodes nReference (" + nReference + ") and nToSplit (" + nodeToSplit + ") are not incompatible, so nToSplit cannot be split";
		
		int splitOffset = nReference.getEndOffset();
		
		List<TreeNode> lNodesToSplit = findDescendantsToSplit(splitOffset, nodeToSplit);
		// Deepest straddling descendants are split first, so when an ancestor is split its
		// children already end on one side of the cut and can be sorted by end offset.
		Collections.reverse(lNodesToSplit);
		for (TreeNode n : lNodesToSplit) {
			splitAt(splitOffset, n);
		}
		List<SplitTreeNode> list = splitAt(splitOffset, nodeToSplit);
		return list;
	}

	/**
	 * Replaces nodeToSplit with two SplitTreeNode pieces at its sibling position and returns them
	 * in order. Both pieces receive all its node information; children ending at or before
	 * splitOffset go to the first piece, the rest to the second, while a leaf has its range cut at
	 * splitOffset.
	 */
	private List<SplitTreeNode> splitAt(int splitOffset, TreeNode nodeToSplit) {
		List<SplitTreeNode> list = new LinkedList<SplitTreeNode>();
		SplitTreeNode n1 = new SplitTreeNode(nodeToSplit);
		SplitTreeNode n2 = new SplitTreeNode(nodeToSplit);
		
		// A node that is already a split piece keeps its chain: the two new pieces are spliced in
		// between its predecessor and successor.
		if (nodeToSplit instanceof SplitTreeNode) {
			SplitTreeNode stn = (SplitTreeNode) nodeToSplit;
			SplitTreeNode oldSuccessor = stn.getSuccessor();
			SplitTreeNode oldPredecessor = stn.getPredecessor();
			n1.setSuccessor(n2);
			n2.setPredecessor(n1);
			if (oldPredecessor != null) {
				oldPredecessor.setSuccessor(n1);
				n1.setPredecessor(oldPredecessor);
			}
			if (oldSuccessor != null) {
				oldSuccessor.setPredecessor(n2);
				n2.setSuccessor(oldSuccessor);
			}
		} else {
			n1.setSuccessor(n2);
			n2.setPredecessor(n1);
		}

		
		for (NodeInformation ni : nodeToSplit.getInformation()) {
			n1.addInformation(ni);
			n2.addInformation(ni);
		}
		if (nodeToSplit.hasChildren()) {
			for (TreeNode c : copy(nodeToSplit.getChildren())) {
				nodeToSplit.removeChild(c);
				if (c.getEndOffset() <= splitOffset)
					n1.addChild(c);
				else
					n2.addChild(c);
			}
			n1.lock();
			n2.lock();
		} else {
			n1.setEndOffset(splitOffset);
			n2.setOffset(splitOffset);
		}
		TreeNode parent = nodeToSplit.getParent();
		if (parent != null) {
			int pos = nodeToSplit.getSiblingIndex();
			parent.removeChild(nodeToSplit);
			parent.addChild(pos, n1);
			parent.addChild(pos+1, n2);
		}
		list.add(n1);
		list.add(n2);
		return list;
	}

	/**
	 * Follows only the first child at each level that strictly straddles offset, giving a top-down
	 * path; a child starting or ending exactly at offset needs no split.
	 */
	private List<TreeNode> findDescendantsToSplit(int offset, TreeNode node) {
		List<TreeNode> list = new LinkedList<TreeNode>();
		for (TreeNode c : node.getChildren()) {
			if (c.getOffset() < offset && c.getEndOffset() > offset) {
				list.add(c);
				List<TreeNode> recursionResult = findDescendantsToSplit(offset, c);
				list.addAll(recursionResult); 
				return list;
			}
		}
		return list;
	}
	
	/**
	 * Returns the first child of parent whose range crosses child's, meaning one starts strictly
	 * inside the other and ends strictly beyond it; nested, equal or disjoint ranges are
	 * compatible.
	 */
	private TreeNode getIncompatibleSibling(TreeNode parent, TreeNode child) {
		int cStart = child.getOffset();
		int cEnd = child.getEndOffset();
		for (int index=0; index<parent.getChildCount(); index++) {
			TreeNode sibling = parent.getChild(index);
			int sStart = sibling.getOffset();
			int sEnd = sibling.getEndOffset();
			if (sStart < cStart && sEnd > cStart && sEnd < cEnd)
				return sibling;
			sStart = sibling.getOffset();
			sEnd = sibling.getEndOffset();			
			if (cStart < sStart && cEnd > sStart && cEnd < sEnd)
				return sibling;
		}
		return null;
	}
	
	/**
	 * Index of the first child starting strictly after nOther, so a node with the same start as an
	 * existing child goes after it; the list end if none.
	 */
	private int findIndex(TreeNode nMain, TreeNode nOther) {
		int startOffset = nOther.getOffset();
		for (int i=0; i<nMain.getChildCount(); i++) {
			TreeNode child = nMain.getChild(i);
			if (child.getOffset() > startOffset) {
				return i;
			}
		}
		return nMain.getChildCount();
	}
	
	/**
	 * If inserting before the node is forbidden, the start offset is moved back
	 * to the end of the preceding token of the base tree.
	 */
	private int determineStartOffset(TreeNode node) {
		int offset = node.getOffset();
		if (!config.isInsertBeforeForbidden(node.getName())) {
			return offset;
		}
		// Finds the first token ending past the node's start and returns the end of the token
		// before it; e.g. tokens 0..3, 4..9, 10..12 and a node at 10 give 9, so a foreign node
		// starting at 9 nests inside rather than precedes it.
		for (int i = 0; i < serializedNodeList.size(); i++) {
			TokenNode tn = serializedNodeList.get(i);
			int tnEndOffset = tn.getEndOffset();
			if (tnEndOffset > offset) {
				if (i == 0)
					return 0;
				return serializedNodeList.get(i-1).getEndOffset();
			}
		}
		assert false;
		return -2;
	}
	
	private int determineEndOffset(TreeNode node) {
		int endOffset = node.getEndOffset();
		if (!config.isInsertAfterForbidden(node.getName())) {
			return endOffset;
		}
		// Returns the start of the first token at or after the node's end; with the same tokens, a
		// node ending at 9 gives 10.
		for (int i = 0; i < serializedNodeList.size(); i++) {
			TokenNode tn = serializedNodeList.get(i);
			int tnOffset = tn.getOffset();
			if (tnOffset >= endOffset)
				return tnOffset;
			// Reaching the last token without a match yields -1, which findSpanningNode reads as
			// an open end.
			if (i == serializedNodeList.size() - 1) // last node
				return -1;
		}
		assert false;
		return -2;
	}
	
	/**
	 * Virtual nodes carry -1 for both offsets.
	 */
	private boolean isVirtual(TreeNode node) {
		if (node.getOffset() == -1 && node.getEndOffset() == -1)
			return true;
		return false;
	}
	
	
	/**
	 * Detaches every token with virtual offsets so it takes no part in range comparisons.
	 */
	private void removeVirtualTokens(TreeNode root) {
		for (TokenNode node : root.serialize()) {
			if (isVirtual(node))
				node.releaseFromParent();
		}
	}
	
	/**
	 * A node the configuration marks for removal, other than the root, is replaced in place by its
	 * children in their original order, and each promoted child is processed in turn.
	 */
	private void removeUnwantedNodes(TreeNode node) {
		if (config.shallBeRemoved(node.getName()) && node.getParent() != null) {
			int pos = node.getSiblingIndex();
			TreeNode parent = node.getParent();
			parent.removeChild(node);
			int i = 0;
			List<TreeNode> lChildren = copy(node.getChildren());
			for (TreeNode nodeToMove : lChildren) {
				parent.addChild(pos + i, nodeToMove);
				i++;
			}
			for (TreeNode nodeToMove : lChildren) {
				removeUnwantedNodes(nodeToMove);
			}
		}
		for (TreeNode n : copy(node.getChildren())) {
			removeUnwantedNodes(n);
		}
	}
	
	/**
	 * Collects every node first so removal does not disturb the iteration; each empty non-token
	 * node is removed and the check moves to its parent, which may now be empty too. The root is
	 * never removed.
	 */
	private void removeEmptyNodes(TreeNode tree) {
		List<TreeNode> lNodes = new LinkedList<TreeNode>();
		for (TreeNode node : tree) {
			lNodes.add(node);
		}
		for (TreeNode node : copy(lNodes)) {
			while (! node.hasChildren() && ! (node instanceof TokenNode) && node.getParent() != null) {
				TreeNode parent = node.getParent();
				parent.removeChild(node);
				node = parent;
			}
		}
	}

	/**
	 * Copies are used wherever a child list is changed while being walked.
	 */
	private List<TreeNode> copy(List<TreeNode> list) {
		return new LinkedList<TreeNode>(list);
	}

}
