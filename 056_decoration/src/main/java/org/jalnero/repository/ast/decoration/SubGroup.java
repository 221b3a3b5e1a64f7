package org.jalnero.repository.ast.decoration;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.Token;
import org.jalnero.repository.ast.TokenNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A SubGroup is a continuous part of a Group, consisting of a list of
 * token nodes together with their position in the source text.
 */

public class SubGroup
{
	/**
	 * Indicates whether this is the first SubGroup of a Group.
	 */
    private boolean isStart;
    
    /**
     * Indicates whether this is the last SubGroup of a Group. 
	 * 
	 * In case the Group only contains one SubGroup, this SubGroup marks 
	 * both the beginning and the end of the marked AST part.
     */
    private boolean isEnd;   

    private List<TokenNode> nodeList;
    private int startLine;
    private int startCol;
    private int endLine;
    private int endCol;
    private int offset;
    private int length;

    public SubGroup(boolean isStart, boolean isEnd)
    {
        this(isStart, isEnd, -1, -1, -1);
    }

    public SubGroup(boolean isStart, boolean isEnd, int startLine, int startCol,
            int offset)
    {
        this.nodeList = new LinkedList<TokenNode>();

        this.isStart = isStart;
        this.isEnd = isEnd;

        this.startLine = startLine;
        this.endLine = startLine;

        this.startCol = startCol;
        this.endCol = startCol;

        this.offset = offset;
        this.length = 0;
    }

    public boolean isEnd()
    {
        return isEnd;
    }

    public boolean isStart()
    {
        return isStart;
    }

    public int getEndCol()
    {
        return endCol;
    }

    public int getEndLine()
    {
        return endLine;
    }

    public int getLength()
    {
        return length;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getStartCol()
    {
        return startCol;
    }

    public int getStartLine()
    {
        return startLine;
    }

    /**
     * @return true, if the SubGroup does not contain any tokenNodes
     */
    public boolean isEmpty()
    {
        return this.getTokenNodeList().isEmpty();
    }

    public List<TokenNode> getTokenNodeList()
    {
        return new LinkedList<TokenNode>(this.nodeList);
    }

    public TokenNode getFirstTokenNode()
    {
        if (this.isEmpty())
        {
            return null;
        }
        List<TokenNode> tnList = this.getTokenNodeList();
        return tnList.get(0);
    }

    public TokenNode getLastTokenNode()
    {
        if (this.isEmpty())
        {
            return null;
        }
        List<TokenNode> tnList = this.getTokenNodeList();
        return tnList.get(tnList.size() - 1);
    }

    public int getTokenNodeCount()
    {
        return this.nodeList.size();
    }

    public void addTokenNode(TokenNode node)
    {
        this.nodeList.add(node);
        this.updateOffsets();
    }

    public void addTokenNodes(List<TokenNode> nodes)
    {
        this.nodeList.addAll(nodes);
        this.updateOffsets();
    }

    private void updateOffsets()
    {
        if (this.getTokenNodeCount() > 0)
        {
            Token firstToken = this.getFirstTokenNode().getToken();
            Token lastToken = this.getLastTokenNode().getToken();

            this.startLine = firstToken.getLine();
            this.startCol = firstToken.getCol();
            this.endLine = lastToken.getEndLine();
            this.endCol = lastToken.getEndCol();
            this.offset = firstToken.getOffset();
            this.length = lastToken.getOffset() + lastToken.getLength()
                - firstToken.getOffset();
        }
    }

    /**
     * Creates XML elements for the token nodes of this subgroup and appends
     * them to parent, with text nodes holding the whitespace between two
     * consecutive tokens.
     * 
     * @param parent The element the created nodes are appended to.
     */
    public void makeXmlFromTokenNodes(Element parent)
    {
        if (this.nodeList.isEmpty())
        {
            return;
        }

        Document doc = parent.getOwnerDocument();

        Token lastToken;
        int i = 0;
        TokenNode nextNode = this.nodeList.get(i);
        Token nextToken = nextNode.getToken();
        parent.appendChild(nextNode.makeXml(doc));
        i++;

        while (i < this.nodeList.size())
        {
            lastToken = nextToken;
            nextNode = this.nodeList.get(i);
            nextToken = nextNode.getToken();
            String spaces = nextNode.computeSpacesBetweenPositions(lastToken.getEndLine(),
                lastToken.getEndCol(), nextToken.getLine(), nextToken.getCol());
            parent.appendChild(doc.createTextNode(spaces));
 
            i++;
        
            parent.appendChild(nextNode.makeXml(doc));
        }
    }
    

    /**
     * Creates a string representation of a {@link SubGroup} consisting of all 
     * the child nodes.
     */
    public String toString()
    {
        return this.nodeList.toString();
    }

    public boolean _equals(Object o)
    {

        if (!(o instanceof SubGroup))
        {
            return false;
        }

        SubGroup sg2 = (SubGroup) o;
        if (!this.nodeList.equals(sg2.nodeList) || this.startLine != sg2.startLine
            || this.startCol != sg2.startCol || this.endLine != sg2.endLine
            || this.endCol != sg2.endCol || this.offset != sg2.offset
            || this.length != sg2.length || this.isStart != sg2.isStart
            || this.isEnd != sg2.isEnd)
        {
            return false;
        }
        return true;
    }
}
