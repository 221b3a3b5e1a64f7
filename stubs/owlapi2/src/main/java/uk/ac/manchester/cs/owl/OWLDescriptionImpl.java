// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package uk.ac.manchester.cs.owl;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owlapi.model.OWLClassExpression;

public abstract class OWLDescriptionImpl extends OWLObjectImpl implements OWLDescription {

	protected OWLDescriptionImpl(OWLClassExpression owl3) {
		super(owl3);
	}

	protected OWLClassExpression owl3() {
		return (OWLClassExpression) owl3;
	}

	public boolean isAnonymous() {
		return owl3().isAnonymous();
	}

	public OWLClass asOWLClass() {
		return (OWLClass) wrap(owl3().asOWLClass());
	}

	public boolean isOWLThing() {
		return owl3().isOWLThing();
	}

	public boolean isOWLNothing() {
		return owl3().isOWLNothing();
	}
}
