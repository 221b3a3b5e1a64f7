// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

public interface OWLObjectPropertyDomainAxiom extends OWLAxiom {

	OWLObjectPropertyExpression getProperty();

	OWLDescription getDomain();
}
