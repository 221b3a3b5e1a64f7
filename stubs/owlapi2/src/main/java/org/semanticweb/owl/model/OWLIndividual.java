// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import java.util.Map;
import java.util.Set;

public interface OWLIndividual extends OWLEntity {

	boolean isAnonymous();

	Set<OWLDescription> getTypes(OWLOntology ontology);

	Map<OWLObjectPropertyExpression, Set<OWLIndividual>> getObjectPropertyValues(OWLOntology ontology);

	Map<OWLDataPropertyExpression, Set<OWLConstant>> getDataPropertyValues(OWLOntology ontology);

	Set<OWLAnnotation> getAnnotations(OWLOntology ontology);
}
