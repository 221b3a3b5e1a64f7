package org.jalnero.operation.linebreak.wrapper.rules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jalnero.operation.linebreak.debug.AbstractDebuggable;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;

/**
 * A container for rules. The descendants have to further specify this container to hold e.g.
 * wrapping rules or alignment rules.
 * 
 * This abstract rule container implements generic functions which are used
 * by all descendants.
 */
public abstract class RulesContainer<T extends Rule> extends AbstractDebuggable {
	
	/** The global default rule */
	private T defaultRule = null;
		
	/** The map from (first token, second token) to lists of rules */
	private Map<RuleIdentifier, List<T>> rules = new HashMap<RuleIdentifier, List<T>>();

	/**
	 * Find the index at which the given rule has to be inserted into the list,
	 * so that more specific rules come first.
	 * 
	 * @param rule the given rule
	 * @param listOfMatchingRules the sorted list of rules
	 * @return the insertion index
	 */
	private int findIndexForRule(T rule, List<T> listOfMatchingRules) {
		Iterator<T> iterator = listOfMatchingRules.iterator();
		int i = 0;
		
		int firstContextLength = rule.getLogicalLengthOfFirstContext();
		int secondContextLength = rule.getLogicalLengthOfSecondContext();
		
		while (iterator.hasNext()) {
			T nextRule = iterator.next();
			
			int nextRuleFirstContextLength = nextRule.getLogicalLengthOfFirstContext();
			int nextRuleSecondContextLength = nextRule.getLogicalLengthOfSecondContext();
			
			
			boolean firstContextIsLonger = firstContextLength > nextRuleFirstContextLength;  
			boolean firstContextIsEqualAndSecondContextIsLonger = firstContextLength == nextRuleFirstContextLength
					&& secondContextLength > nextRuleSecondContextLength;
			
			if (firstContextIsLonger || firstContextIsEqualAndSecondContextIsLonger) {
				break;
			}
			
			i++;
		}
		return i;
	}
	
	/**
	 * Add the given rule to the map of rules. Thereby the rule is sorted into the list of
	 * rules according to its specialty.
	 * 
	 * The sorting is defined by the following: Longer first context first,
	 * if that is equal then longer second context first.
	 * 
	 * @param rule the given rule
	 */
	public void addRule(T rule) {
		if (rule == null) {
			return;
		}
		
		RuleIdentifier ri = rule.getRuleIdentifier();
		List<T> listOfMatchingRules = rules.get(ri);
		
		if (listOfMatchingRules == null) {
			listOfMatchingRules = new ArrayList<T>();
			listOfMatchingRules.add(rule);
			rules.put(ri, listOfMatchingRules);
		}
		else {			
			int index = findIndexForRule(rule, listOfMatchingRules);
			listOfMatchingRules.add(index, rule);
		}
	}
	
	/**
	 * For the given nodes in the abstract syntax tree, find the first rule in the
	 * list of rules (estimated to match the given nodes by their identifier or name)
	 * that matches the contexts.
	 * 
	 * If none of the rules' contexts match, <code>null</code> is returned.
	 * 
	 * @param matchingRules a list of potentially matching rules
	 * @param firstTokenNode the first node that will be tested against the first context
	 * @param secondTokenNode the second node that will be tested against the second context
	 * @return the matching rule, if present, <code>null</code> otherwise
	 */
	protected T findRuleWithMatchingContext(List<T> matchingRules, TokenNode firstTokenNode, TokenNode secondTokenNode) {
		if (matchingRules == null) {
			return null;
		}
				
		Iterator<T> iterator = matchingRules.iterator();
		while (iterator.hasNext()) {
			T rule = iterator.next();
			String firstContext = rule.getFirstContext();
			String secondContext = rule.getSecondContext();
			
			if (contextMatches(firstContext, firstTokenNode) &&
					contextMatches(secondContext, secondTokenNode)) {
				return rule;
			}
			
		}
		
		return null;
	}
	
	/**
	 * Test if the context matches with the given token node.
	 * 
	 * @param context the detailed context string
	 * @param tokenNode the given token node
	 * @return whether the context matches or not
	 */
	protected boolean contextMatches(String context, TokenNode tokenNode) {
		if (context.equals("")) {
			return true;
		}
		List<TreeNode> treeNodes = tokenNode.executeXPathQuery(context);
		if (treeNodes != null && !treeNodes.isEmpty()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	
	/**
	 * Find the most specific wrapping rule for the two given nodes.
	 * Thereby walk through the list of potential matching rules and test if one
	 * of them has the correct contexts.
	 * 
	 * If no wrapping rule matches, return the default one, if present, else
	 * <code>null</code>.
	 * 
	 * @param firstTokenNode the first token node
	 * @param secondTokenNode the second token node
	 * @return the set wrapping rule, if present, else the default rule 
	 */
	public T findMatchingWrappingRule(TokenNode firstTokenNode, TokenNode secondTokenNode) {
		T matchingRule = null;
		
		String firstTokenName = firstTokenNode.getName();
		String secondTokenName = secondTokenNode.getName(); 
				
		matchingRule = doFindMatchingRule(firstTokenName, firstTokenNode, secondTokenName, secondTokenNode);
		if (matchingRule != null) {
			return matchingRule;
		}

		matchingRule = doFindMatchingRule("", firstTokenNode, secondTokenName, secondTokenNode);
		if (matchingRule != null) {
			return matchingRule;
		}

		matchingRule = doFindMatchingRule(firstTokenName, firstTokenNode, "", secondTokenNode);
		if (matchingRule != null) {
			return matchingRule;
		}
		
		matchingRule = doFindMatchingRule("", firstTokenNode, "", secondTokenNode);
		if (matchingRule != null) {
			return matchingRule;
		}

		return defaultRule;
	}
	
	/**
	 * Do find the matching rule for the two given nodes, and having the rule identifier built from
	 * the two given names.
	 * 
	 * @param firstTokenName the first token name
	 * @param firstTokenNode the first token node
	 * @param secondTokenName the second token name
	 * @param secondTokenNode the second token node
	 * @return a set rule or <code>null</code>
	 */
	private T doFindMatchingRule(String firstTokenName, TokenNode firstTokenNode, String secondTokenName,
			TokenNode secondTokenNode) {
		RuleIdentifier ri = new RuleIdentifier(firstTokenName, secondTokenName);
		List<T> matchingRules = rules.get(ri);
		return findRuleWithMatchingContext(matchingRules, firstTokenNode, secondTokenNode);
	}

	/**
	 * @return the defaultRule
	 */
	public T getDefaultRule() {
		return defaultRule;
	}

	/**
	 * @param defaultRule the defaultRule to set
	 */
	public void setDefaultRule(T defaultRule) {
		this.defaultRule = defaultRule;
	}
	
}
