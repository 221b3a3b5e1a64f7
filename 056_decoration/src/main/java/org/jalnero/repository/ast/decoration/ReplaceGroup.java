/*
 * Holds a replacement rule: an id, an optional replacement string and two XPath lists that
 * isHidden uses to decide whether a path is hidden.
 */
package org.jalnero.repository.ast.decoration;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.ast.jxpath.XPath;

public class ReplaceGroup
{
    private String id;
    private String replaceString;
    private List<XPath> xpathsHide;
    private List<XPath> xpathsHideExcept;

    
    public ReplaceGroup(String id, List<XPath> xpathsHide, List<XPath> xpathsHideExcept, String replaceString)
    {
    	// The lists start empty, so null arguments leave empty lists and isHidden and toString
    	// never see null.
    	this.xpathsHide = new LinkedList<XPath>();
    	this.xpathsHideExcept = new LinkedList<XPath>();
    	this.id = id;
    	if (xpathsHide != null) add(this.xpathsHide, xpathsHide);
    	if (xpathsHideExcept != null) add(this.xpathsHideExcept, xpathsHideExcept);
    	this.replaceString = replaceString;
    }
    
    private void add(List<XPath> local, List<XPath> extParams)
    {
        for (XPath p : extParams)
        {
            // add leading slash of path if necessary
            local.add(addLeadingSlash(p));
        }
    }

	private XPath addLeadingSlash(XPath xPath)
	{
		if (!xPath.getXPathString().startsWith("/"))
        {
			// A slash is prepended so that paths given with or without a leading slash are stored
			// in one form.
			xPath = new XPath("/" + xPath);
        }
		return xPath;
	}

    
    public String getId()
    {
        return this.id;
    }
    
    public String getReplaceString()
    {
        return this.replaceString;
    }
    
    public List<XPath> getXPathsHide()
    {
        // Returns the internal list itself, so changes by the caller affect isHidden.
        return this.xpathsHide;
    }
    
    public List<XPath> getXPathsHideExcept()
    {
        return this.xpathsHideExcept;
    }
   
    /**
     * A path (with a leading slash added if missing) is hidden if it is in the
     * hide list, or if a hideExcept list exists and does not contain it.
     */
    public boolean isHidden(XPath xPath)
    {
    	// The query is normalised the same way as the stored paths, so that contains can match
    	// them.
    	XPath p = this.addLeadingSlash(xPath);
    	if (this.xpathsHide.contains(p))
        {
            return true;
        }
        // A non-empty hideExcept list acts as an allow-list: any path not in it is hidden. Because
        // the hide list is checked first, a path in both lists is hidden.
        if (!this.xpathsHideExcept.isEmpty() && !this.xpathsHideExcept.contains(p))
        {
            return true;
        }
        return false;
    }
    
    public String toString()
    {
    	String sHide = (xpathsHide.isEmpty()) ? "" :
    			" hide: " + this.xpathsHide.toString();
    	String sHideExcept = (xpathsHideExcept.isEmpty()) ? "" :
			" hideExcept: " + this.xpathsHideExcept.toString();
    	// Empty or null parts are left out of the string.
    	String sReplace = (replaceString == null) ? "" : 
    		" replace: " + this.replaceString;
    	return "ReplaceGroup:" + sHide + sHideExcept + sReplace;
    }
}
