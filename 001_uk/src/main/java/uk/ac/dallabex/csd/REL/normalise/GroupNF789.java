/*
 * Rewrites class assertions whose class is an intersection or an existential, and property ranges
 * whose class is complex. Intersections are split into one assertion per operand, while an
 * existential or a complex range is replaced by a named class defined as a subclass of it. All
 * other axiom kinds are ignored by empty match methods, and each apply method adds its
 * replacements before removing the original.
 */
package uk.ac.dallabex.csd.REL.normalise;

import java.util.Iterator;

import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLEquivalentObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLIndividual;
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

public class GroupNF789 implements RuleGroup {

	public void match(OWLClassAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
		OWLDescription desc = axiom.getDescription();
		// a : (C1 and... and Cn)
		// ELP axiom NF7
		if(desc instanceof OWLObjectIntersectionOf){
			applyNF7(axiom, normalisation);
		}
		else
		// a : \exists R.C
		// ELP axiom NF8
		if(desc instanceof OWLObjectSomeRestriction){
			// Every existential assertion is rewritten, even one whose filler is already a named
			// class.
			applyNF8(axiom, normalisation);
		}
	}

	public void match(OWLObjectPropertyRangeAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// range(R, C)
		// ELP axiom NF9
		if(((OWLDescription)axiom.getRange()).isAnonymous() ){
			// A named range such as range(r, A) is already normal and stays.
			applyNF9(axiom, normalisation);
		}
	}

	/**
	 * a : (C1 and... and Cn)
	 * @param axiom
	 * @param normalisation
	 */
	private void applyNF7(OWLClassAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
		OWLObjectIntersectionOf inter = (OWLObjectIntersectionOf) axiom.getDescription();
		OWLIndividual ind = axiom.getIndividual();
		Iterator<OWLDescription> iu = inter.getOperands().iterator();
		while(iu.hasNext()){
			OWLDescription desc = (OWLDescription) iu.next();
			// a : C(i)
			OWLAxiom assertion = normalisation.factory().getOWLClassAssertionAxiom(ind, desc);
			normalisation.addAxiom(assertion);
		}
		
		// The original assertion is removed only after all per-operand assertions are added.
		normalisation.removeAxiom(axiom);
	}
	
	/**
	 * a : \exists R.C
	 * @param axiom
	 * @param normalisation
	 */
	private void applyNF8(OWLClassAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
		OWLObjectSomeRestriction some = (OWLObjectSomeRestriction) axiom.getDescription();
		OWLIndividual ind = axiom.getIndividual();
		
		// C' <= \exists R.C
		OWLClass namedSome = normalisation.getNamedClass(some);
		OWLAxiom namedSomeAxiom = normalisation.factory().getOWLSubClassAxiom(namedSome, some);
		normalisation.addAxiom(namedSomeAxiom);
		
		// a : C'
		OWLAxiom normalised = normalisation.factory().getOWLClassAssertionAxiom(ind, namedSome);
		normalisation.addAxiom(normalised);
		
		normalisation.removeAxiom(axiom);
	}
	
	/**
	 * range(r, C)
	 * @param axiom
	 * @param normalisation
	 */
	private void applyNF9(OWLObjectPropertyRangeAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// For range(r, A and B) this adds X <= (A and B) and range(r, X); the new subclass axiom
		// has a named left side and an intersection right side, the NF6 shape in GroupNF456.
		OWLClass atomic = normalisation.getNamedClass((OWLDescription)axiom.getRange());
		OWLSubClassAxiom named = normalisation.factory().getOWLSubClassAxiom(atomic, (OWLDescription)axiom.getRange());
		OWLObjectPropertyRangeAxiom namedRange = normalisation.factory().getOWLObjectPropertyRangeAxiom((OWLObjectPropertyExpression)axiom.getProperty(), atomic);
		normalisation.addAxiom(named);
		normalisation.addAxiom(namedRange);
		
		normalisation.removeAxiom(axiom);
	}
	
	public void match(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectPropertyChainSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectPropertyAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLEquivalentClassesAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLObjectPropertyDomainAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLTransitiveObjectPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLEquivalentObjectPropertiesAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	public void match(OWLInverseObjectPropertiesAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}


}
