package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.transform.ITreeNodeFilter;

/**
 * Class OutlineNodeFilter
 * Decides if a TreeNode should be transformed to an OutlineNode or not.
 * If the rule set contains a rule for the node's name, 'true' is returned.
 *
 */
public class OutlineNodeFilter implements ITreeNodeFilter {

	private TransformerRuleSet ruleSet;

	public OutlineNodeFilter(final TransformerRuleSet ruleSet) {
		this.ruleSet = ruleSet;
	}

	public boolean accept(final TreeNode node) {
		return ruleSet.containsRule(node.getName());
	}
}
