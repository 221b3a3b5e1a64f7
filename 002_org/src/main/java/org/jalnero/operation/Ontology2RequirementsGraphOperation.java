/*
 * Renders the refinement graph of an OWL ontology as an image. executeOperation checks the OWL
 * input and the configuration, then lets the configuration fill its default individual list from
 * this ontology on first use. It then builds a DirectedROModel that holds only the configured
 * individuals joined by refinesTo, and paints it as a 1000 by 1000 tree image. The call changes
 * the configuration object, so its list is kept for later runs.
 */
package org.jalnero.operation;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Set;

import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.OwlRepresentation;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.requirementsontology.DirectedROModel;
import org.jalnero.requirementsontology.GoalModelVisualizer;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.VisualizationLayoutType;
import org.semanticweb.owl.model.OWLOntology;

public class Ontology2RequirementsGraphOperation implements Operation {

	@Override
	public BufferedImageRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		OWLOntology ontology = checkAndUnwrap(representation);
		Ontology2RequirementsGraphConfiguration o2gConfig = checkAndUnwrap(config);
		// Must run before transformToImage, because setupRoModelFromConfig reads the individual
		// list that this call may fill.
		o2gConfig.initIfIsUnmodified(ontology);
		
		BufferedImage image = transformToImage(ontology, o2gConfig);
		
		BufferedImageRepresentation br = new BufferedImageRepresentation(image);
		
		return br;
	}

	private OWLOntology checkAndUnwrap(ArtifactRepresentation rep) {
		if(rep.getType().equals("org.jalnero.representation.owl")) {
			OwlRepresentation or = (OwlRepresentation) rep;
			return or.getOntology();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private Ontology2RequirementsGraphConfiguration checkAndUnwrap(OperationConfiguration config) {
		if(config instanceof Ontology2RequirementsGraphConfiguration) {
			Ontology2RequirementsGraphConfiguration o2gConfig = (Ontology2RequirementsGraphConfiguration) config;
			return o2gConfig;
		} else {
			throw new DeftInvalidOperationConfigurationException();
		}
	}

	private BufferedImage transformToImage(OWLOntology ontology,
			Ontology2RequirementsGraphConfiguration config) {
		DirectedROModel roModel = setupRoModelFromConfig(ontology, config);
		
		BufferedImage bi = paintRoModel(roModel);
		
		return bi;
	}

	private DirectedROModel setupRoModelFromConfig(OWLOntology ontology,
			Ontology2RequirementsGraphConfiguration config) {
		OntologyAccessor oa = new OntologyAccessor(ontology);
		List<String> indNamesFromConfig = config.getIndividuals();
		
		DirectedROModel roModel = new DirectedROModel(oa);
		// The model is emptied first so that only the configured individuals end up in it.
		roModel.removeAll();
		Set<String> availableIndividualNames = roModel.getOntologyIndividualNames();
		// Names not found in the ontology are skipped without error: config [A, B, X] with
		// ontology individuals A, B, C inserts only A and B.
		for(String individualName : indNamesFromConfig) {
			if(availableIndividualNames.contains(individualName))
				roModel.insertIndividual(individualName);
		}
		roModel.insertObjectProperty("refinesTo");
		// Runs after refinesTo is inserted, so an individual is kept only if it is connected once
		// that property is in the model.
		roModel.removeUnconnectedIndividuals();
		return roModel;
	}

	private BufferedImage paintRoModel(DirectedROModel roModel) {
		GoalModelVisualizer gmVisualizer = new GoalModelVisualizer(roModel);
		
		// The image size is fixed here; the configuration has no say in it.
		Dimension graphicSize = new Dimension(1000, 1000);
		
		BufferedImage bi = gmVisualizer.getImage(graphicSize, VisualizationLayoutType.TREE);
		return bi;
	}

	public OperationConfiguration createConfiguration() {
		return new Ontology2RequirementsGraphConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.owl";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.bufferedimage";
	}

}
