// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

/**
 * An axiom to add to or remove from an ontology; the manager carries it out on the ontology's own
 * OWL API 3 manager.
 */
public abstract class OWLOntologyChange {

	private final OWLOntology ontology;

	private final OWLAxiom axiom;

	protected OWLOntologyChange(OWLOntology ontology, OWLAxiom axiom) {
		this.ontology = ontology;
		this.axiom = axiom;
	}

	public OWLOntology getOntology() {
		return ontology;
	}

	public OWLAxiom getAxiom() {
		return axiom;
	}

	abstract org.semanticweb.owlapi.model.OWLOntologyChange toOWLAPI3();
}
