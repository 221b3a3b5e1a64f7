// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package org.semanticweb.owl.model;

/**
 * Declares 37 visit overloads, one per axiom type, all abstract, so a class implementing it must
 * supply every one; axioms take a visitor through OWLAxiom.accept.
 */
public interface OWLAxiomVisitor {

	void visit(OWLSubClassAxiom axiom);

	void visit(OWLEquivalentClassesAxiom axiom);

	void visit(OWLDisjointClassesAxiom axiom);

	void visit(OWLDisjointUnionAxiom axiom);

	void visit(OWLClassAssertionAxiom axiom);

	void visit(OWLSameIndividualsAxiom axiom);

	void visit(OWLDifferentIndividualsAxiom axiom);

	void visit(OWLObjectPropertyAssertionAxiom axiom);

	void visit(OWLNegativeObjectPropertyAssertionAxiom axiom);

	void visit(OWLDataPropertyAssertionAxiom axiom);

	void visit(OWLNegativeDataPropertyAssertionAxiom axiom);

	void visit(OWLObjectSubPropertyAxiom axiom);

	void visit(OWLObjectPropertyChainSubPropertyAxiom axiom);

	void visit(OWLEquivalentObjectPropertiesAxiom axiom);

	void visit(OWLDisjointObjectPropertiesAxiom axiom);

	void visit(OWLInverseObjectPropertiesAxiom axiom);

	void visit(OWLObjectPropertyDomainAxiom axiom);

	void visit(OWLObjectPropertyRangeAxiom axiom);

	void visit(OWLFunctionalObjectPropertyAxiom axiom);

	void visit(OWLInverseFunctionalObjectPropertyAxiom axiom);

	void visit(OWLSymmetricObjectPropertyAxiom axiom);

	void visit(OWLAntiSymmetricObjectPropertyAxiom axiom);

	void visit(OWLReflexiveObjectPropertyAxiom axiom);

	void visit(OWLIrreflexiveObjectPropertyAxiom axiom);

	void visit(OWLTransitiveObjectPropertyAxiom axiom);

	void visit(OWLDataSubPropertyAxiom axiom);

	void visit(OWLEquivalentDataPropertiesAxiom axiom);

	void visit(OWLDisjointDataPropertiesAxiom axiom);

	void visit(OWLDataPropertyDomainAxiom axiom);

	void visit(OWLDataPropertyRangeAxiom axiom);

	void visit(OWLFunctionalDataPropertyAxiom axiom);

	void visit(OWLDeclarationAxiom axiom);

	void visit(OWLEntityAnnotationAxiom axiom);

	void visit(OWLAxiomAnnotationAxiom axiom);

	void visit(OWLOntologyAnnotationAxiom axiom);

	void visit(OWLImportsDeclaration axiom);

	void visit(SWRLRule axiom);
}
