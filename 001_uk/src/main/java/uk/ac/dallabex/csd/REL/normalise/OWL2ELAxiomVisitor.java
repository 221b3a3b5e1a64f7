/*
 * Gives the normalisers a base visitor that drops the axiom kinds they do not handle: visits of
 * those kinds do nothing. Because the class is abstract and implements OWLAxiomVisitor, a subclass
 * must supply the remaining visit methods of that interface. OntologyTBoxNormalisation does so,
 * forwarding each one to its current rule group.
 */
package uk.ac.dallabex.csd.REL.normalise;

import org.semanticweb.owl.model.OWLAntiSymmetricObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLAxiomAnnotationAxiom;
import org.semanticweb.owl.model.OWLAxiomVisitor;
import org.semanticweb.owl.model.OWLDataPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLDataPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLDataPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLDataSubPropertyAxiom;
import org.semanticweb.owl.model.OWLDeclarationAxiom;
import org.semanticweb.owl.model.OWLDifferentIndividualsAxiom;
import org.semanticweb.owl.model.OWLDisjointClassesAxiom;
import org.semanticweb.owl.model.OWLDisjointDataPropertiesAxiom;
import org.semanticweb.owl.model.OWLDisjointObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLDisjointUnionAxiom;
import org.semanticweb.owl.model.OWLEntityAnnotationAxiom;
import org.semanticweb.owl.model.OWLEquivalentDataPropertiesAxiom;
import org.semanticweb.owl.model.OWLFunctionalDataPropertyAxiom;
import org.semanticweb.owl.model.OWLFunctionalObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLImportsDeclaration;
import org.semanticweb.owl.model.OWLInverseFunctionalObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLIrreflexiveObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLNegativeDataPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLNegativeObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLOntologyAnnotationAxiom;
import org.semanticweb.owl.model.OWLReflexiveObjectPropertyAxiom;
import org.semanticweb.owl.model.OWLSameIndividualsAxiom;
import org.semanticweb.owl.model.OWLSymmetricObjectPropertyAxiom;
import org.semanticweb.owl.model.SWRLRule;

public abstract class OWL2ELAxiomVisitor implements OWLAxiomVisitor {
    
    /**
     * These kinds are ignored by default, but they are not final, so a subclass may still override
     * them.
     */
    public void visit(OWLImportsDeclaration axiom) {}
    public void visit(OWLAxiomAnnotationAxiom axiom) {}
    public void visit(OWLEntityAnnotationAxiom axiom) {}
    public void visit(OWLOntologyAnnotationAxiom axiom) {}
    public void visit(OWLDeclarationAxiom axiom) {}
    
    /**
     * These kinds are skipped silently, and final stops any subclass from handling them. Since
     * nothing queues their removal, such axioms stay in the ontology through every stage.
     */
    final public void visit(OWLNegativeObjectPropertyAssertionAxiom axiom) {}
    final public void visit(OWLDisjointClassesAxiom axiom) {}
    final public void visit(OWLAntiSymmetricObjectPropertyAxiom axiom) {}
    final public void visit(OWLDataPropertyDomainAxiom axiom) {}
    final public void visit(OWLNegativeDataPropertyAssertionAxiom axiom) {}
    final public void visit(OWLDifferentIndividualsAxiom axiom) {}
    final public void visit(OWLDisjointDataPropertiesAxiom axiom) {}
    final public void visit(OWLDisjointObjectPropertiesAxiom axiom) {}
    final public void visit(OWLFunctionalObjectPropertyAxiom axiom) {}
    final public void visit(OWLDisjointUnionAxiom axiom) {}
    final public void visit(OWLSymmetricObjectPropertyAxiom axiom) {}
    final public void visit(OWLDataPropertyRangeAxiom axiom) {}
    final public void visit(OWLFunctionalDataPropertyAxiom axiom) {}
    final public void visit(OWLEquivalentDataPropertiesAxiom axiom) {}
    final public void visit(OWLDataPropertyAssertionAxiom axiom) {}
    final public void visit(OWLIrreflexiveObjectPropertyAxiom axiom) {}
    final public void visit(OWLDataSubPropertyAxiom axiom) {}
    final public void visit(OWLInverseFunctionalObjectPropertyAxiom axiom) {}
    final public void visit(OWLSameIndividualsAxiom axiom) {}
    final public void visit(SWRLRule axiom) {}
    final public void visit(OWLReflexiveObjectPropertyAxiom axiom) {}

}
