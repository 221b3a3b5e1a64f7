/*
 * Stores which identifier scope the running-text operation prints, as one id string, and moves
 * that id to and from XML. addToXml writes a scope element with an id attribute under the given
 * element. loadFromXml reads the id attribute of the first scope element back, so the two methods
 * round-trip.
 */
package org.jalnero.operation.idents2styledrunningtext;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Configuration of the Idents2StyledRunningText operation: the id of the
 * selected scope (see Scope#getAsIdString()).
 */
public class Idents2StyledRunningTextConfiguration extends AbstractOperationConfiguration {

	public static String ID = "org.jalnero.operation.idents2styledrunningtext";

	private String scopeId;

	@Override
	public String getId() {
		return ID;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}

	public String getScopeId() {
		return scopeId;
	}

	@Override
	public void loadFromXml(Element element) {
		// Nothing is read unless isValid accepts the element; in that case scopeId keeps its
		// earlier value.
		if (isValid(element)) {
			Element eScope = (Element) element.getElementsByTagName("scope").item(0);
			// getElementsByTagName searches all descendants, not just direct children. If the
			// attribute is missing, DOM returns an empty string, not null.
			scopeId = eScope.getAttribute("id");
		}
	}

	@Override
	public void addToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eScope = doc.createElement("scope");
		eScope.setAttribute("id", scopeId);
		root.appendChild(eScope);
	}

	@Override
	protected String getLocalSchemaFileLocation() {
		return "resources/schema.xsd";
	}
}
