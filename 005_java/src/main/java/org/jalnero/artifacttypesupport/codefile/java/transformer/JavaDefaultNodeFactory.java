/*
 * Builds outline nodes from Java syntax tree nodes, turning statements into one-line summaries
 * such as "while (i < n) { ... }". Nested bodies are collapsed to "{ }", "{ ... }", ";" or "...".
 * The rule sets name these methods as callbacks by string. Each method reads children at fixed
 * indexes that follow the grammar's token order: keyword, LPAREN, expression, RPAREN, body. A null
 * result means the tree node gets no outline node of its own. The only state is a lazily built set
 * of parent names used by createBlock.
 */
package org.jalnero.artifacttypesupport.codefile.java.transformer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jalnero.artifacttypesupport.codefile.transform.AbstractOutlineNodeFactory;
import org.jalnero.artifacttypesupport.codefile.transform.OutlineNode;
import org.jalnero.repository.ast.TreeNode;

public class JavaDefaultNodeFactory extends AbstractOutlineNodeFactory {
	/**
	 * Placeholder shown for a block that has content between its braces.
	 */
	private static String SBLOCK = "{ ... }";
	// names of parent nodes whose blocks get no outline node of their own
	private Set<String> ignoreBlockFormatting;
	

	/**
	 * Shows the node's trimmed source label and links the outline node back to the tree node and
	 * its position.
	 */
	public OutlineNode createFromLabel(TreeNode node) {
		OutlineNode oNode = new OutlineNode(getTrimmedLabel(node), getPosition(node),node);
		return oNode;
	}
	
	public OutlineNode createStatement(TreeNode node) {
		return createFromLabel(node);
	}
	
	/**
	 * Delegates to the inherited createNode.
	 */
	public OutlineNode createOutlineDefault(TreeNode node) {
		return createNode(node);
	}
	
	/**
	 * Token nodes show their text. Other nodes show only their grammar name in brackets, for
	 * example "[Block]".
	 */
	public OutlineNode createFormatDefault(TreeNode node) {
		if (isTokenNode(node)) return createFromLabel(node);
		String name = "[" + node.getName() + "]";
		OutlineNode oNode = new OutlineNode(name, getPosition(node), node);
		return oNode;
	}

	/**
	 * Only Block and EmptyStatement get their own text. Any other statement becomes "...", so "if
	 * (x) return y;" shows as "if (x) ...".
	 */
	private String getEmbeddedStatementString(TreeNode node) {
		String sStatementText = "...";
		if (node.getName().equals("Block")) sStatementText = getBlockString(node);
		else if (node.getName().equals("EmptyStatement")) sStatementText = ";";
		return sStatementText;
	}
		
	private String getBlockString(TreeNode node) {
		// A Block with exactly two children is taken to hold only its braces and shows as "{ }".
		if(node.getChildren().size() == 2) return "{ }";
		return SBLOCK;
	}
	
	/**
	 * Child 2 is the condition and child 4 the if section. A seventh child, at index 6, is the
	 * else section.
	 */
	public OutlineNode createIfStatement(TreeNode node) {
		System.out.println(node.getChildren());
		TreeNode tBoolean = node.getChild(2);
		TreeNode tIfSection = node.getChild(4);
		String sBoolean = getTrimmedLabel(tBoolean);
		// The if section wraps the statement, so the statement is its first child.
		String sIfStatementText = getEmbeddedStatementString(tIfSection.getFirstChild());
		String sNodeText = "if (" + sBoolean + ") " + sIfStatementText;
		// For example, "if (a) {}" with "else ;" gives "if (a) { } else ;".
		if (node.getChildCount() == 7) {
			TreeNode tElseSection = node.getChild(6);
			String sElseStatementText = getEmbeddedStatementString(tElseSection.getFirstChild());
			sNodeText = sNodeText + " else " + sElseStatementText;
		}
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node),node);
		return oNode;
	}
	
	/**
	 * The parent is the IfStatement. The if branch gets a node of its own, for example "if { ...
	 * }", only when an ElseSection sibling exists, so it sits beside the else node.
	 */
	public OutlineNode createIfSection(TreeNode node) {
		TreeNode eParent = node.getParent();
		List<TreeNode> nl = eParent.getChildByName("ElseSection");
		if (!nl.isEmpty()){
			TreeNode tnStatement = node.getFirstChild();
			String sNodeText = "if " + getEmbeddedStatementString(tnStatement);
			return new OutlineNode(sNodeText, getPosition(node), node);
		} else {
			// single if without else: no separate node for the if section
			return null;
		}

	}
	
	public OutlineNode createElseSection(TreeNode node) {
		TreeNode eStatement = node.getFirstChild();
		String sNodeText = "else " + getEmbeddedStatementString(eStatement);
		return new OutlineNode(sNodeText, getPosition(node), node);
	}


	/**
	 * The condition is at index 2 and the body is the last child.
	 */
	public OutlineNode createWhileStatement(TreeNode node) {
		TreeNode tBoolean = node.getChild(2);
		String sBoolean = getTrimmedLabel(tBoolean);
		String sStatementText = getEmbeddedStatementString(node.getLastChild());
		String sNodeText = "while (" + sBoolean + ") " + sStatementText;
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node),node);
		return oNode;
	}
	
	/**
	 * Layout is DO, body (1), WHILE, LPAREN, condition (4). This gives, for example, "do { ... }
	 * while (ok);".
	 */
	public OutlineNode createDoStatement(TreeNode node) {
		TreeNode tBlock = node.getChild(1);
		TreeNode tBoolean = node.getChild(4);
		String sBoolean = getTrimmedLabel(tBoolean);
		String sStatementText = getEmbeddedStatementString(tBlock);
		String sNodeText = "do " + sStatementText + " while (" + sBoolean + ");";
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node),node);
		return oNode;
	}
	
	/**
	 * The header parts are found next to the two semicolons. The initializer sits just before the
	 * first, the condition just before the second, and the update just after the second. Each part
	 * is empty when that neighbour is LPAREN, the other SEMICOLON or RPAREN. For example, "for
	 * (;;) ;" becomes "for (; ; ) ;".
	 */
	public OutlineNode createForStatement(TreeNode node) {
		// Needs at least two SEMICOLON children; with fewer, get(1) throws.
		List<TreeNode> lSemicolons = node.executeXPathQuery("SEMICOLON");
		int firstSemiIdx = lSemicolons.get(0).getSiblingIndex();
		int secondSemiIdx = lSemicolons.get(1).getSiblingIndex();
		
		TreeNode tForInitializer = node.getChild(firstSemiIdx - 1);
		if (tForInitializer.getName().equals("LPAREN")) tForInitializer = null;
		TreeNode tForCondition = node.getChild(secondSemiIdx - 1);
		if (tForCondition.getName().equals("SEMICOLON")) tForCondition = null;
		TreeNode tForIterator = node.getChild(secondSemiIdx + 1);
		if (tForIterator.getName().equals("RPAREN")) tForIterator = null;
		String sInit = (tForInitializer == null) ? "" : getTrimmedLabel (tForInitializer);
		String sCond = (tForCondition == null) ? "" : getTrimmedLabel (tForCondition);
		String sIter = (tForIterator == null) ? "" : getTrimmedLabel (tForIterator);
		
		String sStatementText = getEmbeddedStatementString(node.getLastChild());
		String sNodeText = "for (" + sInit + "; " + sCond + "; " + sIter + ") " + sStatementText; 
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
	return oNode;

	}
	
	/**
	 * Child 2 is the loop variable declaration, with its type at 0 and name at 1. Child 4 is the
	 * iterated expression. This gives, for example, "for (String s : list) { ... }".
	 */
	public OutlineNode createEnhancedForStatement(TreeNode node) {
		TreeNode tVarDec = node.getChild(2);
		TreeNode tType = tVarDec.getChild(0);
		TreeNode tIdent = tVarDec.getChild(1);
		TreeNode tExpr = node.getChild(4);
		
		String sType = getTrimmedLabel(tType);
		String sIdent = getTrimmedLabel(tIdent);
		String sExpr = getTrimmedLabel(tExpr);
		
		String sStatementText = getEmbeddedStatementString(node.getLastChild());
		String sNodeText = "for (" + sType + " " + sIdent + " : " + sExpr + ") " + sStatementText; 
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
		return oNode;
	}
	
	public OutlineNode createTryStatement(TreeNode node) {
		// The block is taken as the last child of the first child.
		TreeNode tBlock = node.getFirstChild().getLastChild();
		String sBlock = getBlockString(tBlock);
		String sNodeText = "try " + sBlock;
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
		return oNode;
	}
	
	public OutlineNode createTryBlock(TreeNode node) {
		// Child 1 of a TryBlock is its block, after the TRY token.
		TreeNode tBlock = node.getChild(1);
		String sNodeText = "try " + getBlockString(tBlock);
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
		return oNode;
	}
	

	/**
	 * Layout is CATCH, LPAREN, exception declaration (2), and the block last, giving "catch
	 * (IOException e) { ... }".
	 */
	public OutlineNode createCatchClause(TreeNode node) {
		TreeNode tBlock = node.getLastChild();
		String sBlock = getBlockString(tBlock);
		String sNodeText = "catch " + sBlock;
		List<TreeNode> nl = node.getChildren();
		TreeNode tException = nl.get(2);
		String sException = getTrimmedLabel(tException);
		sNodeText = "catch (" + sException + ") " + sBlock;
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
		return oNode;
	}
	
	public OutlineNode createFinallyClause(TreeNode node) {
		TreeNode tBlock = node.getLastChild();
		String sBlock = getBlockString(tBlock);
		String sNodeText = "finally " + sBlock;
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
		return oNode;
	}
	
	/**
	 * The switch expression is at index 2 and the braced body is the last child.
	 */
	public OutlineNode createSwitchStatement(TreeNode node) {
		TreeNode tExpr = node.getChildren().get(2);
		String sExpr = getTrimmedLabel(tExpr);
		TreeNode tBlock = node.getLastChild();
		String sBlock =  getBlockString(tBlock); 
		String sNodeText = "switch (" + sExpr + ") " + sBlock;
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
		return oNode;
	}

	/**
	 * All SwitchCase labels of one section are joined after a single "case " prefix. Cases 1 and 2
	 * give "case 1,2: ..." and a default label gives "case default: ...".
	 */
	public OutlineNode createSwitchSection(TreeNode node) {
		List<TreeNode> switchLabels = node.executeXPathQuery("SwitchCase");
		StringBuilder sbCompleteLabel = new StringBuilder();
		sbCompleteLabel.append("case ");
		
		boolean firstLoop = true;
		
		for (TreeNode tSwitchCase : switchLabels) {
			String sLabel = getSwitchLabel(tSwitchCase);
			if (firstLoop == false) sbCompleteLabel.append(",");
			firstLoop = false;
			sbCompleteLabel.append(sLabel);
		}
		
		TreeNode tStatementList = node.getLastChild();
	 		
		// The last child goes through getEmbeddedStatementString, so anything but a Block or
		// EmptyStatement shows as "...".
		String  sStatementList = getEmbeddedStatementString(tStatementList);
		sbCompleteLabel.append(": ").append(sStatementList);
		OutlineNode oStatementNode = new OutlineNode(sbCompleteLabel.toString(), getPosition(node), node);
		return oStatementNode;

	}
	
	/**
	 * A SwitchCase starts with DEFAULT, or with CASE followed by the label at index 1. Any other
	 * first child throws IllegalArgumentException.
	 */
	private String getSwitchLabel(TreeNode node) {
		TreeNode fc = node.getFirstChild();
		if (fc.getName().equals("DEFAULT")) return "default"; 
		if (fc.getName().equals("CASE")) {
			TreeNode tLabelIdent = node.getChild(1);
			String sLabel = getTrimmedLabel(tLabelIdent);
			return sLabel;
		}
	 	else throw new IllegalArgumentException("Not a valid SwitchCase node");
		
	}
	
	public OutlineNode createSynchronizedStatement(TreeNode node) {
		// The lock expression is at index 2 and the body at index 4.
		TreeNode tLock = node.getChild(2);
		TreeNode tBlock = node.getChild(4);
		
		String sLock = getTrimmedLabel(tLock);
		String sStatementText = getEmbeddedStatementString(tBlock);
		String sNodeText = "synchronized (" + sLock + ") " + sStatementText;
		OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
		return oNode;
	}
	
	/**
	 * Blocks directly under a listed parent return null and get no node. Other blocks, for example
	 * the body of an if section or a block nested in a block, become "{ }" or "{ ... }".
	 */
	public OutlineNode createBlock(TreeNode node) {
		TreeNode tnParent = node.getParent();
		if (ignoreBlockFormatting == null)	initStatementsSet();
		if (!ignoreBlockFormatting.contains(tnParent.getName())) {
			String sNodeText = getBlockString(node);
			OutlineNode oNode = new OutlineNode(sNodeText, getPosition(node), node);
			return oNode;
		}
		return null;
	}
		
	/**
	 * Holds the parent element names whose block child createBlock skips; the set is filled on
	 * first use.
	 */
	private void initStatementsSet() {
		ignoreBlockFormatting = new HashSet<String>();
		ignoreBlockFormatting.add("MethodDeclaration");
		ignoreBlockFormatting.add("ConstructorDeclaration");
		ignoreBlockFormatting.add("EnumDeclaration");	
		ignoreBlockFormatting.add("TryBlock");
		ignoreBlockFormatting.add("CatchClause");
		ignoreBlockFormatting.add("FinallyClause");	
		ignoreBlockFormatting.add("ForStatement");
		ignoreBlockFormatting.add("EnhancedForStatement");
		ignoreBlockFormatting.add("WhileStatement");
		ignoreBlockFormatting.add("DoStatement");
		ignoreBlockFormatting.add("SynchronizedStatement");
		
	}
	
	/**
	 * Brace nodes always carry a fixed "{" or "}" text at the brace's position.
	 */
	public OutlineNode createLBrace(TreeNode node) {
		OutlineNode oNode = new OutlineNode("{", getPosition(node), node);
		return oNode;
	}

	public OutlineNode createRBrace(TreeNode node) {
		OutlineNode oNode = new OutlineNode("}", getPosition(node), node);
		return oNode;
	}

}
