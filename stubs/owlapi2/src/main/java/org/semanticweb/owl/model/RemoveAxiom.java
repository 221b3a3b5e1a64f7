// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import uk.ac.manchester.cs.owl.OWLObjectImpl;

public class RemoveAxiom extends OWLOntologyChange {

	public RemoveAxiom(OWLOntology ontology, OWLAxiom axiom) {
		super(ontology, axiom);
	}

	org.semanticweb.owlapi.model.OWLOntologyChange toOWLAPI3() {
		return new org.semanticweb.owlapi.model.RemoveAxiom(getOntology().toOWLAPI3(),
				(org.semanticweb.owlapi.model.OWLAxiom) OWLObjectImpl.unwrap(getAxiom()));
	}
}
