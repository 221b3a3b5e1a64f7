// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import java.util.Set;

public interface OWLClass extends OWLDescription, OWLEntity {

	Set<OWLIndividual> getIndividuals(OWLOntology ontology);

	Set<OWLDescription> getSubClasses(OWLOntology ontology);

	Set<OWLDescription> getSuperClasses(OWLOntology ontology);

	Set<OWLDescription> getEquivalentClasses(OWLOntology ontology);
}
