/*
 * Translates an OWL ontology and its import closure into an ELOntology built from string URIs.
 * Named classes, object properties and individuals become sets, class and role assertions become
 * per-name membership sets, and supported subclass and property axioms become
 * IntersectionSubsumption, RightExist, LeftExist, RoleInclusion and RoleComposition entries. The
 * static entry point drives one private visitor over each ontology, first over its referenced
 * entities and then over its logical axioms, and returns the visitor's accumulated result.
 */
package uk.ac.dallabex.csd.REL.CQA.factory;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLNamedObject;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyChainSubPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLSubClassAxiom;

import uk.ac.dallabex.csd.REL.CQA.model.BinaryRole;
import uk.ac.dallabex.csd.REL.CQA.model.ELOntology;
import uk.ac.dallabex.csd.REL.CQA.model.IntersectionSubsumption;
import uk.ac.dallabex.csd.REL.CQA.model.LeftExist;
import uk.ac.dallabex.csd.REL.CQA.model.RightExist;
import uk.ac.dallabex.csd.REL.CQA.model.RoleComposition;
import uk.ac.dallabex.csd.REL.CQA.model.RoleInclusion;

public class ELPOntologyFactory
{
    /**
     * Next id for a RightExist; it is static and never reset, so ids keep growing across calls,
     * and it advances only when the set accepts the new axiom.
     */
    static int RightExistID = 0;
    public static ELOntology createELOntology(OWLOntology ontology)
    {
        OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
        ELOntologyBuilder builder = new ELOntologyBuilder();
        // Entities of each ontology are visited before its axioms because the assertion visits
        // look up type and role sets that only the class and object-property entity visits create;
        // an assertion on a name with no set would throw a NullPointerException.
        Set<OWLOntology> importClosure = manager.getImportsClosure(ontology);
        for (OWLOntology o : importClosure) {
            for (OWLEntity entity : o.getReferencedEntities()) {
                entity.accept(builder);
            }
            for (OWLAxiom axiom : o.getLogicalAxioms()) {
                axiom.accept(builder);
            }
        }
        return builder.getELOntology();
    }

    private static class ELOntologyBuilder extends ELOWLEntityVisitor
    {
        private final ELOntology ontology;

        public ELOntologyBuilder() {
            this.ontology = new ELOntology();
        }

        public ELOntology getELOntology() {
            return this.ontology;
        }

        @Override
        public void visit(OWLSubClassAxiom axiom)
        {
            // Only three shapes are kept: a named class under a named class or under some R.B, an
            // intersection under a named class, and some R.A under a named class; anything else
            // returns without recording.
            OWLDescription lhs = axiom.getSubClass();
            OWLDescription rhs = axiom.getSuperClass();
            if (lhs instanceof OWLClass) {
                if (rhs instanceof OWLClass) {
                    // A plain A under B is stored as an intersection with one member, so it takes
                    // the same form as the intersection case.
                    Set<String> interA = new HashSet<String>();
                    interA.add(lhs.asOWLClass().getURI().toString());
                    String superclass = rhs.asOWLClass().getURI().toString();
                    IntersectionSubsumption elAxiom = new IntersectionSubsumption(interA,superclass);
                    ontology.interSub.add(elAxiom);
                }
                else if (rhs instanceof OWLObjectSomeRestriction) {
                    OWLObjectSomeRestriction some = (OWLObjectSomeRestriction) rhs;
                    if (some.getFiller().isAnonymous()) {
                        return;
                    }
                    String classA = nameOf(lhs).toString();
                    String roleR = nameOf(some.getProperty()).toString();
                    String classB = nameOf(some.getFiller()).toString();
                    // For example, A under some r.B with the counter at 0 becomes RightExist(0, A,
                    // r, B) and the counter moves to 1.
                    RightExist elAxiom = new RightExist(RightExistID,classA,roleR,classB);
                    if(this.ontology.rightExist.add(elAxiom)) RightExistID++;
                }
                else {
                    return;
                }
            }
            else  if (lhs instanceof OWLObjectIntersectionOf) {
                // Each operand and the superclass must be named, since nameOf and asOWLClass turn
                // them into URIs.
                OWLObjectIntersectionOf inter = (OWLObjectIntersectionOf) lhs;
                Set<String> interA = new HashSet<String>();
                for (OWLDescription desc : inter.getOperands()) {
                    interA.add(nameOf(desc).toString());
                }
                if (!(rhs instanceof OWLClass)) {
                    return;
                }
                String classB = rhs.asOWLClass().getURI().toString();
                IntersectionSubsumption elAxiom = new IntersectionSubsumption(interA,classB);
                ontology.interSub.add(elAxiom);
            }
            else if (lhs instanceof OWLObjectSomeRestriction) {
                OWLObjectSomeRestriction some = (OWLObjectSomeRestriction) lhs;
                // The filler is stored as classA and the superclass as classB, so some r.A under B
                // becomes LeftExist(r, A, B).
                String roleR = nameOf(some.getProperty()).toString();
                String classA = nameOf(some.getFiller()).toString();
                String classB = nameOf(rhs).toString();
                LeftExist elAxiom = new LeftExist(roleR,classA,classB);
                this.ontology.leftExist.add(elAxiom);
            }
            else {
                return;
            }

        }

        @Override
        public void visit(OWLObjectSubPropertyAxiom axiom)
        {
            String roleR = nameOf(axiom.getSubProperty()).toString();
            String roleS = nameOf(axiom.getSuperProperty()).toString();
            RoleInclusion elAxiom = new RoleInclusion(roleR,roleS);
            this.ontology.roleInclusion.add(elAxiom);
        }

        @Override
        public void visit(OWLObjectPropertyChainSubPropertyAxiom axiom)
        {
            // Only chains of exactly two links are kept, giving RoleComposition(r1, r2, s)
            // for r1 followed by r2 under s.
            if (axiom.getPropertyChain().size() != 2) {
                return;
            }
            String roleR1 = nameOf(axiom.getPropertyChain().get(0)).toString();
            String roleR2 = nameOf(axiom.getPropertyChain().get(1)).toString();
            String roleS = nameOf(axiom.getSuperProperty()).toString();
            RoleComposition elAxiom = new RoleComposition(roleR1,roleR2,roleS);
            this.ontology.roleComposition.add(elAxiom);
        }

        @Override
        public void visit(OWLClassAssertionAxiom axiom)
        {
            String ind = nameOf(axiom.getIndividual()).toString();
            if (axiom.getDescription().isAnonymous()) {
                return;
            }
            String cls = nameOf(axiom.getDescription()).toString();
            this.ontology.type.get(cls).add(ind);
        }

        @Override
        public void visit(OWLObjectPropertyAssertionAxiom axiom)
        {
            String role = nameOf(axiom.getProperty()).toString();
            String subject = nameOf(axiom.getSubject()).toString();
            String object = nameOf(axiom.getObject()).toString();
            BinaryRole binaryRole = new BinaryRole(subject,object);
            // Each assertion becomes a subject-object pair in the property's set of pairs.
            this.ontology.role.get(role).add(binaryRole);
        }

        @Override
        public void visit(OWLClass entity)
        {
            if (entity.isAnonymous()) {
                // skip
            }
            else {
                String name = entity.getURI().toString();
                this.ontology.classes.add(name);
                // put installs a fresh empty set for the class assertion visits to fill, and
                // visiting the same class again keeps any set already there.
                if (!this.ontology.type.containsKey(name)) {
                    this.ontology.type.put(name, new HashSet<String>());
                }
            }
        }

        @Override
        public void visit(OWLObjectProperty entity)
        {
            if (entity.isAnonymous()) {
                // skip
            }
            else {
                String name = entity.getURI().toString();
                this.ontology.properties.add(name);
                if (!this.ontology.role.containsKey(name)) {
                    this.ontology.role.put(name, new HashSet<BinaryRole>());
                }
            }
        }

        @Override
        public void visit(OWLIndividual entity)
        {
            if (entity.isAnonymous()) {
                // skip
            }
            else {
                // Individuals are only listed here; their memberships live in the type and role
                // maps.
                this.ontology.individuals.add(entity.getURI().toString());
            }
        }

        private static URI nameOf(OWLObject desc)
        {
            // Casts to OWLNamedObject, so an anonymous description such as a nested restriction
            // makes the cast throw ClassCastException instead of giving a name.
            return ((OWLNamedObject) desc).getURI();
        }

    }

}
