/*
 * Holds the XPaths of the nodes to hide and the replacement text, and moves them to and from XML.
 * addToXml writes a hide element with one xpath child per path, followed by a replace element.
 * loadFromXml reads them back.
 */
package org.jalnero.operation.astmodifier;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.ast.jxpath.XPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Configuration of the AstModifierOperation: the XPaths of the nodes to hide and the text shown
 * instead of each of them. By default nothing is hidden.
 */
public class AstModifierConfiguration implements OperationConfiguration {

	public static String ID = "org.jalnero.operation.astmodifier";

	private List<XPath> hiddenXPaths = new LinkedList<XPath>();
	private String replaceString = "...";

	@Override
	public String getId() {
		return ID;
	}

	/**
	 * Copies the given paths into its own list, and the getter returns a fresh copy, so callers
	 * never share the stored list.
	 */
	public void setHiddenXPaths(List<XPath> xpaths) {
		hiddenXPaths.clear();
		hiddenXPaths.addAll(xpaths);
	}

	public List<XPath> getHiddenXPaths() {
		return new LinkedList<XPath>(hiddenXPaths);
	}

	public void setReplaceString(String replaceString) {
		this.replaceString = replaceString;
	}

	public String getReplaceString() {
		return replaceString;
	}

	@Override
	public void loadFromXml(Element element) {
		hiddenXPaths.clear();
		// Finds xpath elements at any depth, including those written inside the hide element;
		// earlier paths were cleared first.
		NodeList nl = element.getElementsByTagName("xpath");
		for (int i = 0; i < nl.getLength(); i++) {
			hiddenXPaths.add(new XPath(nl.item(i).getTextContent()));
		}
		NodeList replace = element.getElementsByTagName("replace");
		// Without a replace element the current text is kept; it is not reset to "...".
		if (replace.getLength() > 0) {
			replaceString = replace.item(0).getTextContent();
		}
	}

	@Override
	public void addToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eHide = doc.createElement("hide");
		for (XPath xpath : hiddenXPaths) {
			Element eXPath = doc.createElement("xpath");
			eXPath.setTextContent(xpath.getXPathString());
			eHide.appendChild(eXPath);
		}
		root.appendChild(eHide);
		Element eReplace = doc.createElement("replace");
		eReplace.setTextContent(replaceString);
		root.appendChild(eReplace);
	}

	@Override
	public URL getSchemaUrl() {
		return null;
	}
}
