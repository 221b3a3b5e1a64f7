/*
 * Holds the one setting of the Ecore-to-text operation, the dotted name of the class to document,
 * and moves it to and from XML as a single "class" element with a "name" attribute.
 */
package org.jalnero.operation.coolsoftware;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Ecore2CoolSoftwareTextConfiguration extends AbstractOperationConfiguration {
	
    public static String ID = "org.jalnero.operation.ecore2coolsoftwaretext";

    private String className;

	/**
	 * The superclass gets the chain's ID string, while getId returns the operation's ID.
	 */
	public Ecore2CoolSoftwareTextConfiguration() {
		super("org.jalnero.operationchain.ecore2coolsoftwaretext");
	}

	@Override
	public String getId() {
		return ID;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	@Override
	public void loadFromXml(Element element) {
		// Reads the first "class" element only when the inherited isValid check accepts the
		// element; otherwise className keeps its earlier value.
		if(isValid(element)) {
			Element eIndividual = (Element) element.getElementsByTagName("class").item(0);
			className = eIndividual.getAttribute("name");
		}
	}

	@Override
	public void addToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eIndividual = doc.createElement("class");
		eIndividual.setAttribute("name", className);
		root.appendChild(eIndividual);
	}

	@Override
    protected String getLocalSchemaFileLocation() {
	    return "resources/schema.xsd";
    }
}
