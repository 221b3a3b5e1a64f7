package org.jalnero.repository.ast.decoration;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeWalker;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.transform.ITreeNodeFilter;

public class NodeInformationPropagator
{
	private TreeNode ast;
	private AstDecorator decorator;
	private ITreeNodeFilter filter;
	
	public NodeInformationPropagator(TreeNode ast, AstDecorator decorator){
		this.ast=ast;
		this.decorator=decorator;
		this.filter=new NodeInfoFilter();
	}
	
	/**
	 * Propagates the information of the decorator's type from every node
	 * of the AST that carries it to all token nodes in the subtree of
	 * that node.
	 */
	public void propagateNodeInformationToTokenNodes()
	{
		// iterate over all TreeNodes and search for relevant annotations
		for (TreeNode node : this.getNodesWithInformation())
		{
		    NodeInformation nodeInfo = node.getInformation(this.decorator.getIdent());
		    assert nodeInfo != null : "nodeInfo should not be null";
		    propagateNodeInformationToTokenNodes(node, nodeInfo);
		}
	}
	
	private void propagateNodeInformationToTokenNodes(TreeNode node, NodeInformation nodeInfo)
	{
	    for (TokenNode tkn : node.serialize())
	    {
	        if (nodeContainsSearchedInformationType(tkn))
	        {
	            copyNodeInformationIntoExistingInformation(tkn, nodeInfo);
	        }
	        else
	        {
	            // otherwise, add information to token node.
	            copyInformationToTokenNode(tkn, nodeInfo);
	        }
	    }
	}
    
    private boolean nodeContainsSearchedInformationType(TokenNode tkn)
    {
        NodeInformation tokenNodeInfo = tkn.getInformation(this.decorator.getIdent());
        if (tokenNodeInfo != null)
        {
            // node already contains searched information type
            return true;
        }
        return false;
    }
    
    private void copyNodeInformationIntoExistingInformation(TokenNode tkn, NodeInformation nodeInfo)
    {
        // copy information instead of overwriting
        NodeInformation tokenNodeInfo = tkn.getInformation(this.decorator.getIdent());
        tokenNodeInfo.addContentFromOtherNodeInformation(nodeInfo);
    }
    
    private void copyInformationToTokenNode(TokenNode tkn, NodeInformation nodeInfo)
    {
        tkn.addInformation(nodeInfo.copy());
    }
	
	
	/**
	 * Returns all nodes in the AST that contain NodeInformation of the type
	 * of the decorator. 
	 * 
	 * @return A list of TreeNodes that contain NodeInformation of the type of
	 * 		   decorator.
	 */
	private List<TreeNode> getNodesWithInformation()
	{
		List<TreeNode> nodesWithInformation = new LinkedList<TreeNode>();
		TreeWalker walker = new TreeWalker(this.ast, this.filter);
		while  (walker.hasNext())
		{
			nodesWithInformation.add(walker.next());
		}
		return nodesWithInformation;
	}
	
	/**
	 * A filter for nodes with information belonging to a particular
	 * decoration strategy.
	 */
	private class NodeInfoFilter implements ITreeNodeFilter
	{
		public boolean accept(TreeNode node)
		{
			NodeInformation nodeInformation = 
				node.getInformation(NodeInformationPropagator.this.decorator.getIdent());
			
			if (nodeInformation != null){
				return true;
			}
			else {
				return false;
			}
		}
	}
}
