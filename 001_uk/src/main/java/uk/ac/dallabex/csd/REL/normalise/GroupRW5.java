/*
 * Rule RW5, the last stage of the query normalisation: object property ranges, which the
 * pseudo-model builder does not read, are carried into the axioms it reads. A role assertion gets
 * class assertions of its object to the ranges of its role, and an existential A <= \exists R.B
 * gets a named filler X below B and below every range of R. Ranges are the ones stated for R itself
 * (named by now through NF9); ranges of roles above R are not followed.
 */
package uk.ac.dallabex.csd.REL.normalise;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLEquivalentObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLInverseObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyChainSubPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLSubClassAxiom;
import org.semanticweb.owl.model.OWLTransitiveObjectPropertyAxiom;

public class GroupRW5 implements RuleGroup {

	public void match(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// A <= \exists R.B with range(R, C1) ... range(R, Cn)
		// ELP axiom RW5
		if(axiom.getSubClass().isAnonymous() || !(axiom.getSuperClass() instanceof OWLObjectSomeRestriction))
			return;
		OWLObjectSomeRestriction some = (OWLObjectSomeRestriction) axiom.getSuperClass();
		OWLDescription filler = (OWLDescription) some.getFiller();
		Set<OWLDescription> ranges = getRanges(some.getProperty(), normalisation);
		ranges.remove(filler);
		// A filler already told to lie below every range is left alone; this is what ends the stage
		// once the named fillers below have been added.
		if(ranges.isEmpty() || (!filler.isAnonymous()
				&& filler.asOWLClass().getSuperClasses(normalisation.getOntology()).containsAll(ranges)))
			return;
		applyRW5(axiom, some, ranges, normalisation);
	}

	public void match(OWLObjectPropertyAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// R(a, b) with range(R, C) gives b : C; adding an assertion already there changes nothing
		for(OWLDescription range : getRanges(axiom.getProperty(), normalisation)){
			normalisation.addAxiom(normalisation.factory().getOWLClassAssertionAxiom(axiom.getObject(), range));
		}
	}

	/**
	 * A <= \exists R.B
	 * @param axiom
	 */
	private void applyRW5(OWLSubClassAxiom axiom, OWLObjectSomeRestriction some, Set<OWLDescription> ranges,
			OntologyTBoxNormalisation normalisation) {
		// X <= B, X <= C(i)
		Set<OWLDescription> operands = new HashSet<OWLDescription>(ranges);
		operands.add((OWLDescription) some.getFiller());
		OWLClass namedFiller = normalisation.getNamedClass(normalisation.factory().getOWLObjectIntersectionOf(operands));
		for(OWLDescription desc : operands){
			normalisation.addAxiom(normalisation.factory().getOWLSubClassAxiom(namedFiller, desc));
		}
		
		// A <= \exists R.X
		OWLDescription newRHS = normalisation.factory().getOWLObjectSomeRestriction(some.getProperty(), namedFiller);
		normalisation.addAxiom(normalisation.factory().getOWLSubClassAxiom(axiom.getSubClass(), newRHS));
		
		normalisation.removeAxiom(axiom);
	}

	/**
	 * The ranges stated for a named property, as a new set; none for an inverse property.
	 */
	private Set<OWLDescription> getRanges(OWLObjectPropertyExpression property, OntologyTBoxNormalisation normalisation) {
		Set<OWLDescription> ranges = new HashSet<OWLDescription>();
		if(!property.isAnonymous())
			ranges.addAll(((OWLObjectProperty) property).getRanges(normalisation.getOntology()));
		return ranges;
	}

	public void match(OWLObjectPropertyChainSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLClassAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLEquivalentClassesAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectPropertyDomainAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectPropertyRangeAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLTransitiveObjectPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLEquivalentObjectPropertiesAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLInverseObjectPropertiesAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

}
