/*
 * Defines the detailed Java outline: which syntax tree element names get outline nodes, which
 * JavaDefaultNodeFactory method builds each one, and which icon each shows. The constructor fills
 * an ordered rule list, and getRule returns the first rule whose name pattern matches.
 * Declarations use createNode and switch icons by visibility modifier through XPath directives.
 * Statements use createStatement or a dedicated formatter. getDefaultRule exposes a fallback that
 * uses createOutlineDefault with the default icon.
 */
package org.jalnero.artifacttypesupport.codefile.java.transformer;

import java.util.ArrayList;
import java.util.List;

import org.jalnero.artifacttypesupport.codefile.transform.IOutlineNodeFactory;
import org.jalnero.artifacttypesupport.codefile.transform.TransformerRule;
import org.jalnero.artifacttypesupport.codefile.transform.TransformerRuleSet;
import org.jalnero.repository.ast.jxpath.XPath;

public class JavaDetailedOutlineTransformerRuleSet implements TransformerRuleSet {

	/**
	 * Kept in insertion order, so an earlier rule wins when two patterns match the same name.
	 */
	private List<TransformerRule> includeRules;
	/**
	 * The callback names in every rule refer to methods on this one factory instance.
	 */
	private IOutlineNodeFactory outlineNodeFactory;
	private String pluginID;
	private TransformerRule defaultRule;

	public JavaDetailedOutlineTransformerRuleSet() {
		this.outlineNodeFactory = new JavaDefaultNodeFactory();
		includeRules = new ArrayList<TransformerRule>();
		defaultRule = new TransformerRule("default", "createOutlineDefault", "icons/default_icon.gif");
		
		addIncludeRule("PackageDeclaration", "icons/package.gif");
		addIncludeRule("ImportDeclarations", "icons/importdeclarations.gif");
		addIncludeRule("ImportDeclaration", "icons/importdeclaration.gif");
		
		// Each directive pairs an XPath, relative to the declaration, with a replacement icon. For
		// example, a class whose Modifiers contain PUBLIC is paired with class_public.gif.
		TransformerRule cd = addIncludeRule("ClassDeclaration", "icons/class_default.gif");
		cd.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/class_public.gif");
		cd.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/class_protected.gif");
		cd.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/class_private.gif");

		TransformerRule id = addIncludeRule("InterfaceDeclaration", "icons/interface_default.gif");
		id.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/interface_public.gif");
		id.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/interface_protected.gif");
		id.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/interface_private.gif");

		TransformerRule ed = addIncludeRule("EnumDeclaration", "icons/enum_default.gif");
		ed.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/enum_public.gif");
		ed.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/enum_protected.gif");
		ed.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/enum_private.gif");
		
		TransformerRule ad = addIncludeRule("AnnotationTypeDeclaration", "icons/annotation_default.gif");
		ad.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/annotation_public.gif");
		ad.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/annotation_protected.gif");
		ad.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/annotation_private.gif");

		// An empty icon is replaced with the default icon by addIncludeRule.
		addIncludeRule("AnnotationTypeMemberDeclaration", "");
		
		TransformerRule fd = addIncludeRule("FieldDeclaration", "icons/field_default.gif");
		fd.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/field_public.gif");
		fd.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/field_protected.gif");
		fd.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/field_private.gif");
		
		addIncludeRule("EnumConstantDeclaration", "icons/field_public.gif");
		
		TransformerRule ctrd = addIncludeRule("ConstructorDeclaration", "icons/constructor_default.gif");
		ctrd.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/constructor_public.gif");
		ctrd.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/constructor_protected.gif");
		ctrd.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/constructor_private.gif");
		
		TransformerRule md = addIncludeRule("MethodDeclaration", "icons/method_default.gif");
		md.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/method_public.gif");
		md.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/method_protected.gif");
		md.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/method_private.gif");
		
		// DoStatement, EnhancedForStatement, ForStatement and IfStatement use createStatement
		// here, so they show their trimmed source label rather than the summaries built by the
		// factory's dedicated methods.
		addIncludeRule("AssertStatement", "createStatement", "");
		addIncludeRule("BreakStatement", "createStatement", "");
		addIncludeRule("CaseStatement", "createStatement", "");
		addIncludeRule("ContinueStatement", "createStatement", "");
		addIncludeRule("DoStatement", "createStatement", "");
		addIncludeRule("EmptyStatement", "createStatement", "");
		addIncludeRule("EnhancedForStatement", "createStatement", "");
		addIncludeRule("ExpressionStatement", "createStatement", "");
		addIncludeRule("ForStatement", "createStatement", "");
		addIncludeRule("IfStatement", "createStatement", "");
		addIncludeRule("IfSection", "createIfSection", "");
		addIncludeRule("ElseSection", "createElseSection", "");
		addIncludeRule("LabeledStatement", "createStatement", "");
		addIncludeRule("ReturnStatement", "createStatement", "");
		addIncludeRule("SwitchStatement", "createSwitchStatement", "");
		addIncludeRule("SwitchSection", "createSwitchSection", "");
		addIncludeRule("SynchronizedStatement", "createSynchronizedStatement","");
		addIncludeRule("ThrowStatement", "createStatement", "");
		addIncludeRule("TryStatement", "createTryStatement", "");
		addIncludeRule("TryBlock", "createTryBlock", "");
		addIncludeRule("CatchClause", "createCatchClause", "");
		addIncludeRule("FinallyClause", "createFinallyClause", "");
		addIncludeRule("ThrowStatement", "createStatement", "");
		addIncludeRule("TypeDeclarationStatement", "createStatement", "");
		addIncludeRule("VariableDeclarationStatement", "createStatement", "");
		addIncludeRule("WhileStatement", "createWhileStatement", "");
		addIncludeRule("SuperConstructorInvocation", "createStatement", "");
		// createBlock returns null for blocks under the parents it skips, so those blocks get no
		// node.
		addIncludeRule("Block", "createBlock", "");		
	}

	/**
	 * Declarations use the factory's inherited createNode.
	 */
	private TransformerRule addIncludeRule(String name, String icon) {
		return addIncludeRule(name, "createNode", icon);
	}

	/**
	 * A null or empty icon becomes the default icon. The rule is appended and returned so that
	 * callers can add icon directives to it.
	 */
	private TransformerRule addIncludeRule(String name, String callback, String icon) {
		if (icon != null && !icon.isEmpty()) {
			TransformerRule rule = new TransformerRule(name, callback, icon);
			includeRules.add(rule);
			return rule;
		}

		TransformerRule rule = new TransformerRule(name, callback, "icons/default_icon.gif");
		includeRules.add(rule);
		return rule;
	}

	// element names of the rules are matched as regular expressions
	public TransformerRule getRule(String elementName) {
		// The rule names here have no regex metacharacters, so matching works as exact equality.
		// The method returns null when no rule matches.
		for (TransformerRule rule : includeRules) {
			if (elementName.matches(rule.getElementName()))
				return rule;
		}
		return null;
	}

	public TransformerRule getDefaultRule() {
		return this.defaultRule;
	}

	/**
	 * True exactly when getRule finds a match, so the same first-match order applies.
	 */
	public boolean containsRule(String elementName) {
		if (getRule(elementName) != null) {
			return true;
		}
		return false;
	}

	public String getPluginID() {
		return pluginID;
	}

	/**
	 * The same factory instance is returned on every call.
	 */
	public IOutlineNodeFactory getOutlineNodeFactory() {
		return this.outlineNodeFactory;
	}
}
