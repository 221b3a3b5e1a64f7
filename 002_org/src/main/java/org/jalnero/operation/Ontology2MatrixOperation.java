/*
 * Turns an OWL representation into a table that holds a traceability matrix. Both the input
 * representation and the configuration are checked first. An empty configuration gives a
 * placeholder table. Otherwise a ROModel is built over the ontology, a GeneralTraceabilityMatrix
 * is computed for the configured sources and targets, and its cells are framed with a header row
 * and a header column.
 */
package org.jalnero.operation;

import java.util.List;

import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.OwlRepresentation;
import org.jalnero.representation.table.TableRepresentation;
import org.jalnero.representation.table.data.Table;
import org.jalnero.requirementsontology.GeneralTraceabilityMatrix;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.semanticweb.owl.model.OWLOntology;

/**
 * Takes an OwlRepresentation as input and creates a TableRepresentation that holds the
 * traceability matrix between the configured source and target individuals.
 */
public class Ontology2MatrixOperation implements Operation {

	@Override
	public TableRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		OWLOntology ontology = checkAndUnwrap(representation);
		Ontology2MatrixConfiguration o2mConfig = checkAndUnwrap(config);
		// The configuration gets the ontology before transformToTable asks isEmpty, so its
		// contents may depend on this call.
		o2mConfig.initIfIsUnmodified(ontology);
		
		Table table = transformToTable(ontology, o2mConfig);
		TableRepresentation tr = new TableRepresentation(table);
		
		return tr;
	}

	private OWLOntology checkAndUnwrap(ArtifactRepresentation rep) {
		// Only representations of the owl type are accepted; any other type stops the chain with
		// an exception.
		if(rep.getType().equals("org.jalnero.representation.owl")) {
			OwlRepresentation or = (OwlRepresentation) rep;
			return or.getOntology();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private Ontology2MatrixConfiguration checkAndUnwrap(OperationConfiguration config) {
		// Any other configuration class is rejected.
		if(config instanceof Ontology2MatrixConfiguration) {
			Ontology2MatrixConfiguration o2mConfig = (Ontology2MatrixConfiguration) config;
			return o2mConfig;
		} else {
			throw new DeftInvalidOperationConfigurationException();
		}
	}

	private Table transformToTable(OWLOntology ontology, Ontology2MatrixConfiguration config) {
		// An empty configuration yields a one-cell table holding "Empty", and no model or matrix
		// is built.
		if(config.isEmpty()) {
			return new Table(new String[][]{{"Empty"}});
		}
		OntologyAccessor oa = new OntologyAccessor(ontology);
		ROModel roModel = new ROModel(oa);
		List<String> sources = config.getSourceIndividuals();
		List<String> targets = config.getTargetIndividuals();
		GeneralTraceabilityMatrix matrix = new GeneralTraceabilityMatrix(sources, targets, roModel);
		String[][] cells = matrix.getMatrixCells();
		
		// first row: the target names, first column: the source names
		String[][] tableCells = new String[sources.size() + 1][targets.size() + 1];
		// The top-left corner sits over both header lines and holds an empty string.
		tableCells[0][0] = "";
		for(int j = 0; j < targets.size(); j++) {
			tableCells[0][j + 1] = targets.get(j);
		}
		for(int i = 0; i < sources.size(); i++) {
			tableCells[i + 1][0] = sources.get(i);
			for(int j = 0; j < targets.size(); j++) {
				tableCells[i + 1][j + 1] = cells[i][j];
			}
		}
		return new Table(tableCells);
	}

	/**
	 * Each call returns a new configuration.
	 */
	public OperationConfiguration createConfiguration() {
		return new Ontology2MatrixConfiguration();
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
