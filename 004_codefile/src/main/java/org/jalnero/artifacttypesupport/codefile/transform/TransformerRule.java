package org.jalnero.artifacttypesupport.codefile.transform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jalnero.repository.ast.jxpath.XPath;

/**
 * Class TransformerRule
 * Contains rule to change a TreeNode in the AST to a certain OutlineNode representation.
 *
 */
public class TransformerRule {

	private String elementName;
	private String callback;
	private String groupingElement;
	private String groupingElementIconPath;
	private String defaultIconPath;
	private Map<XPath, String> iconChangeMap;

	public TransformerRule(final String callback, final String defaultIcon) {
		this.iconChangeMap = new HashMap<XPath, String>();
		this.callback = callback;
		this.defaultIconPath = defaultIcon;
	}

	public TransformerRule(final String name, final String callback, final String defaultIcon) {
		this.iconChangeMap = new HashMap<XPath, String>();
		this.elementName = name;
		this.callback = callback;
		this.defaultIconPath = defaultIcon;
	}

	/**
	 * Adds a 'XPath' -> 'possible iconpath' tuple.
	 */
	public void addIconChangeDirective(final XPath xpath, final String icon) {
		iconChangeMap.put(xpath, icon);
	}

	/**
	 * Returns the XPaths according to which the icon can change
	 */
	public Set<XPath> getIconChangeDirectivePaths() {
		return new HashSet<XPath>(iconChangeMap.keySet());
	}
	
	/**
	 * Returns a String, signifying an icon path, for a given XPath.
	 * Returns null if no tuple is found for the given XPath.
	 */
	public String getIconPathForChangeDirectivePath(XPath changeDirectivePath) {
		return iconChangeMap.get(changeDirectivePath);
	}

	public String getGroupingElementIconPath() {
		return this.groupingElementIconPath;
	}

	public String getCallBack() {
		return callback;
	}

	public String getDefaultIconPath() {
		return defaultIconPath;
	}
	
	public String getElementName() {
		return elementName;
	}

	public String getGroupingElement() {
		return groupingElement;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder("TransformerRule (");
		builder.append(elementName).append(") ");
		builder.append("callback: ").append(callback).append("; ");
		builder.append("defaultIcon: ").append(defaultIconPath);
		return builder.toString();
	}

}
