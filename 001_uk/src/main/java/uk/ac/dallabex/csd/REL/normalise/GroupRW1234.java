/*
 * Rewrites four kinds of axiom into simpler ones: equivalent classes become pairs of subclass
 * axioms, equivalent object properties become pairs of sub-property axioms, a transitive property
 * r becomes the chain r∘r ⊑ r, and a property domain becomes ∃r.⊤ ⊑ D. Each rewrite queues its new
 * axioms and the removal of the original through the normalisation object, which only applies them
 * when it commits the pass. The other axiom kinds pass through this group unchanged.
 */
package uk.ac.dallabex.csd.REL.normalise;

import java.util.Arrays;
import java.util.HashSet;

import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLEquivalentObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLInverseObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyChainSubPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLSubClassAxiom;
import org.semanticweb.owl.model.OWLTransitiveObjectPropertyAxiom;

/**
 * 
 * Normalisation rules RW1, RW2, RW3 and RW4, grouped together.
 * 
 */

public class GroupRW1234 implements RuleGroup {

	@Override
	public void match(OWLEquivalentClassesAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Holds the descriptions seen so far. Each new description is paired with every earlier
		// one, so each unordered pair is emitted once, in both directions: for {A, B, C} that
		// gives 3 pairs and 6 subclass axioms.
		HashSet<OWLDescription> eq = new HashSet<OWLDescription>();
		for(OWLDescription c : axiom.getDescriptions()) {
			for(OWLDescription d : eq) {
				OWLAxiom axiomA = normalisation.factory().getOWLSubClassAxiom(c, d);
				OWLAxiom axiomB = normalisation.factory().getOWLSubClassAxiom(d, c);
				normalisation.addAxiom(axiomA);
				normalisation.addAxiom(axiomB);
			}
			eq.add(c);
		}
		// With a single description the loops add nothing, yet the original is still removed, so
		// the axiom simply disappears.
		normalisation.removeAxiom(axiom);
	}

	@Override
	public void match(OWLEquivalentObjectPropertiesAxiom axiom, OntologyTBoxNormalisation normalisation) {
		for(OWLObjectPropertyExpression r : axiom.getProperties()) {
			// Every ordered pair is visited, so each unordered pair is seen twice and its two
			// sub-property axioms are queued twice.
			for(OWLObjectPropertyExpression s : axiom.getProperties()) {
				// Skips the pair of a property with itself, which would only give R ⊑ R.
				if(r.equals(s)) continue;
				OWLAxiom axiomA = normalisation.factory().getOWLSubObjectPropertyAxiom(r, s);
				OWLAxiom axiomB = normalisation.factory().getOWLSubObjectPropertyAxiom(s, r);
				normalisation.addAxiom(axiomA);
				normalisation.addAxiom(axiomB);
			}
		}
		normalisation.removeAxiom(axiom);
	}

	@Override
	public void match(OWLSubClassAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Not defined in this group
	}

	@Override
	public void match(OWLObjectPropertyChainSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Not defined in this group
	}

	@Override
	public void match(OWLTransitiveObjectPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Transitivity of r is written as the chain [r, r] being a sub-property of r.
		OWLAxiom rewritten = normalisation.factory().getOWLObjectPropertyChainSubPropertyAxiom(
				Arrays.asList(axiom.getProperty(), axiom.getProperty()),axiom.getProperty());
		normalisation.addAxiom(rewritten);
		normalisation.removeAxiom(axiom);
	}

	@Override
	public void match(OWLClassAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Not defined in this group
	}

	@Override
	public void match(OWLObjectPropertyDomainAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// ∃r.⊤ is anything with at least one r-successor, and such things must lie in the domain.
		OWLDescription exists = normalisation.factory().getOWLObjectSomeRestriction(axiom.getProperty(), normalisation.factory().getOWLThing());
		OWLAxiom rewritten = normalisation.factory().getOWLSubClassAxiom(exists, axiom.getDomain());
		normalisation.addAxiom(rewritten);
		normalisation.removeAxiom(axiom);
	}

	@Override
	public void match(OWLObjectPropertyRangeAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Not defined in this group
	}

	@Override
	public void match(OWLObjectSubPropertyAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Not defined in this group
	}

	@Override
	public void match(OWLObjectPropertyAssertionAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Not defined in this group
	}

	@Override
	public void match(OWLInverseObjectPropertiesAxiom axiom, OntologyTBoxNormalisation normalisation) {
		// Not defined in this group
	}

}
