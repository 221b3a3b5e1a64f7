/*
 * Holds the list of individual names to draw in a requirements graph, and stores it to XML and
 * reads it back under an individuals element. On first use, initIfIsUnmodified derives a default
 * list from the ontology. It drops every individual that is not a RequirementArtifact, then every
 * individual left unconnected, and keeps the sorted simple names of the rest. Any setter, XML load
 * or init call clears isUnmodified, so that default is computed at most once.
 */
package org.jalnero.operation;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.semanticweb.owl.model.OWLOntology;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Ontology2RequirementsGraphConfiguration extends AbstractOperationConfiguration {
    
	public static String ID = "org.jalnero.operation.ontology2requirementsgraph";
	private List<String> individuals = new LinkedList<String>();
	private boolean isUnmodified = true;

	public Ontology2RequirementsGraphConfiguration() {
		super("org.jalnero.requirementsontology");
	}

	@Override
	public String getId() {
		return ID;
	}
	
	public void setIndividuals(List<String> individuals) {
		this.individuals.clear();
		this.individuals.addAll(individuals);
		isUnmodified = false;
	}
	
	public void initIfIsUnmodified(OWLOntology ontology) {
		if(isUnmodified) {
			OntologyAccessor oa = new OntologyAccessor(ontology);
			ROModel roModel = new ROModel(oa);
			// The filter runs first, so connections are tested only after the non-requirement
			// individuals are gone from the model.
			removeNonRequirementsArtifacts(roModel);
			roModel.removeUnconnectedIndividuals();
			Collection<IndividualVertex> individuals = roModel.getIndividuals();
			
			List<String> individualNames = new LinkedList<String>();
			for(IndividualVertex iv : individuals) {
				individualNames.add( iv.getSimpleName() );
			}
			Collections.sort(individualNames);
			setIndividuals(individualNames);
		}
		isUnmodified = false;
	}
	
	private void removeNonRequirementsArtifacts(ROModel roModel) {
		// Loops over a copy of the model's individuals, because the loop removes individuals from
		// that same model.
		List<IndividualVertex> individuals = new LinkedList<IndividualVertex>(roModel.getIndividuals());
		// The RequirementArtifact collection is fetched once, before any removal. Each individual
		// not in it is removed by its simple name.
		Collection<IndividualVertex> reqArts = roModel.getIndividuals("RequirementArtifact");
		for(IndividualVertex iv : individuals) {
			if(! reqArts.contains(iv) )
				roModel.removeIndividual( iv.getSimpleName() );
		}
	}

	public boolean isEmpty() {
		return individuals.isEmpty();
	}

	public List<String> getIndividuals() {
		return new LinkedList<String>(individuals);
	}

	@Override
	public void loadFromXml(Element element) {
		// An element that fails validation leaves the list and the flag untouched.
		if(! isValid(element)) {
			return;
		}
		individuals.clear();
		
		Element eIndividuals = (Element)element.getElementsByTagName("individuals").item(0);
		NodeList nl = eIndividuals.getElementsByTagName("individual");
		for(int i=0; i<nl.getLength(); i++){
			Element e = (Element) nl.item(i);
			String individualName = e.getAttribute("name");
			individuals.add(individualName);
		}
		isUnmodified = false;
	}

	@Override
	public void addToXml(Element root) {
		Document doc = root.getOwnerDocument();
		Element eIndividuals = doc.createElement("individuals");
		// Writes the elements in list order, which loadFromXml restores when it reads them back.
		for(String individualName : individuals) {
			Element eIndividual = doc.createElement("individual");
			eIndividual.setAttribute("name", individualName);
			eIndividuals.appendChild(eIndividual);
		}
		root.appendChild(eIndividuals);
	}

	@Override
	protected String getLocalSchemaFileLocation() {
		return "resources/o2graphschema.xsd";
	}

}
