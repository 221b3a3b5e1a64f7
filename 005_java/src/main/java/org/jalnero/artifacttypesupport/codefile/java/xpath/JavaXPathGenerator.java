/*
 * Builds an absolute XPath for a TreeNode: generateXPath collects the chain from the topmost
 * ancestor down to the node, then each step becomes a name plus a predicate that separates it from
 * same-named siblings.
 */
package org.jalnero.artifacttypesupport.codefile.java.xpath;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.artifacttypesupport.codefile.XPathGenerator;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.annotation.astname.AstNameInformation;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.repository.ast.jxpath.XPath;

public class JavaXPathGenerator implements XPathGenerator {

	public XPath generateXPath(TreeNode node) {
		List<TreeNode> lTreeNode = getTreeNodeList(node);
		XPath xPath = createXPathFromTreeNodes(lTreeNode);
		return xPath;
	}

	/**
	 * Inserting at index 0 makes the list run from the topmost node down to the given node.
	 */
	private List<TreeNode> getTreeNodeList(TreeNode node) {
		List<TreeNode> lTreeNode = new LinkedList<TreeNode>();
		TreeNode parent = node;
		while (parent != null) {
			lTreeNode.add(0, parent);
			parent = parent.getParent();
		}
		return lTreeNode;
	}
	
	private XPath createXPathFromTreeNodes(List<TreeNode> lTreeNode){
		 StringBuilder sb = new StringBuilder();
		for(TreeNode tn:lTreeNode){
			sb.append("/").append(tn.getName());
			// An ASTNAME annotation wins over position, giving a step such as
			// /ClassDeclaration[@astname='Foo'].
			if(tn.hasInformation(Templates.ASTNAME)){
				AstNameInformation ani = (AstNameInformation) tn.getInformation(Templates.ASTNAME);
				String sAstName = ani.getAstName();
				sb.append("[@astname='").append(sAstName).append("']");
			}else{
				// Direct children of a TreeNodeRoot get no predicate; a parentless node falls
				// through and gets [position()=1].
				if(tn.getParent()!=null && tn.getParent() instanceof TreeNodeRoot){
					continue;
				}else{
					int position = getPosition(tn);
					sb.append("[position()=").append(position).append("]");
				}
			}
		}

		return new XPath(sb.toString());
	}
	
	/**
	 * 1-based index among the parent's same-named children, e.g. 2 for the second
	 * MethodDeclaration.
	 */
	private int getPosition(TreeNode node){
		TreeNode parent = node.getParent();
		if(parent == null){
			return 1;
		}
		List<TreeNode> list = parent.executeXPathQuery(node.getName());
		int pos = list.indexOf(node);
		return pos + 1;
		
	}

}
