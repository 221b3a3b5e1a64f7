package org.jalnero.artifacttypesupport.codefile.transform;

import java.util.List;

import org.jalnero.repository.ast.Position;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.annotation.astname.AstNameInformation;
import org.jalnero.repository.ast.decoration.Templates;

public class AbstractOutlineNodeFactory implements IOutlineNodeFactory {
	
	/**
	 * Create OutlineNode from TreeNode, using a copy of the position of the Ast node 
	 * as the Position of the OutlineNode, the AST name (or else the name) of the node as label
	 * of the OutlineNode, and this TreeNode as the treeNode of the OutlineNode.
	 */
	public OutlineNode createNode(final TreeNode node) {
		String name = node.getName();
		if (node.hasInformation(Templates.ASTNAME)) {
			name = ((AstNameInformation) node.getInformation(Templates.ASTNAME)).getAstName();
		}
		OutlineNode oNode = new OutlineNode(
				name,
				getPosition(node),
				node);
		return oNode;
	}

	public OutlineNode createRootNode() {
		return new OutlineNode();
	}

	/**
	 * Create a grouping OutlineNode labelled with the group name, using a copy of the
	 * position of the given Ast node as the Position of the OutlineNode.
	 */
	public OutlineNode createGroupingNode(final String groupName, final TreeNode node) {
		return new OutlineNode(groupName, getPosition(node));
	}

	/**
	 * Copies a position from a TreeNode to a new position.
	 */
	public Position getPosition(TreeNode node) {
		Position p = node.getPosition();
		return new Position(p.getStartLine(), p.getStartCol(), 
				p.getEndLine(), p.getEndCol(),
				p.getOffset(),
				p.getLength());
	}
	
	public String getTrimmedLabel(TreeNode node) {
		StringBuilder sb = new StringBuilder();
		List<TokenNode> list = node.serialize();
		for (int i = 0; i < list.size(); i++){
			if (i == 0){
				// add nothing
			} else {
				int offset = list.get(i).getOffset();
				int prevOffset = list.get(i - 1).getOffset();
				int prevLength = list.get(i - 1).getLength();
				int nrWs = offset - (prevOffset + prevLength);
				if (nrWs > 0) sb.append(" ");
			}
			sb.append(list.get(i).getToken().getText());
		}
		return sb.toString();
	}

	public boolean isTokenNode(TreeNode node) {
		return node instanceof TokenNode;
	}

}
