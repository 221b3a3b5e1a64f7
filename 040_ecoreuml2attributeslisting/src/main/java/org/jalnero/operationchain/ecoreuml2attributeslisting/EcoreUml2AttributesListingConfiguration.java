/*
 * Holds the one setting the attributes listing needs, the name of the class to document, and moves
 * it to and from XML. addToXml writes a single "class" element with a "name" attribute under the
 * given root, and loadFromXml reads the first such element back.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EcoreUml2AttributesListingConfiguration extends
		AbstractOperationConfiguration {

	public static String ID = "org.jalnero.operation.ecoreuml2attributeslisting";

	private String className;

	public EcoreUml2AttributesListingConfiguration() {
		super("org.jalnero.operationchain.ecoreuml2attributeslisting");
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
		// Only a valid element is read; otherwise className keeps whatever value it already had.
		if (isValid(element)) {
			Element eIndividual = (Element) element.getElementsByTagName(
					"class").item(0);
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
		return "resources/uml2attribschema.xsd";
	}

}
