// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package uk.ac.manchester.cs.owl;

import java.net.URI;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEntityVisitor;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLOntology;

/**
 * A named class; the sets it returns are fresh and may be changed.
 */
@SuppressWarnings("unchecked")
public class OWLClassImpl extends OWLDescriptionImpl implements OWLClass {

	/**
	 * Takes the OWL API 3 class it wraps, where OWL API 2's constructor takes a data factory and a
	 * URI.
	 */
	public OWLClassImpl(org.semanticweb.owlapi.model.OWLClass owl3) {
		super(owl3);
	}

	private org.semanticweb.owlapi.model.OWLClass owlClass() {
		return (org.semanticweb.owlapi.model.OWLClass) owl3;
	}

	public URI getURI() {
		return owlClass().getIRI().toURI();
	}

	public void accept(OWLEntityVisitor visitor) {
		visitor.visit(this);
	}

	public Set<OWLIndividual> getIndividuals(OWLOntology ontology) {
		return (Set<OWLIndividual>) wrap(owlClass().getIndividuals(ontology.toOWLAPI3()));
	}

	public Set<OWLDescription> getSubClasses(OWLOntology ontology) {
		return (Set<OWLDescription>) wrap(owlClass().getSubClasses(ontology.toOWLAPI3()));
	}

	public Set<OWLDescription> getSuperClasses(OWLOntology ontology) {
		return (Set<OWLDescription>) wrap(owlClass().getSuperClasses(ontology.toOWLAPI3()));
	}

	public Set<OWLDescription> getEquivalentClasses(OWLOntology ontology) {
		return (Set<OWLDescription>) wrap(owlClass().getEquivalentClasses(ontology.toOWLAPI3()));
	}
}
