// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.List;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClassExpression;

import uk.ac.manchester.cs.owl.OWLObjectImpl;

/**
 * Makes OWL API 3 objects and hands them out wrapped; the arguments keep OWL API 2's order.
 */
public class OWLDataFactory {

	private final org.semanticweb.owlapi.model.OWLDataFactory factory;

	/**
	 * A class built around an OWL API 3 factory, where OWL API 2 declares OWLDataFactory as an
	 * interface.
	 */
	public OWLDataFactory(org.semanticweb.owlapi.model.OWLDataFactory factory) {
		this.factory = factory;
	}

	public OWLClass getOWLClass(URI uri) {
		return (OWLClass) OWLObjectImpl.wrap(factory.getOWLClass(IRI.create(uri)));
	}

	public OWLClass getOWLThing() {
		return (OWLClass) OWLObjectImpl.wrap(factory.getOWLThing());
	}

	public OWLIndividual getOWLIndividual(URI uri) {
		return (OWLIndividual) OWLObjectImpl.wrap(factory.getOWLNamedIndividual(IRI.create(uri)));
	}

	public OWLObjectProperty getOWLObjectProperty(URI uri) {
		return (OWLObjectProperty) OWLObjectImpl.wrap(factory.getOWLObjectProperty(IRI.create(uri)));
	}

	public OWLDataProperty getOWLDataProperty(URI uri) {
		return (OWLDataProperty) OWLObjectImpl.wrap(factory.getOWLDataProperty(IRI.create(uri)));
	}

	public OWLObjectSomeRestriction getOWLObjectSomeRestriction(OWLObjectPropertyExpression property,
			OWLDescription filler) {
		return (OWLObjectSomeRestriction) OWLObjectImpl.wrap(factory.getOWLObjectSomeValuesFrom(property(property),
				description(filler)));
	}

	@SuppressWarnings("unchecked")
	public OWLObjectIntersectionOf getOWLObjectIntersectionOf(Set<? extends OWLDescription> operands) {
		return (OWLObjectIntersectionOf) OWLObjectImpl.wrap(factory.getOWLObjectIntersectionOf(
				(Set<OWLClassExpression>) OWLObjectImpl.unwrap(operands)));
	}

	public OWLSubClassAxiom getOWLSubClassAxiom(OWLDescription subClass, OWLDescription superClass) {
		return (OWLSubClassAxiom) OWLObjectImpl.wrap(factory.getOWLSubClassOfAxiom(description(subClass),
				description(superClass)));
	}

	@SuppressWarnings("unchecked")
	public OWLObjectPropertyChainSubPropertyAxiom getOWLObjectPropertyChainSubPropertyAxiom(
			List<? extends OWLObjectPropertyExpression> chain, OWLObjectPropertyExpression superProperty) {
		return (OWLObjectPropertyChainSubPropertyAxiom) OWLObjectImpl.wrap(factory.getOWLSubPropertyChainOfAxiom(
				(List<org.semanticweb.owlapi.model.OWLObjectPropertyExpression>) OWLObjectImpl.unwrap(chain),
				property(superProperty)));
	}

	public OWLObjectSubPropertyAxiom getOWLSubObjectPropertyAxiom(OWLObjectPropertyExpression subProperty,
			OWLObjectPropertyExpression superProperty) {
		return (OWLObjectSubPropertyAxiom) OWLObjectImpl.wrap(factory.getOWLSubObjectPropertyOfAxiom(
				property(subProperty), property(superProperty)));
	}

	public OWLObjectPropertyRangeAxiom getOWLObjectPropertyRangeAxiom(OWLObjectPropertyExpression property,
			OWLDescription range) {
		return (OWLObjectPropertyRangeAxiom) OWLObjectImpl.wrap(factory.getOWLObjectPropertyRangeAxiom(
				property(property), description(range)));
	}

	public OWLClassAssertionAxiom getOWLClassAssertionAxiom(OWLIndividual individual, OWLDescription description) {
		return (OWLClassAssertionAxiom) OWLObjectImpl.wrap(factory.getOWLClassAssertionAxiom(description(description),
				(org.semanticweb.owlapi.model.OWLIndividual) OWLObjectImpl.unwrap(individual)));
	}

	public OWLObjectPropertyAssertionAxiom getOWLObjectPropertyAssertionAxiom(OWLIndividual subject,
			OWLObjectPropertyExpression property, OWLIndividual object) {
		return (OWLObjectPropertyAssertionAxiom) OWLObjectImpl.wrap(factory.getOWLObjectPropertyAssertionAxiom(
				property(property), (org.semanticweb.owlapi.model.OWLIndividual) OWLObjectImpl.unwrap(subject),
				(org.semanticweb.owlapi.model.OWLIndividual) OWLObjectImpl.unwrap(object)));
	}

	private static OWLClassExpression description(OWLDescription description) {
		return (OWLClassExpression) OWLObjectImpl.unwrap(description);
	}

	private static org.semanticweb.owlapi.model.OWLObjectPropertyExpression property(
			OWLObjectPropertyExpression property) {
		return (org.semanticweb.owlapi.model.OWLObjectPropertyExpression) OWLObjectImpl.unwrap(property);
	}
}
