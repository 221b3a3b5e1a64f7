package org.jalnero.representation;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.semanticweb.owl.model.OWLOntology;

/**
 * An OwlRepresentation holds as its representation a requirements ontology in owl format.
 *
 */
public class OwlRepresentation implements ArtifactRepresentation {
	
	/**
	 * The type of this representation.
	 */
	public static final String TYPE = "org.jalnero.representation.owl";

	/**
	 * The representation of the requirements ontology which is 
	 * represented as an OWL ontology (see {@link OWLOntology}).
	 */
	private OWLOntology ontology;

	/**
	 * Creates a new owl representation holding the given
	 * ontology (see {@link OWLOntology}).
	 */
	public OwlRepresentation( OWLOntology ontology ) {
		this.ontology = ontology;
	}

	/**
	 * Returns the owl ontology of this representation.
	 * 
	 * @return The owl ontology of this owl representation.
	 */
	public OWLOntology getOntology() {
		return this.ontology;
	}

	/**
	 * @see ArtifactRepresentation#getType()
	 */
	public String getType() {
		return TYPE;
	}

}
