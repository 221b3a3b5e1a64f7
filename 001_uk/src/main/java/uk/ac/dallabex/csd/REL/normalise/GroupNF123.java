/*
 * Rewrites three shapes of axiom into simpler ones by naming their complex parts: a left-side
 * intersection with some complex operand, a left-side existential with a complex filler, and a
 * role chain longer than two. Each match method tests the shape and calls an apply method, which
 * asks the normalisation for a named class or property, adds defining axioms plus the rewritten
 * axiom, then removes the original. Other axiom kinds fall through empty match methods.
 */
package uk.ac.dallabex.csd.REL.normalise;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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

public class GroupNF123 implements RuleGroup {

	public void match(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// C1 and ... and Cn <= D
		// ELP axiom NF2
		OWLDescription lhs = (OWLDescription) axiom.getSubClass();
		
		// An intersection whose operands are all named classes is left alone; one anonymous
		// operand is enough to trigger NF2.
		if(lhs instanceof OWLObjectIntersectionOf){
			OWLObjectIntersectionOf intersection = (OWLObjectIntersectionOf) lhs;
			// is this a complex axiom ?
			boolean hasComplex = false;
			Iterator<OWLDescription> i = intersection.getOperands().iterator();
			while(i.hasNext()){
				if( ((OWLDescription) i.next()).isAnonymous() ){
					hasComplex = true;
					break;
				}
			}
			if(hasComplex)
				applyNF2(axiom, normalisation);
		}
		else
		// \exists R.C <= D
		// ELP axiom NF3
		if(lhs instanceof OWLObjectSomeRestriction){
			OWLObjectSomeRestriction some = (OWLObjectSomeRestriction) lhs;
			OWLDescription filler = (OWLDescription) some.getFiller();
			// An existential with a named filler, such as \exists r.A <= D, is already in normal
			// form and is not touched.
			if(filler.isAnonymous())
				applyNF3(axiom, normalisation);
		}
	}

	public void match(OWLObjectPropertyChainSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// R1 o ... o Rn <= R
		// ELP axiom NF1
		OWLObjectPropertyChainSubPropertyAxiom propertyChainAxiom = (OWLObjectPropertyChainSubPropertyAxiom) axiom;
		// Chains of one or two roles are kept; longer chains are cut one role at a time from the
		// right.
		if(propertyChainAxiom.getPropertyChain().size() > 2){
			applyNF1(propertyChainAxiom, normalisation);
		}
	}

	public void match(OWLClassAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

	/**
	 * R1 o ... o Rn <= R
	 * @param axiom
	 */
	private void applyNF1(OWLObjectPropertyChainSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
		List<OWLObjectPropertyExpression> lhs = (List<OWLObjectPropertyExpression>)axiom.getPropertyChain();
		OWLObjectPropertyExpression rhs = (OWLObjectPropertyExpression)axiom.getSuperProperty();
		
		// R1 o ... o R(n-1) <= R(n-1)'
		List<OWLObjectPropertyExpression> chain = new ArrayList<OWLObjectPropertyExpression>(lhs);
		// For R1 o R2 o R3 <= R, chain becomes [R1, R2] and chainLast is R3.
		OWLObjectPropertyExpression chainLast = chain.remove(chain.size()-1);
		// A named property P is obtained for the shortened chain and defined by R1 o ... o R(n-1)
		// <= P; for n of four or more that new axiom still has over two roles and again qualifies
		// for NF1.
		OWLObjectPropertyExpression namedProperty = normalisation.getNamedProperty(chain);
		OWLAxiom namedPropertyChainAxiom = normalisation.factory().getOWLObjectPropertyChainSubPropertyAxiom(chain, namedProperty);
		normalisation.addAxiom(namedPropertyChainAxiom);
		
		// R(n-1)' o Rn <= R
		List<OWLObjectPropertyExpression> newLHS = new ArrayList<OWLObjectPropertyExpression>();
		newLHS.add(namedProperty);
		newLHS.add(chainLast);
		// The result P o Rn <= R has exactly two roles, so it never matches NF1 again.
		OWLAxiom normalised = normalisation.factory().getOWLObjectPropertyChainSubPropertyAxiom(newLHS, rhs);
		normalisation.addAxiom(normalised);
		
		// The original is removed only after its replacements have been added.
		normalisation.removeAxiom(axiom);
	}
	
	/**
	 * C1 and ... and Cn <= D
	 * @param axiom
	 */
	private void applyNF2(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		OWLObjectIntersectionOf lhs = (OWLObjectIntersectionOf) axiom.getSubClass();
		OWLDescription rhs = axiom.getSuperClass();
		
		// split the operands into complex and named ones
		Set<OWLDescription> complex = new HashSet<OWLDescription>();
		Set<OWLDescription> named = new HashSet<OWLDescription>();
		
		Iterator<OWLDescription> i = lhs.getOperands().iterator();
		while(i.hasNext()){
			OWLDescription desc = (OWLDescription) i.next();
			// Named operands are kept as they are; every anonymous one is collected for naming.
			if( desc.isAnonymous() ){
				complex.add(desc);
			}
			else
				named.add(desc);
		}
		
		Iterator<OWLDescription> ii = complex.iterator();
		while(ii.hasNext()){
			OWLDescription desc = (OWLDescription) ii.next();
			// complex C(i)
			OWLClass namedClass = normalisation.getNamedClass(desc);
			named.add(namedClass);
			
			// C(i) <= D(i)
			OWLAxiom namedAxiom = normalisation.factory().getOWLSubClassAxiom(desc, namedClass);
			normalisation.addAxiom(namedAxiom);
		}
		
		// D1' and ... and Dn' <= D
		OWLObjectIntersectionOf newLHS = normalisation.factory().getOWLObjectIntersectionOf(named);
		OWLAxiom normalised = normalisation.factory().getOWLSubClassAxiom(newLHS, rhs);
		normalisation.addAxiom(normalised);
		
		normalisation.removeAxiom(axiom);
	}
	
	/**
	 * \exists R.C <= D
	 * @param axiom
	 */
	private void applyNF3(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		OWLObjectSomeRestriction lhs = (OWLObjectSomeRestriction) axiom.getSubClass();
		OWLDescription rhs = axiom.getSuperClass();
		
		// C <= C'
		OWLDescription filler = (OWLDescription) lhs.getFiller();
		OWLClass namedFiller = normalisation.getNamedClass(filler);
		// Filler <= name, again because the filler sits on the left side; for \exists r.(A and B)
		// <= D this yields (A and B) <= X and \exists r.X <= D.
		OWLAxiom namedFillerAxiom = normalisation.factory().getOWLSubClassAxiom(filler, namedFiller);
		normalisation.addAxiom(namedFillerAxiom);
		
		// \exists R.C' <= D
		OWLObjectSomeRestriction newLHS = (OWLObjectSomeRestriction) normalisation.factory().getOWLObjectSomeRestriction((OWLObjectPropertyExpression)lhs.getProperty(), namedFiller);
		OWLAxiom normalised = (OWLAxiom) normalisation.factory().getOWLSubClassAxiom(newLHS, rhs);
		normalisation.addAxiom(normalised);
		
		normalisation.removeAxiom(axiom);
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

	public void match(OWLInverseObjectPropertiesAxiom axiom, OntologyTBoxNormalisation normalisation) {
	}

}
