/*
 * Filters a tree-node representation down to the nodes matched by the configured XPaths, plus
 * their ancestors and descendants. executeOperation unwraps the representation and the
 * configuration, then runs each XPath against the root. It decorates every hit with a
 * SelectedInformation that records the path and the reference id, and sorts the hits with
 * TreeNodeComparator. Next it prunes, in place, each node that is neither selected nor related to
 * a selected node, and wraps the result in a new TreeNodeRepresentation. The input tree is changed
 * both by the decorations and by the pruning.
 */
package org.jalnero.operation.astfilter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeComparator;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.TreeWalker;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.repository.ast.decoration.selected.SelectedInformation;
import org.jalnero.repository.ast.jxpath.XPath;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.treenode.TreeNodeRepresentation;

public class AstFilterOperation implements Operation {
	
	@Override
	public TreeNodeRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		// Throws DeftInvalidOperationChainException unless the representation reports the
		// tree-node type string.
		TreeNodeRoot root = checkAndUnwrap(representation);
		AstFilterConfiguration afConfig = checkAndUnwrap(config);
		List<XPath> xpaths = afConfig.getXPaths();
		String referenceId = afConfig.getRefId();
		// A node matched by two paths appears twice in this list and receives two decorations.
		List<TreeNode> queriedNodes = evaluateXPathsAndGetDecoratedNodes(root, xpaths, referenceId);
		Collections.sort(queriedNodes, new TreeNodeComparator());
		// Must run after the paths are evaluated, because it finds the nodes to keep through their
		// selected decoration.
		removeTreeNodesWithoutSelectedDescendants(root);
		// a selection of the root (the path "/") keeps the whole tree
		TreeNodeRoot newRoot = queriedNodes.contains(root) ? root : new TreeNodeRoot(queriedNodes);
		TreeNodeRepresentation tnRep = new TreeNodeRepresentation(newRoot);
		return tnRep;
	}
	
	private TreeNodeRoot checkAndUnwrap(ArtifactRepresentation rep) {
		if (rep.getType().equals("org.jalnero.representation.treenode")) {
			TreeNodeRepresentation tnr = (TreeNodeRepresentation) rep;
			return tnr.getRoot();
		}
		throw new DeftInvalidOperationChainException();
	}
	
	private AstFilterConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof AstFilterConfiguration) {
			AstFilterConfiguration afConfig = (AstFilterConfiguration) config;
			return afConfig;
		}
		throw new DeftInvalidOperationConfigurationException();
	}
	
	private List<TreeNode> evaluateXPathsAndGetDecoratedNodes(TreeNodeRoot root, Collection<XPath> xpaths,
			String referenceId) {
		List<TreeNode> queriedNodes = new LinkedList<TreeNode>();
		for (XPath xpath : xpaths) {
			List<TreeNode> nodes = evaluateSingleXPathAndGetDecoratedNodes(root, xpath, referenceId);
			queriedNodes.addAll(nodes);
		}
		return queriedNodes;
	}
	
	private List<TreeNode> evaluateSingleXPathAndGetDecoratedNodes(TreeNodeRoot root, XPath xpath, String referenceId) {
		List<TreeNode> queriedNodes = new LinkedList<TreeNode>();
		// Every hit gets its own SelectedInformation, naming this path and the shared reference
		// id.
		List<TreeNode> nodes = root.executeXPathQuery(xpath);
		for (TreeNode node : nodes) {
			// Update node info
			SelectedInformation info = new SelectedInformation();
			info.addSelectedData(xpath, referenceId);
			node.addInformation(info);
			queriedNodes.add(node);
		}
		return queriedNodes;
	}
	
	/**
	 * Builds the set of nodes to keep: every selected node, plus all of its ancestors (the path up
	 * to the root) and all of its descendants (its subtree). It then detaches every other node
	 * from its parent.
	 */
	private TreeNode removeTreeNodesWithoutSelectedDescendants(TreeNodeRoot root) { // WARNING: removes from the root
		Set<TreeNode> sToRemove = new LinkedHashSet<TreeNode>();
		Set<TreeNode> ancestorsAndDescendantsOfSelectedNodes = new HashSet<TreeNode>();
		List<TreeNode> selectedNodes = root.getDescendants(Templates.SELECTED);
		for (TreeNode node : selectedNodes) {
			ancestorsAndDescendantsOfSelectedNodes.addAll(node.getAncestors());
			ancestorsAndDescendantsOfSelectedNodes.addAll(node.getDescendants());
		}
		TreeWalker tw = new TreeWalker(root);
		// Nodes are only collected during the walk and removed afterwards, so the tree is not
		// changed while it is being walked.
		while (tw.hasNext()) {
			TreeNode tn = tw.next();
			if (!ancestorsAndDescendantsOfSelectedNodes.contains(tn) && !selectedNodes.contains(tn)) { // node neither selected nor ancestor or descendant of a selected node
				sToRemove.add(tn);
			} 
		}
		for (TreeNode tn : sToRemove) { // remove the nodes
			// Example: with no selected nodes, every node is collected. The root has no parent and
			// stays, so the result is a root with its children removed.
			if (tn.getParent() != null) { // don't remove the root if no selected nodes are found!
				tn.getParent().removeChild(tn);
			}
		}
		// executeOperation ignores this return value and relies on the in-place changes to root.
		return root;
	}
	
	@Override
	public AstFilterConfiguration createConfiguration() {
		return new AstFilterConfiguration();
	}
	
	public String getInputRepresentationType() {
		// Input and result share the same type, so this operation can follow another tree-node
		// operation or itself.
		return "org.jalnero.representation.treenode";
	}
	
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.treenode";
	}
	
}
