// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package uk.ac.manchester.cs.owl;

import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLDataRange;
import org.semanticweb.owl.model.OWLDataSomeRestriction;
import org.semanticweb.owlapi.model.OWLDataSomeValuesFrom;

/**
 * Getters return fresh, equal wrappers on each call; OWL API 2 returns its stored fields.
 */
public class OWLDataSomeRestrictionImpl extends OWLDescriptionImpl implements OWLDataSomeRestriction {

	public OWLDataSomeRestrictionImpl(OWLDataSomeValuesFrom owl3) {
		super(owl3);
	}

	public OWLDataPropertyExpression getProperty() {
		return (OWLDataPropertyExpression) wrap(((OWLDataSomeValuesFrom) owl3).getProperty());
	}

	public OWLDataRange getFiller() {
		return (OWLDataRange) wrap(((OWLDataSomeValuesFrom) owl3).getFiller());
	}
}
