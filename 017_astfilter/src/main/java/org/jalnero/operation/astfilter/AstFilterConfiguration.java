/*
 * Holds the XPath expressions and reference id that configure the tree filter, and converts them
 * to and from XML. A new instance starts with the single path "/". The setters replace the whole
 * path list instead of appending to it. loadFromXml reads an "xpaths" element's "xpath" children
 * and a "refid" element, but only when isValid accepts the element. addToXml appends the same two
 * elements under a given root.
 */
package org.jalnero.operation.astfilter;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.jalnero.repository.ast.jxpath.XPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AstFilterConfiguration extends AbstractOperationConfiguration {
	
	/**
	 * Identifier returned by getId for every instance of this configuration.
	 */
	public static String ID = "org.jalnero.operation.astfilter";
	
	private List<XPath> xpaths;
	private String refId;
	
	public AstFilterConfiguration() {
		xpaths = new LinkedList<XPath>();
		// The default "/" selects the root, which the operation treats as keeping the whole tree.
		setXPath(new XPath("/"));
	}
	
	public String getId() {
		return ID;
	}
	
	public void setXPaths(List<XPath> xpaths) {
		this.xpaths.clear();
		this.xpaths.addAll(xpaths);
	}
	
	public void setXPath(XPath xpath) {
		xpaths.clear();
		xpaths.add(xpath);
	}
	
	public List<XPath> getXPaths() {
		// Returns a copy, so callers that edit the returned list leave this configuration
		// unchanged.
		return new LinkedList<XPath>(xpaths);
	}
	
	public void setRefId(String refId) {
		this.refId = refId;
	}
	
	public String getRefId() {
		return refId;
	}
	
	protected String getLocalSchemaFileLocation() {
		return "resources/schema.xsd";
	}
	
	public void loadFromXml(Element element) {
		// If isValid rejects the element, the current paths and refId are kept as they are.
		if (isValid(element)) {
			loadXPaths(element);
			loadRefId(element);
		}
	}
	
	private void loadXPaths(Element element) {
		xpaths.clear();
		// Only the first "xpaths" element is read; "xpath" elements at any depth below it are
		// loaded in document order.
		Element eXPaths = (Element) element.getElementsByTagName("xpaths").item(0);
		NodeList nl = eXPaths.getElementsByTagName("xpath");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			loadSingleXPathElement(e);
		}
	}
	
	private void loadSingleXPathElement(Element e) {
		String xpathString = e.getTextContent();
		XPath xpath = new XPath(xpathString);
		xpaths.add(xpath);
	}
	
	private void loadRefId(Element element) {
		// Only the first "refid" element's text is used.
		Element eRefId = (Element) element.getElementsByTagName("refid").item(0);
		String refId = eRefId.getTextContent();
		this.refId = refId;
	}
	
	public void addToXml(Element root) {
		// Writes the elements in the same order that loadFromXml reads them.
		addXPathsToXml(root);
		addRefIdToXml(root);
	}
	
	private void addXPathsToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eXPaths = doc.createElement("xpaths");
		for (XPath xpath : xpaths) {
			Element e = createXPathElement(xpath, doc);
			eXPaths.appendChild(e);
		}
		root.appendChild(eXPaths);
	}
	
	private Element createXPathElement(XPath xpath, Document doc) {
		Element e = doc.createElement("xpath");
		e.setTextContent(xpath.getXPathString());
		return e;
	}
	
	private void addRefIdToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eRefId = doc.createElement("refid");
		eRefId.setTextContent(refId);
		root.appendChild(eRefId);
	}
	
}
