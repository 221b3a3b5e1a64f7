/*
 * Models one group of token nodes as an ordered run of SubGroups that together hold the group's
 * tokens. A group starts with a single SubGroup marked as both start and end, and added token
 * nodes always go to the last SubGroup. split cuts one SubGroup in two at a token index that
 * counts across the SubGroups in order. Start positions come from the first SubGroup and end
 * positions from the last. Subclasses supply the XML tag and the dummy flag.
 */
package org.jalnero.repository.ast.decoration;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TokenNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A group is a set of consecutive SubGroups.
 */
public abstract class Group
{
    /**
     * Never empty once constructed: the constructor adds one SubGroup, and split replaces one with
     * two, so first/last lookups always find an element.
     */
    private List<SubGroup> subGroupList;

    public Group()
    {
        // -1 marks unknown positions; SubGroup overwrites them from the tokens once a token node
        // is added.
        this(-1, -1, -1);
    }

    public Group(int startLine, int startCol, int offset)
    {
        this.subGroupList = new LinkedList<SubGroup>();

        // The only SubGroup is both the first and the last one, hence true for both flags.
        SubGroup initialSubGroup =
                new SubGroup(true, true, startLine, startCol, offset);
        this.subGroupList.add(initialSubGroup);

    }

    /**
     * Splits the SubGroup that holds the token node at the given index into
     * two SubGroups, the first one ending with that token node, the second one
     * starting with the following token node. Nothing is split if the index
     * denotes the last token node of this group.
     * 
     * @pre 0 <= tokenNodeIndex < getTokenNodeCount()
     **/
    public void split(int tokenNodeIndex)
    {
        // The index of the SubGroup's first token in the concatenated list gives its start, so the
        // split point is local. Example: SubGroups of 3 and 4 tokens with split(4) give start 3
        // and local cut 2, which is less than 4; tokens 3–4 and 5–6 become two SubGroups. split(6)
        // gives 4, which is not less than 4, so nothing changes.
        int subGroupIndex = this.getSubGroupIndexForTokenNodeIndex(tokenNodeIndex);
        SubGroup sg = this.subGroupList.get(subGroupIndex);
        TokenNode firstToken = sg.getFirstTokenNode();
        int sgTokenNodeStart = this.getTokenNodeList().indexOf(firstToken);

        // Split the subgroup after tokenNodeIndex
        if (tokenNodeIndex - sgTokenNodeStart + 1 < sg.getTokenNodeCount())
        {
            // Only the first half keeps the start flag and only the second half keeps the end
            // flag, so a split inside the group's last SubGroup still leaves exactly one end
            // marker.
            SubGroup sg1 = new SubGroup(sg.isStart(), false, -1, -1, -1);
            sg1.addTokenNodes(sg.getTokenNodeList().subList(0,
                tokenNodeIndex - sgTokenNodeStart + 1));

            SubGroup sg2 = new SubGroup(false, sg.isEnd(), -1, -1, -1);
            sg2.addTokenNodes(sg.getTokenNodeList().subList(
                tokenNodeIndex - sgTokenNodeStart + 1, sg.getTokenNodeCount()));

            // Removing and then inserting at the old index keeps the order of the SubGroups.
            this.subGroupList.remove(sg);
            this.subGroupList.add(subGroupIndex, sg1);
            this.subGroupList.add(subGroupIndex + 1, sg2);
        }
    }

    public SubGroup getSubGroup(int subGroupIndex)
    {
        return this.subGroupList.get(subGroupIndex);
    }

    public List<SubGroup> getSubGroupList()
    {
        // Returns a copy, so callers cannot add or remove SubGroups behind split's back.
        return new LinkedList<SubGroup>(this.subGroupList);
    }

    public List<TokenNode> getTokenNodeList()
    {
        List<TokenNode> list = new LinkedList<TokenNode>();
        for (SubGroup sg : this.subGroupList)
        {
            list.addAll(sg.getTokenNodeList());
        }
        return list;
    }

    /**
     * Finds the correct SubGroup to contain the token of the grouper
     * specified by the supplied position.
     * 
     * @pre 0 <= position < grouper.getTokenNodeCount()
     * @throws IllegalArgumentException
     *             if pre-condition fails.
     * @post None
     **/
    public int getSubGroupIndexForTokenNodeIndex(int tokenNodeIndex)
    {
        // An empty group has a count of 0, so every index throws here.
        if (tokenNodeIndex < 0 || tokenNodeIndex >= this.getTokenNodeCount())
        {
            throw new IllegalArgumentException("Position must be >= 0 and < "
                + this.getTokenNodeCount() + " (the number of tokens in the "
                + "SubGroup), but it was " + tokenNodeIndex);
        }

        // Counts are summed until they pass the index. For sizes 3 and 4, index 3 fails for i=0
        // (0+3>3 is false) and succeeds for i=1 (3+4>3).
        int skippedLength = 0;
        for (int i = 0; i < this.subGroupList.size(); i++)
        {
            SubGroup sg = this.subGroupList.get(i);

            if (skippedLength + sg.getTokenNodeCount() > tokenNodeIndex)
            {
                return i;
            }
            skippedLength += sg.getTokenNodeCount();
        }

        return -1;
    }

    public SubGroup getFirstSubGroup()
    {
        List<SubGroup> sgList = this.getSubGroupList();
        return sgList.get(0);
    }

    public SubGroup getLastSubGroup()
    {
        List<SubGroup> sgList = this.getSubGroupList();
        return sgList.get(sgList.size() - 1);
    }

    public TokenNode getFirstTokenNode()
    {
        return this.getFirstSubGroup().getFirstTokenNode();
    }

    public TokenNode getLastTokenNode()
    {
        return this.getLastSubGroup().getLastTokenNode();
    }

    public void addTokenNode(TokenNode node)
    {
        // Before any split this is the initial SubGroup; afterwards tokens extend only the tail
        // piece.
        this.getLastSubGroup().addTokenNode(node);
    }

    public int getTokenNodeCount()
    {
        int size = 0;
        for (SubGroup sg : this.subGroupList)
        {
            size += sg.getTokenNodeCount();
        }
        return size;
    }

    public boolean isEmpty()
    {
        if (this.getTokenNodeCount() == 0)
        {
            return true;
        }
        return false;
    }

    public int getSubGroupCount()
    {
        return this.subGroupList.size();
    }

    public int getEndCol()
    {
        return this.getLastSubGroup().getEndCol();
    }

    public int getEndLine()
    {
        return this.getLastSubGroup().getEndLine();
    }

    public int getLength()
    {
        // The span runs from the first SubGroup's start to the end of the last one, including any
        // gap between tokens. Example: first offset 10, last offset 30 with length 5 gives 25.
        return this.getLastSubGroup().getOffset()
            + this.getLastSubGroup().getLength() - this.getFirstSubGroup().getOffset();
    }

    public int getOffset()
    {
        return this.getFirstSubGroup().getOffset();
    }

    public int getStartCol()
    {
        return this.getFirstSubGroup().getStartCol();
    }

    public int getStartLine()
    {
        return this.getFirstSubGroup().getStartLine();
    }

    protected abstract Element createXmlTag(Document doc);

    public Element makeXmlTag(Document doc)
    {
        return this.createXmlTag(doc);
    }

    /**
     * Creates a string representation of a {@link Group} consisting of the
     * string representations of its subgroups, separated by commas.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < this.subGroupList.size(); i++)
        {
            sb.append(this.subGroupList.get(i).toString());
            if (i < this.subGroupList.size() - 1)
            {
                sb.append(",");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    public abstract boolean isDummy();
}
