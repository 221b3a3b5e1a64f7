/*
 * Configuration that holds the name of one individual, kept in XML as the name attribute of an
 * individual element and checked against a local schema.
 */
package org.jalnero.operation;

import org.w3c.dom.Element;

public class Ontology2IndividualDataConfiguration extends AbstractOperationConfiguration {
	public static String ID = "org.jalnero.operation.ontology2individualdata";

	private String individual;

	public Ontology2IndividualDataConfiguration() {
		super("org.jalnero.requirementsontology");
	}

	@Override
	public String getId() {
		return ID;
	}

	public String getIndividual() {
		return individual;
	}

	public void setIndividual(String individual) {
		this.individual = individual;
	}

	@Override
	public void loadFromXml(Element element) {
		// An element that fails isValid leaves the current individual unchanged.
		if(! isValid(element)) {
			return;
		}
		// Only the first individual element is read.
		Element eIndividual = (Element)element.getElementsByTagName("individual").item(0);
		individual = eIndividual.getAttribute("name");
	}

	@Override
	public void addToXml(Element root) {
		// With no individual set, nothing is written.
		if(individual == null) {
			return;
		}
		Element eIndividual = root.getOwnerDocument().createElement("individual");
		eIndividual.setAttribute("name", individual);
		root.appendChild(eIndividual);
	}

	@Override
	protected String getLocalSchemaFileLocation() {
		return "resources/o2dataschema.xsd";
	}

}
