/*
 * Parses the bytes held by a byte-array representation into an OWL ontology and wraps it as an OWL
 * representation. The input is checked by its type string, the same one getInputRepresentationType
 * reports, before any bytes are read. No configuration values are used, so createConfiguration
 * hands out an empty configuration.
 */
package org.jalnero.operation;

import java.io.ByteArrayInputStream;

import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.OwlRepresentation;
import org.jalnero.representation.bytearray.ByteArrayRepresentation;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.semanticweb.owl.model.OWLOntology;

/**
 * Takes a ByteArrayRepresentation as input and creates an OwlRepresentation based on the input.
 * Does not allow any configuration thus a EmptyOperationConfiguration is used.
 */
public class ByteArray2OntologyOperation implements Operation {

	@Override
	public OwlRepresentation executeOperation(ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		// A representation of any other type stops the operation here with
		// DeftInvalidOperationChainException, before any parsing starts.
		byte[] byteContent = checkAndUnwrap(representation);
		// The byte array is wrapped in an in-memory stream so that OntologyAccessor can read it
		// the same way it would read a file stream.
		OntologyAccessor oa = new OntologyAccessor(new ByteArrayInputStream(byteContent));
		OWLOntology ontology = oa.getOwlOntology();
		
		OwlRepresentation or = new OwlRepresentation(ontology);
		
		return or;
	}

	private byte[] checkAndUnwrap(ArtifactRepresentation rep) {
		if(rep.getType().equals("org.jalnero.representation.bytearray")) {
			ByteArrayRepresentation bar = (ByteArrayRepresentation) rep;
			return bar.getByteArray();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.bytearray";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.owl";
	}

}
