/*
 * Rewrites subclass axioms whose right side is complex: when both sides are complex they are split
 * through a named class, a named class below an existential with a complex filler gets that filler
 * named, and a named class below an intersection is split into one axiom per operand. Only the
 * subclass match does any work; all other axiom kinds pass through untouched. Each apply method
 * adds its replacements before removing the original.
 */
package uk.ac.dallabex.csd.REL.normalise;

import java.util.Iterator;

import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLEquivalentObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLInverseObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyChainSubPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLSubClassAxiom;
import org.semanticweb.owl.model.OWLTransitiveObjectPropertyAxiom;

public class GroupNF456 implements RuleGroup {

	public void match(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// C <= D (C and D are complex)
		// ELP axiom NF4
		OWLDescription lhs = (OWLDescription) axiom.getSubClass();
		OWLDescription rhs = (OWLDescription) axiom.getSuperClass();
		// Both sides anonymous is tested first, so NF4 takes precedence over NF5 and NF6 whenever
		// the left side is complex.
		if(lhs.isAnonymous() && rhs.isAnonymous() ){
			applyNF4(axiom, normalisation);
		}
		else
		// C <= \exist R.C'
		// ELP axiom NF5
		if(lhs.isAnonymous() == false) 
			if(rhs instanceof OWLObjectSomeRestriction){
			OWLObjectSomeRestriction some = (OWLObjectSomeRestriction) rhs;
			OWLDescription filler = (OWLDescription) some.getFiller();
			// A named filler, as in A <= \exists r.B, is already normal and is left alone.
			if(filler.isAnonymous()){
				applyNF5(axiom, normalisation);
			}
		}
		else
		// C <= C1 and ... and Cn
		// ELP axiom NF6
		if(lhs.isAnonymous() == false)
			if(rhs instanceof OWLObjectIntersectionOf){
			applyNF6(axiom, normalisation);
		}
			
	}

	
	/**
	 * C <= D
	 * @param axiom
	 */
	private void applyNF4(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		OWLDescription lhs = (OWLDescription) axiom.getSubClass();
		OWLDescription rhs = (OWLDescription) axiom.getSuperClass();
		
		// C <= A
		OWLClass named = normalisation.getNamedClass(lhs);
		OWLAxiom namedLHS = normalisation.factory().getOWLSubClassAxiom(lhs, named);
		normalisation.addAxiom(namedLHS);
		
		// A <= D
		OWLAxiom namedRHS = normalisation.factory().getOWLSubClassAxiom(named, rhs);
		normalisation.addAxiom(namedRHS);

		normalisation.removeAxiom(axiom);
	}
	
	/**
	 * C <= \exist R.C'
	 * @param axiom
	 */
	private void applyNF5(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// asOWLClass relies on match having confirmed the left side is named.
		OWLClass lhs = axiom.getSubClass().asOWLClass();
		OWLObjectSomeRestriction rhs = (OWLObjectSomeRestriction) axiom.getSuperClass();
		
		// A <= C'
		OWLDescription filler = (OWLDescription) rhs.getFiller();
		OWLClass namedFiller = normalisation.getNamedClass(filler);
		// Here the name is placed below the filler, X <= C', the reverse of NF3, because the
		// filler occurs on the right side; A <= \exists r.(B and E) yields X <= (B and E) and A <=
		// \exists r.X.
		OWLAxiom namedFillerAxiom = normalisation.factory().getOWLSubClassAxiom(namedFiller, filler);
		normalisation.addAxiom(namedFillerAxiom);

		// C <= \exist R.A
		OWLObjectSomeRestriction newRHS = (OWLObjectSomeRestriction) normalisation.factory().getOWLObjectSomeRestriction((OWLObjectPropertyExpression)rhs.getProperty(), namedFiller);
		OWLAxiom normalised = normalisation.factory().getOWLSubClassAxiom(lhs, newRHS);
		normalisation.addAxiom(normalised);

		normalisation.removeAxiom(axiom);
	}
	
	/**
	 * C <= C1 and ... and Cn
	 * @param axiom
	 */
	private void applyNF6(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		OWLClass lhs = axiom.getSubClass().asOWLClass();
		OWLObjectIntersectionOf rhs = (OWLObjectIntersectionOf) axiom.getSuperClass();
		
		// C <= C(i)
		Iterator<OWLDescription> i = rhs.getOperands().iterator();
		while(i.hasNext()){
			OWLDescription desc = (OWLDescription) i.next();
			OWLAxiom normalised = normalisation.factory().getOWLSubClassAxiom(lhs, desc);
			normalisation.addAxiom(normalised);
		}
		
		normalisation.removeAxiom(axiom);
	}
	
	public void match(OWLObjectPropertyChainSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLClassAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectPropertyAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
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

	public void match(OWLInverseObjectPropertiesAxiom axiom,OntologyTBoxNormalisation normalisation) {
	}


}
