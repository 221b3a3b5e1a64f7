/*
 * Holds the one class name chosen for the generalizations listing. It saves that name to XML as a
 * child element named class with a name attribute, and reads it back from the same place.
 */
package org.jalnero.operationchain.ecoreuml2generalizationslisting;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EcoreUml2GeneralizationsListingConfiguration extends AbstractOperationConfiguration {

	public static String ID = "org.jalnero.operation.ecoreuml2generalizationslisting";

	private String className;

	public EcoreUml2GeneralizationsListingConfiguration() {
		// The constructor hands the chain's ID to the base class, while getId below returns this
		// configuration's own, separate ID.
		super(EcoreUml2GeneralizationsListingOperationChain.ID);
	}

	@Override
	public String getId() {
		return ID;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return this.className;
	}

	@Override
	public void loadFromXml(Element element) {
		// The name is read only when isValid accepts the element; otherwise className keeps
		// whatever value it already had.
		if (isValid(element)) {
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
		return "resources/uml2generalizationsschema.xsd";
	}

}
