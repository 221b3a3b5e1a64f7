package org.jalnero.artifacttypesupport.codefile.transform;

import org.jalnero.repository.ast.TreeNode;

/** 
 * Class OutlineNodeGrouper
 * getGroupName(TreeNode node) returns the grouping element name of the node's rule,
 * or null if there is no rule for the node.
 *
 */
public class OutlineNodeGrouper implements INodeGrouper {

	private TransformerRuleSet ruleSet;

	public OutlineNodeGrouper(final TransformerRuleSet ruleSet) {
		this.ruleSet = ruleSet;
	}

	public String getGroupName(final TreeNode node) {
		TransformerRule rule = ruleSet.getRule(node.getName());
		if (rule != null) {
			return rule.getGroupingElement();
		}
		return null;
	}
	
}
