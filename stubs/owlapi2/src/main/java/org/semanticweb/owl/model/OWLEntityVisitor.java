// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

public interface OWLEntityVisitor {

	void visit(OWLClass entity);

	void visit(OWLObjectProperty entity);

	void visit(OWLDataProperty entity);

	void visit(OWLIndividual entity);

	void visit(OWLDataType entity);
}
