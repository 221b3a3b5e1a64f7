/*
 * Holds the source and target individual names that configure an ontology-to-matrix operation, and
 * writes them to XML and reads them back. While isUnmodified is still true, initIfIsUnmodified
 * fills both lists with every individual name of the ontology, sorted. Any setter, XML load or
 * init call clears the flag. Getters return copies, so the lists change only through the setters
 * or loadFromXml.
 */
package org.jalnero.operation;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.semanticweb.owl.model.OWLOntology;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Ontology2MatrixConfiguration  extends AbstractOperationConfiguration{
	public static String ID = "org.jalnero.operation.ontology2matrix";
	
	private boolean isUnmodified;
	private List<String> sourceIndividuals = new LinkedList<String>();
	private List<String> targetIndividuals = new LinkedList<String>();
	
	

	public Ontology2MatrixConfiguration() {
		super("org.jalnero.requirementsontology");
		this.isUnmodified = true;
	}

	@Override
	public String getId() {
		return ID;
	}
	
	/**
	 * Example: individuals "b" and "a" give [a, b] for both lists. The flag is cleared even when
	 * nothing was filled, so later calls never overwrite the lists.
	 */
	public void initIfIsUnmodified(OWLOntology ontology) {
		if(isUnmodified) {
			OntologyAccessor oa = new OntologyAccessor(ontology);
			ROModel roModel = new ROModel(oa);
			
			List<String> sourceIndividuals = new LinkedList<String>( roModel.getOntologyIndividualNames() );
			Collections.sort(sourceIndividuals);
			setSourceIndividuals(sourceIndividuals);
			
			List<String> targetIndividuals = new LinkedList<String>( roModel.getOntologyIndividualNames() );
			Collections.sort(targetIndividuals);
			setTargetIndividuals(targetIndividuals);
		}
		this.isUnmodified = false;
	}
	
	/**
	 * Copies into the existing field list, so later changes to the caller's list do not reach this
	 * object.
	 */
	public void setSourceIndividuals(List<String> sourceIndividuals) {
		this.sourceIndividuals.clear();
		this.sourceIndividuals.addAll(sourceIndividuals);
		this.isUnmodified = false;
	}
	
	public void setTargetIndividuals(List<String> targetIndividuals) {
		this.targetIndividuals.clear();
		this.targetIndividuals.addAll(targetIndividuals);
		this.isUnmodified = false;
	}

	public boolean isEmpty() {
		// Either list being empty makes the whole configuration empty: source [a] with target []
		// returns true.
		if(sourceIndividuals.isEmpty() || targetIndividuals.isEmpty()) {
			return true;
		} else {
			return false;			
		}
	}

	public List<String> getSourceIndividuals() {
		return new LinkedList<String>(sourceIndividuals);
	}
	
	public List<String> getTargetIndividuals() {
		return new LinkedList<String>(targetIndividuals);
	}

	@Override
	public void loadFromXml(Element element) {
		// An element that fails validation leaves both lists and the flag untouched.
		if(! isValid(element)) {
			return;
		}
		loadIndividuals(element, "source", sourceIndividuals);
		loadIndividuals(element, "target", targetIndividuals);
	}
	
	private void loadIndividuals(Element element, String groupingNodeName, List<String> individuals) {
		individuals.clear();
		// Reads only the first element with this tag anywhere below the given element. Each
		// individual element below that one adds its name attribute, in document order.
		Element eGroupingNode = (Element)element.getElementsByTagName(groupingNodeName).item(0);
		NodeList nl = eGroupingNode.getElementsByTagName("individual");
		for(int i=0; i<nl.getLength(); i++){
			Element e = (Element) nl.item(i);
			String individualName = e.getAttribute("name");
			individuals.add(individualName);
		}
		isUnmodified = false;
	}
	

	@Override
	public void addToXml(Element root) {
		// Uses the same tag and attribute names that loadIndividuals reads, so the output can be
		// loaded back.
		addIndividualsToXml(root, "source", getSourceIndividuals());
		addIndividualsToXml(root, "target", getTargetIndividuals());
	}
	
	private void addIndividualsToXml(Element root, String groupingNodeName, List<String> individuals) {
		Document doc = root.getOwnerDocument();
		Element eGroupingNode = doc.createElement(groupingNodeName);
		for(String individualName : individuals) {
			Element eIndividual = doc.createElement("individual");
			eIndividual.setAttribute("name", individualName);
			eGroupingNode.appendChild(eIndividual);
		}
		root.appendChild(eGroupingNode);
	}

	@Override
	protected String getLocalSchemaFileLocation() {
		return "resources/o2mschema.xsd";
	}

}
