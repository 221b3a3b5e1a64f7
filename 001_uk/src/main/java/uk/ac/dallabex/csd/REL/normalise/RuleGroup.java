/*
 * Declares the contract for rule sets used during TBox normalisation: one overloaded match method
 * per kind of OWL axiom, each receiving the axiom and the normalisation object that is driving the
 * run. Callers choose an overload by the axiom's static type, so the same rule group can react
 * differently to subclass, property, assertion and equivalence axioms.
 */
package uk.ac.dallabex.csd.REL.normalise;

import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLEquivalentObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLInverseObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyChainSubPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLSubClassAxiom;
import org.semanticweb.owl.model.OWLTransitiveObjectPropertyAxiom;

public interface RuleGroup {
	 /**
	  * Java resolves these overloads at compile time, so a caller holding only a generic axiom
	  * reference must cast to the concrete type first, or no match variant applies.
	  */
	 void match(OWLSubClassAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLObjectPropertyChainSubPropertyAxiom  axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLClassAssertionAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLObjectSubPropertyAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLObjectPropertyAssertionAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLEquivalentClassesAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLObjectPropertyDomainAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLObjectPropertyRangeAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLTransitiveObjectPropertyAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 void match(OWLEquivalentObjectPropertiesAxiom axiom, OntologyTBoxNormalisation
	         manager);

	 /**
	  * Every implementation must supply all eleven overloads, even for axiom kinds it ignores.
	  */
	 void match(OWLInverseObjectPropertiesAxiom axiom,OntologyTBoxNormalisation
	         manager);

	 
	 
}
