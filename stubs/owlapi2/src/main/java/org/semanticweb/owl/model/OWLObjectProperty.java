// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import java.util.Set;

public interface OWLObjectProperty extends OWLObjectPropertyExpression, OWLEntity {

	boolean isSymmetric(OWLOntology ontology);

	Set<OWLDescription> getDomains(OWLOntology ontology);

	Set<OWLDescription> getRanges(OWLOntology ontology);
}
