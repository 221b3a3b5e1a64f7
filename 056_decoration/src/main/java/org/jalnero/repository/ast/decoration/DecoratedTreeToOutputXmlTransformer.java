package org.jalnero.repository.ast.decoration;

import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.util.XmlUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DecoratedTreeToOutputXmlTransformer
{
    /** 
     * The original AST that should be converted to XML
     */
    private TreeNode ast;
    
    /**
     * The AstDecorators that should be used to decorate the AST when
     * it is converted to XML.
     */
    private DecoratorSelection decorators;

    /**
     * Constructor.
     * @param ast The original AST that should be converted to XML.
     * @param decorators The AstDecorators that should be used to decorate the AST when
     * it is converted to XML.
     */
    public DecoratedTreeToOutputXmlTransformer(TreeNode ast, DecoratorSelection decorators)
    {
        this.ast = ast;
        this.decorators = decorators;
    }
    
    /**
     * Creates and returns an XML tree that contains the AST together with
     * the tags of all AstDecorators.
     * 
     * @return XML tree containing the AST and the AstDecorator tags
     */
    public Document createOutputXml()
    {
    	if (this.astConsistsOnlyOfRootNode())
    	{
    		return this.createEmptyOutputXmlTree();
    	}
		return this.createNonEmptyOutputXmlTree();
    }

	/**
	 * Checks, if the stored AST only consists of a root node.
	 * 
	 * @return True if the stored AST is empty (only the root node 
	 * is contained in the tree).
	 */
	private boolean astConsistsOnlyOfRootNode()
	{
		return !ast.hasChildren();
	}
	
    /**
     * Creates a basic (empty) output XML tree that can be used as a container
     * for the actual XML transformation result.
     *  
     * This method is used whenever an empty {@link TreeNode} is passed via the
     * {@link #ast} member.
     * 
     * @return A Document object that contains an XML tree that contains just a
     * 		   root element with name "sourcecode".
     */
    private Document createEmptyOutputXmlTree()
    {
        Document doc = this.createDocument();
        
        Element sourceCode = doc.createElement("sourcecode");
        doc.appendChild(sourceCode);
        return doc;
    }
    
    /**
     * Creates and returns an empty {@link Document} object.
     * 
     * @return A new, empty {@link Document} object, or null if no
     *         document builder could be created.
     */
    private Document createDocument()
    {
        try
        {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.newDocument();
            return doc;
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates an XML tree that contains an XML representation of the 
     * (currently not decorated) AST and all relevant information in 
     * the form of XML-tags.
     * This method is called, when the AST is not empty. If the AST is
     * an empty tree that just consists of a root node, this method cannot
     * be run successfully. In that case, 
     * {@link #createEmptyOutputXmlTree()} must be run instead.
     * 
     * @return The XML tree with the decoration tags and without dummy nodes.
     */
    private Document createNonEmptyOutputXmlTree()
    {
    	Document xmlTree = createEmptyOutputXmlTree();
    	
    	//	------------------------------------------
    	//  Set up TokenTreeNode groups for SubGroups
    	//  and collect all groups.
    	//	------------------------------------------
    	List<GroupList> groupLists = setupAndCollectGroupLists();
    
    	
    	//  ---------------------------
    	//	Build sub group tree
    	//	---------------------------
    	SubGroupTreeBuilder treeBuilder = createAndSetupSubGroupTreeBuilder(groupLists);
    	
    	
    	//	------------------------------------------------------------
    	//  Create an XML tree that contains all necessary decoration
    	//  information, partly in the form of XML tags, partly as 
    	//  additional XML attributes.
    	//	------------------------------------------------------------    	
		SubGroupNode root = treeBuilder.getSubGroupNodeRoot();
		root.makeXml(xmlTree.getDocumentElement());
    	
		
		//	---------------------------------------------------
		// remove all dummy nodes from the document.
		//	---------------------------------------------------
		this.removeDummyNodes(xmlTree);
		
    	return xmlTree;
    }
    
    
	/**
	 * 	Extracts the decorationList from decorator in the context of ast
	 * 	and builds and adds GroupLists to the TokenTreeNodes of ast.
	 * 	Then collects all GroupLists and returns them in a List.
	 * 
	 * @return A List containing all GroupLists of the tokens of the AST
	 *         stored in the decorator's ast member.
	 */
	private List<GroupList> setupAndCollectGroupLists()
	{
		this.setupTokenNodeGroups();
    	List<GroupList> groupLists = this.collectGroupLists();
		return groupLists;
	}
	
	
	/**
	 * 	Lets every decorator build and add its GroupLists for the
	 * 	token nodes of ast.
	 */
	private void setupTokenNodeGroups()
	{
		List<TokenNode> tokenNodes = ast.serialize();
		
		for (AstDecorator decorator : decorators)
		{
	    	decorator.buildAndAddGroupLists(tokenNodes);
		}
	}

	
	/**
	 * Collects all GroupLists and returns them in a List.
	 * 
	 * @return A List containing all GroupLists of the tokens.
	 */
	private List<GroupList> collectGroupLists() 
	{
	    List<GroupList> groupLists = new LinkedList<GroupList>();
	
	    for (AstDecorator decorator : decorators)
	    {
	    	groupLists.addAll(decorator.getGroupLists());
	    }
	    return groupLists;
	}
	
	
	/**
	 * Creates, sets up and returns a {@link SubGroupTreeBuilder} using 
	 * all extracted DecorationGroups of the GroupLists in groupLists.
	 * 
	 * @param groupLists A list that contains the GroupLists with the 
	 *        DecorationGroups that serve as the basis for the creation
	 *        of the SubGroupTree.
	 * @return The set-up tree builder.
	 */
	private SubGroupTreeBuilder createAndSetupSubGroupTreeBuilder(List<GroupList> groupLists) 
	{
		List<TokenNode> tokenNodes = ast.serialize();
		SubGroupTreeBuilder treeBuilder = new SubGroupTreeBuilder(tokenNodes); 
	
	    for (GroupList groupList : groupLists) 
	    {
			treeBuilder.addGroupListAndSplitGroups(groupList);
	    }
		return treeBuilder;
	}

	
	/**
	 * Removes the dummy nodes from the XML tree. Such nodes are not part
	 * of the original AST and thus have to be removed after the XML tree was
	 * enriched with tags and attributes containing decoration information. 
	 * 
	 * @param doc The XML tree that contains the dummy nodes that should
	 *        be removed.
	 */
	public void removeDummyNodes(Document doc) 
	{
		Element root = doc.getDocumentElement();
		this.removeDummiesFromNode(root);
	}
	

	/**
	 * Removes all "_dummy_" elements below parent.
	 * A dummy node is not replaced (i.e. no temporary variable is created to 
	 * hold its value or anything like that). 
	 * Instead, the method takes all children of the dummy node as they are and
	 * "promotes" them, i.e. makes them children of the dummy node's parent.
	 * The old dummy node is then removed completely and not used any further.
	 */
	private void removeDummiesFromNode(Element parent) 
	{
        NodeList nl = XmlUtil.evaluateXpath(parent, "_dummy_");

        // Have we found at least one dummy node?
        // If so, remove it.
        if (nl.getLength() > 0)
        {
        	// Loop over all found dummy elements and remove them.
            for (int i = 0; i < nl.getLength(); i++)
            {
                Element dummyElement = (Element) nl.item(i);

                // Remove the dummy node by promoting all of its children 
                // to belong to the dummy's parent.                
                NodeList nl2 = dummyElement.getChildNodes();
                while (nl2.getLength() > 0)
                {
                    Node n = nl2.item(0);
                    dummyElement.removeChild(n);
                    parent.insertBefore(n, dummyElement);
                }
                
                // The dummy node should now be empty (no children), so we can 
                // remove it safely from the tree.
                parent.removeChild(dummyElement);
            }

            // after removing the dummy node(s) we have to continue
            // searching for others (there could have been nested dummy 
            // nodes ...)
            this.removeDummiesFromNode(parent);
        }
        else
        {
        	// No(!) dummy node found. In this case, we can now continue
        	// searching the sub-tree starting from all the parent's children.
        	// If none of them is also a dummy
        	// node, we do not need to do anything.
        	NodeList children = parent.getChildNodes();
        	for (int i = 0; i < children.getLength(); i++)
        	{
        		Node node = children.item(i);
        		if (node instanceof Element)
        		{
        			this.removeDummiesFromNode((Element) node);
        		}
        	}
            
        }
	}
}
