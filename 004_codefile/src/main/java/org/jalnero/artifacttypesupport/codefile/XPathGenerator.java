/*
 * Maps a single tree node to an XPath object.
 */
package org.jalnero.artifacttypesupport.codefile;

import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.jxpath.XPath;

public interface XPathGenerator {

	public XPath generateXPath(TreeNode node);
	
}
