/*
 * Converts an AST into an outline tree using a rule set. Each call builds a filter, a grouper and
 * a creator from that rule set and passes each starting node to TreeConverter with them. Every
 * node returned is hung under a fresh root made by the factory.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TreeNode;

public class RuleBasedOutlineNodeTransformer implements OutlineNodeTransformer {

	private TransformerRuleSet ruleSet;
	private String pluginIdOfOutlineNodeIcons;
	
	public RuleBasedOutlineNodeTransformer(final TransformerRuleSet ruleSet, final String pluginIdOfOutlineNodeIcons) {
		this.ruleSet = ruleSet;
		this.pluginIdOfOutlineNodeIcons = pluginIdOfOutlineNodeIcons;
	}

	@Override
	public OutlineNode transform(final TreeNode node) {
		return transform(node, false);
	}

	/**
	 * Transforms the TreeNode to an OutlineNode.
	 * If removeRootNode is set to true, it will erase the first root-node given and
	 * then execute the transform for its children.
	 */
	@Override
	public OutlineNode transform(final TreeNode node, final boolean removeRootNode) {
		OutlineNodeFilter filter = new OutlineNodeFilter(ruleSet);
		OutlineNodeGrouper grouper = new OutlineNodeGrouper(ruleSet);
		OutlineNodeCreator creator = new OutlineNodeCreator(ruleSet, pluginIdOfOutlineNodeIcons);
		
		TreeConverter treeConverter = new TreeConverter();
		OutlineNode root = (OutlineNode) creator.createRootNode();
		List<TreeNode> lNodes = new LinkedList<>();
		// With removeRootNode set, each child of the given node is converted separately, and the
		// given node itself produces no outline node.
		if (removeRootNode) {
			for (TreeNode n: node.getChildren()) {
				lNodes.add(n);
			}
		} else {
			lNodes.add(node);
		}
		for (TreeNode n: lNodes) {
			NodeList<TreeNode> treeNodes = treeConverter.convert(n, creator, filter, grouper);
			// A null result from the converter is skipped; otherwise every returned node becomes a
			// direct child of the root, in order.
			if (treeNodes != null) {
				for (TreeNode treeNode: treeNodes.getElements()) {
					root.addChild(treeNode);
				}
			}
		}
		return root;
	}

}
