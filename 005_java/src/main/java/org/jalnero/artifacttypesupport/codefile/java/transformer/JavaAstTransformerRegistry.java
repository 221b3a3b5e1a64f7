/*
 * Supplies the Java outline transformers. Each getter builds a fresh rule set and wraps it in a
 * RuleBasedOutlineNodeTransformer tagged with this plugin's id, so the simple and detailed
 * outlines differ only in their rule set. Lookup by id always throws
 * UnsupportedOperationException.
 */
package org.jalnero.artifacttypesupport.codefile.java.transformer;

import org.jalnero.artifacttypesupport.codefile.AstTransformerRegistry;
import org.jalnero.artifacttypesupport.codefile.transform.AstTransformer;
import org.jalnero.artifacttypesupport.codefile.transform.OutlineNodeTransformer;
import org.jalnero.artifacttypesupport.codefile.transform.RuleBasedOutlineNodeTransformer;
import org.jalnero.artifacttypesupport.codefile.transform.TransformerRuleSet;

public class JavaAstTransformerRegistry implements AstTransformerRegistry {
	/**
	 * Passed to every transformer built here, alongside its rule set.
	 */
	private String pluginId = "org.jalnero.artifacttypesupport.codefile.java";
	

	@Override
	public OutlineNodeTransformer getSimpleOutlineTransformer() {
		TransformerRuleSet ruleSet = new JavaSimpleOutlineTransformerRuleSet();
		// A new rule set and transformer are built on every call; nothing is cached between calls.
		OutlineNodeTransformer transformer = new RuleBasedOutlineNodeTransformer(ruleSet, pluginId);
		return transformer;
	}

	@Override
	public OutlineNodeTransformer getDetailedOutlineTransformer() {
		TransformerRuleSet ruleSet = new JavaDetailedOutlineTransformerRuleSet();
		OutlineNodeTransformer transformer = new RuleBasedOutlineNodeTransformer(ruleSet, pluginId);
		return transformer;
	}

	@Override
	public AstTransformer getTransformer(String id) {
		throw new UnsupportedOperationException("later...");
	}


}
