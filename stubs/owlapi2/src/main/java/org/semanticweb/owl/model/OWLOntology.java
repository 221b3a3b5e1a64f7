// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;

import uk.ac.manchester.cs.owl.OWLObjectImpl;

/**
 * Wraps an OWL API 3 ontology. The sets it returns are fresh copies of wrapped objects.
 */
public class OWLOntology {

	private final org.semanticweb.owlapi.model.OWLOntology ontology;

	public OWLOntology(org.semanticweb.owlapi.model.OWLOntology ontology) {
		this.ontology = ontology;
	}

	public org.semanticweb.owlapi.model.OWLOntology toOWLAPI3() {
		return ontology;
	}

	/**
	 * The ontology IRI, or the document IRI for an ontology that has none.
	 */
	public URI getURI() {
		IRI iri = ontology.getOntologyID().getOntologyIRI();
		if (iri == null) {
			iri = ontology.getOWLOntologyManager().getOntologyDocumentIRI(ontology);
		}
		return iri.toURI();
	}

	@SuppressWarnings("unchecked")
	public Set<OWLAxiom> getLogicalAxioms() {
		return (Set<OWLAxiom>) OWLObjectImpl.wrap(ontology.getLogicalAxioms());
	}

	@SuppressWarnings("unchecked")
	public Set<OWLEntity> getReferencedEntities() {
		return (Set<OWLEntity>) OWLObjectImpl.wrap(ontology.getSignature());
	}

	@SuppressWarnings("unchecked")
	public Set<OWLClass> getReferencedClasses() {
		return (Set<OWLClass>) OWLObjectImpl.wrap(ontology.getClassesInSignature());
	}

	@SuppressWarnings("unchecked")
	public Set<OWLObjectProperty> getReferencedObjectProperties() {
		return (Set<OWLObjectProperty>) OWLObjectImpl.wrap(ontology.getObjectPropertiesInSignature());
	}

	@SuppressWarnings("unchecked")
	public Set<OWLDataProperty> getReferencedDataProperties() {
		return (Set<OWLDataProperty>) OWLObjectImpl.wrap(ontology.getDataPropertiesInSignature());
	}

	public boolean equals(Object obj) {
		return obj instanceof OWLOntology && ontology.equals(((OWLOntology) obj).ontology);
	}

	public int hashCode() {
		return ontology.hashCode();
	}

	public String toString() {
		return ontology.toString();
	}
}
