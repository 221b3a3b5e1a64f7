/*
 * Looks up rules by element name, and also supplies a default rule and the outline node factory.
 */
package org.jalnero.artifacttypesupport.codefile.transform;

public interface TransformerRuleSet {

	TransformerRule getRule(String ruleId);

	TransformerRule getDefaultRule();

	boolean containsRule(String string);

	IOutlineNodeFactory getOutlineNodeFactory();
	
}
