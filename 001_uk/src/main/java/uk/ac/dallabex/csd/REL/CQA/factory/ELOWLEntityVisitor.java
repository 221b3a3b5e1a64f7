/*
 * Supplies do-nothing bodies for many axiom and entity visit methods, so a concrete visitor over
 * OWL axioms and entities writes only the cases it handles. The unmarked methods may be
 * overridden, but those declared final cannot be, so every subclass skips the axiom and entity
 * kinds they cover. Any visit method of the two interfaces that gets no body here stays abstract,
 * which forces a concrete subclass to implement it. The ontology builder does this for subclass,
 * property-inclusion, assertion and entity visits.
 */
package uk.ac.dallabex.csd.REL.CQA.factory;

import org.semanticweb.owl.model.OWLAntiSymmetricObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLAxiomAnnotationAxiom;
import org.semanticweb.owl.model.OWLAxiomVisitor;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDataPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLDataPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLDataPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLDataSubPropertyAxiom;
import org.semanticweb.owl.model.OWLDataType;
import org.semanticweb.owl.model.OWLDeclarationAxiom;
import org.semanticweb.owl.model.OWLDifferentIndividualsAxiom;
import org.semanticweb.owl.model.OWLDisjointClassesAxiom;
import org.semanticweb.owl.model.OWLDisjointDataPropertiesAxiom;
import org.semanticweb.owl.model.OWLDisjointObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLDisjointUnionAxiom;
import org.semanticweb.owl.model.OWLEntityAnnotationAxiom;
import org.semanticweb.owl.model.OWLEntityVisitor;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLEquivalentDataPropertiesAxiom;
import org.semanticweb.owl.model.OWLEquivalentObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLFunctionalDataPropertyAxiom;
import org.semanticweb.owl.model.OWLFunctionalObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLImportsDeclaration;
import org.semanticweb.owl.model.OWLInverseFunctionalObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLInverseObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLIrreflexiveObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLNegativeDataPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLNegativeObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLOntologyAnnotationAxiom;
import org.semanticweb.owl.model.OWLReflexiveObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLSameIndividualsAxiom;
import org.semanticweb.owl.model.OWLSymmetricObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLTransitiveObjectPropertyAxiom;
import org.semanticweb.owl.model.SWRLRule;

/**
 * A base class for OWL entity visitors which do not require the user to implement all the methods of the interface.
 *
 */
public abstract class ELOWLEntityVisitor implements OWLAxiomVisitor, OWLEntityVisitor {
	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLObjectPropertyDomainAxiom axiom) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLObjectPropertyRangeAxiom axiom) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLEquivalentClassesAxiom axiom) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLTransitiveObjectPropertyAxiom axiom) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLImportsDeclaration axiom) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLAxiomAnnotationAxiom axiom) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLEntityAnnotationAxiom axiom) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void visit(final OWLOntologyAnnotationAxiom axiom) {

	}

	/**
	 * Final with an empty body: a subclass that tries to override this or any of the later final
	 * visits fails to compile, so declaration axioms are always dropped by subclasses.
	 */
	public final void visit(final OWLDeclarationAxiom axiom) {

	}

	public final void visit(final OWLReflexiveObjectPropertyAxiom axiom) {

	}

	public final void visit(final OWLDisjointClassesAxiom axiom) {

	}

	public final void visit(final OWLNegativeObjectPropertyAssertionAxiom axiom) {

	}

	/**
	 * Property characteristics such as antisymmetry, reflexivity, symmetry, functionality and
	 * irreflexivity all reach final no-ops, so they never change what a subclass collects.
	 */
	public final void visit(final OWLAntiSymmetricObjectPropertyAxiom axiom) {

	}

	public final void visit(final OWLDataPropertyDomainAxiom axiom) {

	}

	public final void visit(final OWLEquivalentObjectPropertiesAxiom axiom) {

	}

	public final void visit(final OWLNegativeDataPropertyAssertionAxiom axiom) {

	}

	public final void visit(final OWLDifferentIndividualsAxiom axiom) {

	}

	/**
	 * Disjointness axioms, whether for classes or for properties, are discarded the same way, so
	 * no subclass ever sees them.
	 */
	public final void visit(final OWLDisjointDataPropertiesAxiom axiom) {

	}

	public final void visit(final OWLDisjointObjectPropertiesAxiom axiom) {

	}

	public final void visit(final OWLFunctionalObjectPropertyAxiom axiom) {

	}

	public final void visit(final OWLDisjointUnionAxiom axiom) {

	}

	public final void visit(final OWLSymmetricObjectPropertyAxiom axiom) {

	}

	public final void visit(final OWLDataPropertyRangeAxiom axiom) {

	}

	public final void visit(final OWLFunctionalDataPropertyAxiom axiom) {

	}

	public final void visit(final OWLEquivalentDataPropertiesAxiom axiom) {

	}

	/**
	 * Every data-property axiom, including assertions, domains, ranges and sub-properties, ends in
	 * one of these final no-ops, so subclasses work with object properties only.
	 */
	public final void visit(final OWLDataPropertyAssertionAxiom axiom) {

	}

	public final void visit(final OWLIrreflexiveObjectPropertyAxiom axiom) {

	}

	public final void visit(final OWLDataSubPropertyAxiom axiom) {

	}

	public final void visit(final OWLInverseFunctionalObjectPropertyAxiom axiom) {

	}

	public final void visit(final OWLSameIndividualsAxiom axiom) {

	}

	public final void visit(final OWLInverseObjectPropertiesAxiom axiom) {

	}

	/**
	 * Rules reach this final no-op, so a subclass never sees SWRL content.
	 */
	public final void visit(final SWRLRule axiom) {

	}

	/**
	 * Data properties and datatypes met as entities are ignored with final bodies, unlike classes,
	 * object properties and individuals, whose visits a subclass must write itself.
	 */
	public final void visit(final OWLDataProperty entity) {

	}

	public final void visit(final OWLDataType entity) {

	}

}
