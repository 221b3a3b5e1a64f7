package org.jalnero.operation.linebreak.wrapper.rules;

import org.jalnero.operation.linebreak.debug.AbstractDebuggable;

/**
 * The rule has an identifier and two contexts.
 */
public abstract class Rule extends AbstractDebuggable {
	
	/** 
	 * The identifier describes the tokens that will be combined in the rule.
	 */
	private RuleIdentifier ruleIdentifier;
	
	/** The detailed first context */
	private String firstContext;
	
	/** The detailed second context */
	private String secondContext;

	/** Logical length of the first context */
	private int logicalLengthOfFirstContext;
	
	/** Logical length of the second context */
	private int logicalLengthOfSecondContext;
	
	/**
	 * Generic constructor
	 * 
	 * @param ruleIdentifier the given rule identifier
	 * @param firstContext the first context
	 * @param secondContext the second context
	 */
	public Rule(RuleIdentifier ruleIdentifier, String firstContext, String secondContext) {
		this.ruleIdentifier = ruleIdentifier;
		this.firstContext = firstContext;
		this.secondContext = secondContext;
		
		logicalLengthOfFirstContext = getLogicalLengthOfContext(firstContext);
		logicalLengthOfSecondContext = getLogicalLengthOfContext(secondContext);
		
		completeContexts();
	}

	public RuleIdentifier getRuleIdentifier() {
		return ruleIdentifier;
	}

	public String getFirstContext() {
		return firstContext;
	}

	public String getSecondContext() {
		return secondContext;
	}
	
	public int getLogicalLengthOfFirstContext() {
		return logicalLengthOfFirstContext;
	}

	public int getLogicalLengthOfSecondContext() {
		return logicalLengthOfSecondContext;
	}
	
	/**
	 * Determine the logical length of the given context string, which is
	 * the number of '/' characters in it.
	 * 
	 * @param context the given context string
	 * @return the logical length of this context
	 */
	private int getLogicalLengthOfContext(String context) {
		int logicalLength = 0;
		for (int i = 0 ; i < context.length() ; ++i) {
			if (context.charAt(i) == '/') {
				logicalLength++;
			}
		}
		
		return logicalLength;
	}

	
	/**
	 * Complete each non-empty context to a full context query: prefix it with
	 * one "../" per logical level plus two, and append the token name
	 * (or '*' if the token name is empty).
	 */
	private void completeContexts() {
		if (!firstContext.equals("")) {
			for (int i = 0 ; i < logicalLengthOfFirstContext + 1 ; ++i) {
				firstContext = "../" + firstContext;
			}
			String tokenIdentifier = ruleIdentifier.getFirstTokenName();
			if (tokenIdentifier.isEmpty()) {
				tokenIdentifier = "*";
			}
			firstContext = "../" + firstContext + "/" + tokenIdentifier;
		}
		
		if (!secondContext.equals("")) {
			for (int i = 0 ; i < logicalLengthOfSecondContext + 1 ; ++i) {
				secondContext = "../" + secondContext;
			}		
			String tokenIdentifier = ruleIdentifier.getSecondTokenName();
			if (tokenIdentifier.isEmpty()) {
				tokenIdentifier = "*";
			}
			secondContext = "../" + secondContext + "/" + tokenIdentifier;
		}
	}
}
