/*
 * Defines which Java AST element names appear in a simple outline and how each is shown: the
 * constructor fills an ordered list of TransformerRules, each pairing an element name with a
 * factory callback name and an icon path, and getRule later looks an element name up in that list.
 * Declaration rules use the generic createNode callback and may carry extra icons tied to
 * Modifiers XPaths, while statement rules name statement-specific callbacks. Callers get the node
 * factory through getOutlineNodeFactory and use getDefaultRule for names that no rule matches.
 */
package org.jalnero.artifacttypesupport.codefile.java.transformer;

import java.util.ArrayList;
import java.util.List;

import org.jalnero.artifacttypesupport.codefile.transform.IOutlineNodeFactory;
import org.jalnero.artifacttypesupport.codefile.transform.TransformerRule;
import org.jalnero.artifacttypesupport.codefile.transform.TransformerRuleSet;
import org.jalnero.repository.ast.jxpath.XPath;

public class JavaSimpleOutlineTransformerRuleSet implements TransformerRuleSet{
	/**
	 * Ordered list; order matters because getRule returns the first entry that matches.
	 */
	private List<TransformerRule> includeRules;
	private IOutlineNodeFactory outlineNodeFactory;
	/**
	 * Kept outside includeRules, so getRule and containsRule never return or count it.
	 */
	private TransformerRule defaultRule;
	private String pluginID;
	public JavaSimpleOutlineTransformerRuleSet(){
		outlineNodeFactory= new JavaDefaultNodeFactory();
		includeRules=new ArrayList<TransformerRule>();
		// Uses the createOutlineDefault callback name and the same default icon that
		// addIncludeRule substitutes for blank icons.
		defaultRule= new TransformerRule("default","createOutlineDefault","icons/default_icon.gif");
		
		
		addIncludeRule("PackageDeclaration", "icons/package.gif");
		addIncludeRule("ImportDeclarations", "icons/importdeclarations.gif");
		addIncludeRule("ImportDeclaration", "icons/importdeclaration.gif");
		// Each declaration rule starts with a _default icon and then gets one alternate icon per
		// access modifier, each tied to a relative XPath under Modifiers.
		TransformerRule cd= addIncludeRule("ClassDeclaration","icons/class_default.gif");
		cd.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/class_public.gif");
		cd.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/class_protected.gif");
		cd.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/class_private.gif");
		TransformerRule id= addIncludeRule("InterfaceDeclaration","icons/interface_default.gif");
		id.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/interface_public.gif");
		id.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/interface_protected.gif");
		id.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/interface_private.gif");
		TransformerRule ed= addIncludeRule("EnumDeclaration","icons/enum_default.gif");
		ed.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/enum_public.gif");
		ed.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/enum_protected.gif");
		ed.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/enum_private.gif");
		TransformerRule ad= addIncludeRule("AnnotationTypeDeclaration","icons/annotation_default.gif");
		ad.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/annotation_public.gif");
		ad.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/annotation_protected.gif");
		ad.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/annotation_private.gif");

		// The empty icon is replaced by icons/default_icon.gif inside addIncludeRule.
		addIncludeRule("AnnotationTypeMemberDeclaration", "");
		TransformerRule fd=addIncludeRule("FieldDeclaration", "icons/field_default.gif");
		fd.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/field_public.gif");
		fd.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/field_protected.gif");
		fd.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/field_private.gif");
		// Enum constants reuse the public field icon and get no modifier directives.
		addIncludeRule("EnumConstantDeclaration", "icons/field_public.gif");
		TransformerRule ctrd=addIncludeRule("ConstructorDeclaration", "icons/constructor_default.gif");
		ctrd.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/constructor_public.gif");
		ctrd.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/constructor_protected.gif");
		ctrd.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/constructor_private.gif");
		TransformerRule md = addIncludeRule("MethodDeclaration", "icons/method_default.gif");
		md.addIconChangeDirective(new XPath("Modifiers/PUBLIC"), "icons/method_public.gif");
		md.addIconChangeDirective(new XPath("Modifiers/PROTECTED"), "icons/method_protected.gif");
		md.addIconChangeDirective(new XPath("Modifiers/PRIVATE"), "icons/method_private.gif");
		/*Statements*/
		addIncludeRule("AssertStatement", "createStatement", "");
		// Statement rules pass an explicit callback name and an empty icon, so all of them end up
		// with the default icon; compound statements such as if, switch, try and while get their
		// own callbacks, and so do their parts (IfSection, TryBlock, CatchClause and so on).
		addIncludeRule("BreakStatement", "createStatement", "");
		addIncludeRule("CaseStatement", "createStatement", "");
		addIncludeRule("ContinueStatement", "createStatement", "");
		addIncludeRule("DoStatement", "createStatement", "");
		addIncludeRule("EmptyStatement", "createStatement", "");
		addIncludeRule("EnhancedForStatement", "createStatement", "");
		addIncludeRule("ExpressionStatement", "createStatement", "");
		addIncludeRule("ForStatement", "createStatement", "");
		addIncludeRule("IfStatement", "createStatement", "");
		addIncludeRule("IfSection","createIfSection", "");
		addIncludeRule("ElseSection","createElseSection", "");
		addIncludeRule("LabeledStatement", "createStatement", "");
		addIncludeRule("ReturnStatement", "createStatement", "");
		addIncludeRule("SwitchStatement", "createSwitchStatement", "");
		addIncludeRule("SwitchSection", "createSwitchSection", "");
		addIncludeRule("SynchronizedStatement", "createSynchronizedStatement", "");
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
		addIncludeRule("Block", "createBlock", "");

	}

	

	/**
	 * Shorthand for declaration rules, which all use the createNode callback.
	 */
	private TransformerRule addIncludeRule(String name, String icon) {
		return addIncludeRule(name,"createNode",icon);
	}
	
	/**
	 * Creates and appends a rule and returns it so the caller can attach icon change directives; a
	 * null or empty icon becomes icons/default_icon.gif.
	 */
	private TransformerRule addIncludeRule(String name,String callback, String icon) {
		if(icon==null || icon.isEmpty()){
			TransformerRule result=new TransformerRule(name, callback,"icons/default_icon.gif");
			includeRules.add(result);
			return result;
		}
		TransformerRule result=new TransformerRule(name, callback,icon);
		includeRules.add(result);
		return result;

	}

	/**
	 * Uses each rule's element name as a regular expression with String.matches, which must cover
	 * the whole string: "IfStatement" matches only the IfStatement rule, not IfSection. Returns
	 * the first match in registration order, or null if none matches; a null elementName throws
	 * NullPointerException.
	 */
	public TransformerRule getRule(String elementName){
		for(TransformerRule rule: includeRules){
			if(elementName.matches(rule.getElementName())){
				return rule;
			}
		}
		return null;
	}
	public TransformerRule getDefaultRule(){
		return defaultRule;
	}



	/**
	 * True exactly when getRule finds a rule, so the same regex and first-match behaviour applies
	 * and the default rule does not count.
	 */
	public boolean containsRule(String elementName) {
		if(getRule(elementName)!=null){
			return true;
		}
		return false;
	}



	public String getPluginID() {
		return pluginID;
	}



	/**
	 * Always the single JavaDefaultNodeFactory created in the constructor, shared by every caller.
	 */
	public IOutlineNodeFactory getOutlineNodeFactory() {
		return outlineNodeFactory;
	}

}
