// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package uk.ac.manchester.cs.owl;

import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;

/**
 * Getters return fresh, equal wrappers on each call; OWL API 2 returns its stored fields.
 */
public class OWLObjectSomeRestrictionImpl extends OWLDescriptionImpl implements OWLObjectSomeRestriction {

	public OWLObjectSomeRestrictionImpl(OWLObjectSomeValuesFrom owl3) {
		super(owl3);
	}

	public OWLObjectPropertyExpression getProperty() {
		return (OWLObjectPropertyExpression) wrap(((OWLObjectSomeValuesFrom) owl3).getProperty());
	}

	public OWLDescription getFiller() {
		return (OWLDescription) wrap(((OWLObjectSomeValuesFrom) owl3).getFiller());
	}
}
