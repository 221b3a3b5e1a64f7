package org.jalnero.artifacttypesupport.codefile.transform;

/**
 * Class NullTransformerRuleSet
 * Rule set that contains a rule for every element and applies the default rule to it.
 *
 */
public class NullTransformerRuleSet implements TransformerRuleSet {

	private TransformerRule nullRule;
	private IOutlineNodeFactory factory;

	public NullTransformerRuleSet(final IOutlineNodeFactory factory) {
		this.nullRule = new TransformerRule("getDefaultNode", "icons/default_icon.gif");
		this.factory = factory;
	}

	public TransformerRule getRule(final String elementName) {
		return nullRule;
	}

	public TransformerRule getDefaultRule() {
		return nullRule;
	}

	public boolean containsRule(String ruleName) {
		return true;
	}
	
	@Override
	public IOutlineNodeFactory getOutlineNodeFactory() {
		return factory;
	}

}
