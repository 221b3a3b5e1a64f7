/*
 * Builds a table of data about one named individual of an OWL ontology. executeOperation unwraps
 * the OWL input and the configuration, each through its own checkAndUnwrap overload.
 * transformToTable then builds an ROModel from the ontology and asks IndividualDataVisualizer for
 * that individual's table. When no individual is configured, or the visualizer returns null, a
 * one-cell table reading "Empty" is returned instead, so a table comes back in those cases too.
 */
package org.jalnero.operation;

import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.OwlRepresentation;
import org.jalnero.representation.table.TableRepresentation;
import org.jalnero.representation.table.data.Table;
import org.jalnero.requirementsontology.IndividualDataVisualizer;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.semanticweb.owl.model.OWLOntology;

public class Ontology2IndividualDataOperation implements Operation {

	@Override
	public TableRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		OWLOntology ontology = checkAndUnwrap(representation);
		Ontology2IndividualDataConfiguration o2dConfig = checkAndUnwrap(config);
		
		Table table = transformToTable(ontology, o2dConfig);
		TableRepresentation tr = new TableRepresentation(table);
		
		return tr;
	}

	
	private OWLOntology checkAndUnwrap(ArtifactRepresentation rep) {
		if(rep.getType().equals("org.jalnero.representation.owl")) {
			OwlRepresentation or = (OwlRepresentation) rep;
			return or.getOntology();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}
	
	/**
	 * Any configuration other than an Ontology2IndividualDataConfiguration, null included, fails
	 * the instanceof test and raises DeftInvalidOperationConfigurationException.
	 */
	private Ontology2IndividualDataConfiguration checkAndUnwrap(OperationConfiguration config) {
		if(config instanceof Ontology2IndividualDataConfiguration) {
			Ontology2IndividualDataConfiguration o2dConfig = (Ontology2IndividualDataConfiguration) config;
			return o2dConfig;
		} else {
			throw new DeftInvalidOperationConfigurationException();
		}
	}
	

	private Table transformToTable(OWLOntology ontology, Ontology2IndividualDataConfiguration config) {
		OntologyAccessor oa = new OntologyAccessor(ontology);
		ROModel roModel = new ROModel(oa);
		String individual = config.getIndividual();
		
		// Only a non-empty name reaches the visualizer; null or "" go straight to the empty table.
		if( isIndividualSet(individual) ) {
			IndividualDataVisualizer visualizer = new IndividualDataVisualizer(roModel);
			Table table = visualizer.getIndividualDataSurvey(individual);
			// A null table is taken to mean the individual is not in the ontology, and control
			// falls through to the empty-table return.
			if(table != null) {
				return table;
			} else {
				//Individual is not in ontology
				//FALL through
			}
		}
		Table emptyTable = createEmptyTable();
		
		return emptyTable;
	}
	
	private Table createEmptyTable() {
		Table emptyTable = new Table(new String[][]{{"Empty"}});
		return emptyTable;
	}

	/**
	 * Whitespace counts as set: " " returns true and is passed on to the visualizer.
	 */
	private boolean isIndividualSet(String individualName) {
		if(individualName != null && ! individualName.equals("")) {
			return true;
		} else {
			return false;
		}
	}


	public OperationConfiguration createConfiguration() {
		return new Ontology2IndividualDataConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.owl";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.table";
	}

}
