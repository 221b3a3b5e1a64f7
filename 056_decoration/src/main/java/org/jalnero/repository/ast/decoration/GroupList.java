package org.jalnero.repository.ast.decoration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.TokenNode;

/** 
 * A class for storing subgroups. It stores Groups in order. 
 * Groups should be sorted and not overlap.
 **/
public class GroupList implements Iterable<Group>
{
    // Groups should be sorted and not overlap
    private List<Group> groups;

    public GroupList()
    {
        this.groups = new LinkedList<Group>();
    }

    /**
     * @pre group should be a valid subgroup of the text.  
     */
    public void addGroup(Group group)
    {
        this.groups.add(group);
    }

    public Iterator<Group> iterator()
    {
        return this.groups.iterator();
    }
    
    public List<SubGroup> getSubGroups()
    {
    	List<SubGroup> list = new LinkedList<SubGroup>();
    	for (Group g : this.groups)
    	{
    		list.addAll(g.getSubGroupList());
    	}
    	return list;
    }
    
    public List<Group> getGroups()
    {
    	List<Group> list = new LinkedList<Group>();
    	list.addAll(this.groups);
    	return list;
    }
    
    public Group getGroup(int index)
    {
    	return this.groups.get(index);
    }
    
    public List<TokenNode> getTokenNodes()
    {
        List<TokenNode> list = new LinkedList<TokenNode>();
        for (SubGroup sg : this.getSubGroups())
        {
            list.addAll(sg.getTokenNodeList());
        }
        return list;
    }
    
    public int getGroupCount()
    {
    	return this.groups.size();
    }
    
    public int getSubGroupCount()
    {
        return this.getSubGroups().size();
    }
    
    public int getTokenNodeCount()
    {
        return this.getTokenNodes().size();
    }

    /**
     * Finds the correct Group to contain the token node of the grouper
     * specified by the supplied index.
     * 
     * @pre 0 <= tokenNodeIndex < grouper.getTokenNodeCount()
     * @post result == -1 or (0 <= result < groups.size())
     **/
    public int getGroupIndexForTokenNodeIndex(int tokenNodeIndex)
    {
        int tokenNodeCount = this.getTokenNodeCount();
        if (tokenNodeIndex < 0 || tokenNodeIndex >= tokenNodeCount)
        {
            throw new IllegalArgumentException(
                    "tokenNodeIndex must be >= 0 and < "
                        + tokenNodeCount + 
                        " (the number of tokenNodes in the grouper), "
                        + "but it was " + tokenNodeIndex);
        }

        int skippedTokens = 0;
        for (int i = 0; i < this.groups.size(); i++)
        {
            Group g = this.groups.get(i);
            int cnt = g.getTokenNodeCount();
            if (skippedTokens + cnt > tokenNodeIndex)
            {
                return i;
            }
            skippedTokens += cnt;
        }

        return -1;
    }
    
    /**
     * Finds the correct SubGroup to contain the token node of the grouper
     * specified by the supplied position.
     * @return -1 iff the subgroup covering tokenNodeIndex does not exist.
     * @throws IllegalArgumentException if tokenNodeIndex is out of range.
     * @pre 0 <= tokenNodeIndex < grouper.getTokenNodeCount()
     * @post result == -1 or (0 <= result < subgroups.length)
     **/
    public int getSubGroupIndexForTokenNodeIndex(int tokenNodeIndex)
    {
        int tokenNodeCount = this.getTokenNodeCount();
        if (tokenNodeIndex < 0 || tokenNodeIndex >= tokenNodeCount)
        {
            throw new IllegalArgumentException(
                    "tokenNodeIndex must be >= 0 and < "
                        + tokenNodeCount + 
                        " (the number of tokenNodes in the grouper), "
                        + "but it was " + tokenNodeIndex);
        }

        int skippedTokenNodes = 0;
        List<SubGroup> subGroupList = this.getSubGroups();
        for (int i = 0; i < subGroupList.size(); i++)
        {
            SubGroup sg = subGroupList.get(i);
            int cnt = sg.getTokenNodeCount();
            if (skippedTokenNodes + cnt > tokenNodeIndex)
            {
                return i;
            }
            skippedTokenNodes += cnt;
        }

        return -1;
    }
    
    /**
     * Get the index of given SubGroup
     * 
     * @param subGroup Subgroup whose index is required
     * @return index of given SubGroup. -1 if subGroup does not exist
     */
    public int getSubGroupIndex(SubGroup subGroup)
    {
        int index = this.getSubGroups().indexOf(subGroup);
        return index;
    }

    /**
     * Finds the correct group to contain the subgroup of the grouper
     * specified by the supplied index.
     * @pre 0 <= subGroupIndex < grouper.getSubGroupCount()
     * @post result == -1 or (0 <= result < groups.size())
     **/
    public int getGroupIndexForSubGroupIndex(int subGroupIndex)
    {
        int subGroupCount = this.getSubGroupCount();
        if (subGroupIndex < 0 || subGroupIndex >= subGroupCount)
        {
            throw new IllegalArgumentException(
                    "subGroupIndex must be >= 0 and < "
                        + subGroupCount + 
                        " (the number of subGroups in the grouper), "
                        + "but it was " + subGroupIndex);
        }

        int skippedGroups = 0;
        for (int i = 0; i < this.groups.size(); i++)
        {
            Group g = this.groups.get(i);
            int cnt = g.getSubGroupCount();
            if (skippedGroups + cnt > subGroupIndex)
            {
                return i;
            }
            skippedGroups += cnt;
        }

        return -1;
    }
    
    /**
     * returns the index to the group, containing the SubGroup
     * 
     * @param sg the SubGroup to find
     * @return the group index or -1 if the group is not found
     */
    public int getGroupIndexForSubGroup(SubGroup sg)
    {
        for (int i = 0; i < this.groups.size(); i++)
        {
            Group g = this.groups.get(i);
            if (g.getSubGroupList().contains(sg))
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Returns the index of the first token node of subGroup in the TokenTreeNode
     * list of this group list.
     * 
     * @param subGroupIndex Index of the SubGroup whose first token node's index should 
     *        be returned.
     * @return Index of the first token node of subGroup in the TokenTreeNode list or 
     *         -1 if no index for the token node of sg was found.
     */
    public int getFirstTokenNodeIndex(int subGroupIndex)
    {
        return getFirstTokenNodeIndex(this.getSubGroups().get(subGroupIndex));
    }
    
    /**
     * Returns the index of the first token node of sg in the TokenTreeNode
     * list of this group list.
     * 
     * @param subGroup SubGroup whose first token node's index should be returned.
     * @return Index of the first token node of sg in the TokenTreeNode list or 
     * 		   -1 if no index for the token node of sg was found.
     */
    public int getFirstTokenNodeIndex(SubGroup subGroup)
    {
    	if (subGroup.isEmpty())
    	{
    		return -1;
    	}
    	
    	TokenNode firstTokenNode = subGroup.getTokenNodeList().get(0);
        int pos = this.getTokenNodes().indexOf(firstTokenNode);
        return pos;
    }
    
    /**
     * Returns the index of the first token node of group in the TokenTreeNode
     * list of this group list.
     * 
     * @param group Group whose first token node's index should be returned.
     * @return Index of the first token node of group in the TokenTreeNode list or 
     * 		   -1 if group is not part of this group list.
     */
    public int getFirstTokenNodeIndex(Group group)
    {
    	if (this.groups.contains(group))
    	{
	    	int start = 0;
	    	for (Group g : this.groups)
	    	{
	    		if (g == group)
	    		{
	    			return start;
	    		}
	    		start += g.getTokenNodeCount();
	    	}
	    	return start;
    	}
    	return -1;
    }

    /**
     * Returns the index of the last token node of subGroup in the TokenTreeNode
     * list of this group list.
     * 
     * @param subGroupIndex Index of the SubGroup whose last token node's index should 
     *        be returned.
     * @return Index of the last token node of subGroup in the TokenTreeNode list or 
     *         -1 if no index for the token node of sg was found.
     */
    public int getLastTokenNodeIndex(int subGroupIndex)
    {
    	return getLastTokenNodeIndex(this.getSubGroups().get(subGroupIndex));
    }
    
    /**
     * Returns the index of the last token node of subGroup in the TokenTreeNode
     * list of this group list.
     * 
     * @param subGroup SubGroup whose last token node's index should be returned.
     * @return Index of the last token node of subGroup in the TokenTreeNode list or 
     * 		   -1 if no index for the token node of sg was found.
     */
    public int getLastTokenNodeIndex(SubGroup subGroup)
    {
    	if (subGroup.isEmpty())
    	{
    		return -1;
    	}
    	
    	List<TokenNode> sgTokenNodeList = subGroup.getTokenNodeList();
    	TokenNode lastTokenNode = sgTokenNodeList.get(sgTokenNodeList.size()-1);
        int pos = this.getTokenNodes().indexOf(lastTokenNode);
        return pos;
    }
    
    /**
     * Returns the index of the last token node of group in the TokenTreeNode
     * list of this group list.
     * 
     * @param group Group whose last token node's index should be returned.
     * @return Index of the last token node of group in the TokenTreeNode list or 
     * 		   -1 if no index for the token node of group was found.
     */
    public int getLastTokenNodeIndex(Group group)
    {
    	List<TokenNode> sgTokenNodeList = group.getTokenNodeList();
    	if (sgTokenNodeList.isEmpty())
    	{
    		return -1;
    	}
    	TokenNode lastTokenNode = sgTokenNodeList.get(sgTokenNodeList.size()-1);
        int pos = this.getTokenNodes().indexOf(lastTokenNode);
        return pos;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return this.groups.toString();
    }

}
