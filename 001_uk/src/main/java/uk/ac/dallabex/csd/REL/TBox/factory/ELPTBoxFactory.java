/*
 * Translates a normalised OWL ontology and its import closure into the ELPOntology the classifier
 * works on. Every referenced class becomes a Concept and every object property a Role, owl:Thing
 * always among them; then the normal-form axioms are attached to the descriptions and roles they
 * start from: A <= B, A <= \exists r.B, A1 and ... and An <= B, \exists r.A <= B, r <= s and
 * r o s <= t. Other axioms, assertions and ranges included, are left out.
 */
package uk.ac.dallabex.csd.REL.TBox.factory;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyChainSubPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLSubClassAxiom;

import uk.ac.dallabex.csd.REL.CQA.factory.ELOWLEntityVisitor;
import uk.ac.dallabex.csd.REL.TBox.model.Concept;
import uk.ac.dallabex.csd.REL.TBox.model.Conjunction;
import uk.ac.dallabex.csd.REL.TBox.model.ELPOntology;
import uk.ac.dallabex.csd.REL.TBox.model.Exists;
import uk.ac.dallabex.csd.REL.TBox.model.Role;

public class ELPTBoxFactory {

	/**
	 * Names made by the normaliser start with this; their concepts and roles are not original.
	 */
	private static final String NORMALISER_PREFIX = "REL#";

	public static ELPOntology createELOntology(OWLOntology ontology) {
		OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
		ELPTBoxBuilder builder = new ELPTBoxBuilder();
		builder.visit(manager.getOWLDataFactory().getOWLThing());
		// All entities come first, so ids 0 to classNum-1 are concepts and the existentials made
		// for the axioms follow them.
		Set<OWLOntology> importClosure = manager.getImportsClosure(ontology);
		for (OWLOntology o : importClosure) {
			for (OWLEntity entity : o.getReferencedEntities()) {
				entity.accept(builder);
			}
		}
		for (OWLOntology o : importClosure) {
			for (OWLAxiom axiom : o.getLogicalAxioms()) {
				axiom.accept(builder);
			}
		}
		return builder.getELPOntology();
	}

	private static class ELPTBoxBuilder extends ELOWLEntityVisitor {

		private final ELPOntology ontology = new ELPOntology();

		private final List<Role> roles = new ArrayList<Role>();

		private final HashMap<OWLObjectPropertyExpression, Role> roleOf = new HashMap<OWLObjectPropertyExpression, Role>();

		public ELPOntology getELPOntology() {
			// Role ids start at 1, so slot 0 of the array stays empty.
			ontology.roleNum = roles.size();
			ontology.roles = new Role[roles.size() + 1];
			for (Role role : roles) {
				ontology.roles[role.id] = role;
				role.SuperRoles.add(role);
			}
			// Told role inclusions are closed transitively.
			boolean changed = true;
			while (changed) {
				changed = false;
				for (Role role : roles) {
					for (Role superRole : new ArrayList<Role>(role.SuperRoles)) {
						changed |= role.SuperRoles.addAll(superRole.SuperRoles);
					}
				}
			}
			return ontology;
		}

		@Override
		public void visit(OWLClass entity) {
			if (ontology.classID.containsKey(entity)) {
				return;
			}
			Concept concept = new Concept();
			concept.id = ontology.descriptionNum++;
			concept.uri = entity.getURI();
			concept.original = !isNormaliserName(concept.uri);
			ontology.classID.put(entity, concept.id);
			ontology.descriptions.put(concept.id, concept);
			ontology.classNum++;
		}

		@Override
		public void visit(OWLObjectProperty entity) {
			if (roleOf.containsKey(entity)) {
				return;
			}
			Role role = new Role();
			role.id = roles.size() + 1;
			role.uri = entity.getURI();
			role.original = !isNormaliserName(role.uri);
			roles.add(role);
			roleOf.put(entity, role);
		}

		@Override
		public void visit(OWLIndividual entity) {
			// individuals play no part in classification
		}

		@Override
		public void visit(OWLSubClassAxiom axiom) {
			OWLDescription lhs = axiom.getSubClass();
			OWLDescription rhs = axiom.getSuperClass();
			if (lhs instanceof OWLClass) {
				Concept a = concept(lhs);
				if (rhs instanceof OWLClass) {
					// A <= B
					a.Entries.add(concept(rhs));
				} else if (rhs instanceof OWLObjectSomeRestriction) {
					// A <= \exists r.B
					Exists exists = exists((OWLObjectSomeRestriction) rhs);
					if (exists != null) {
						a.Entries.add(exists);
					}
				}
			} else if (lhs instanceof OWLObjectIntersectionOf && rhs instanceof OWLClass) {
				// A1 and ... and An <= B
				Conjunction conjunction = new Conjunction();
				conjunction.concept = concept(rhs);
				for (OWLDescription operand : ((OWLObjectIntersectionOf) lhs).getOperands()) {
					if (!(operand instanceof OWLClass)) {
						return;
					}
					conjunction.conjuncts.add(concept(operand));
				}
				for (Concept conjunct : conjunction.conjuncts) {
					conjunct.Entries.add(conjunction);
				}
			} else if (lhs instanceof OWLObjectSomeRestriction && rhs instanceof OWLClass) {
				// \exists r.A <= B
				Exists exists = exists((OWLObjectSomeRestriction) lhs);
				if (exists != null) {
					exists.Entries.add(concept(rhs));
				}
			}
		}

		@Override
		public void visit(OWLObjectSubPropertyAxiom axiom) {
			Role r = roleOf.get(axiom.getSubProperty());
			Role s = roleOf.get(axiom.getSuperProperty());
			if (r != null && s != null) {
				r.SuperRoles.add(s);
			}
		}

		@Override
		public void visit(OWLObjectPropertyChainSubPropertyAxiom axiom) {
			List<OWLObjectPropertyExpression> chain = axiom.getPropertyChain();
			Role t = roleOf.get(axiom.getSuperProperty());
			if (t == null) {
				return;
			}
			if (chain.size() == 1) {
				Role r = roleOf.get(chain.get(0));
				if (r != null) {
					r.SuperRoles.add(t);
				}
			} else if (chain.size() == 2) {
				// Longer chains have been cut down to two roles by the normaliser.
				Role r = roleOf.get(chain.get(0));
				Role s = roleOf.get(chain.get(1));
				if (r != null && s != null) {
					chainEntry(r.RightChains, s).add(t);
					chainEntry(s.LeftChains, r).add(t);
				}
			}
		}

		@Override
		public void visit(OWLClassAssertionAxiom axiom) {
			// assertions play no part in classification
		}

		@Override
		public void visit(OWLObjectPropertyAssertionAxiom axiom) {
			// assertions play no part in classification
		}

		private static HashSet<Role> chainEntry(HashMap<Role, HashSet<Role>> chains, Role role) {
			HashSet<Role> roles = chains.get(role);
			if (roles == null) {
				roles = new HashSet<Role>();
				chains.put(role, roles);
			}
			return roles;
		}

		private Concept concept(OWLDescription desc) {
			OWLClass owlClass = desc.asOWLClass();
			// Classes of the axioms are referenced, so this only adds one when the ontology is odd.
			visit(owlClass);
			return (Concept) ontology.descriptions.get(ontology.classID.get(owlClass));
		}

		/**
		 * The description \exists r.A for a restriction with a named role and filler, made on first
		 * use; null for other restrictions.
		 */
		private Exists exists(OWLObjectSomeRestriction some) {
			Role role = roleOf.get(some.getProperty());
			if (role == null || !(some.getFiller() instanceof OWLClass)) {
				return null;
			}
			Concept filler = concept(some.getFiller());
			Exists exists = role.Existentials.get(filler);
			if (exists == null) {
				exists = new Exists();
				exists.id = ontology.descriptionNum++;
				exists.role = role;
				exists.concept = filler;
				role.Existentials.put(filler, exists);
				ontology.descriptions.put(exists.id, exists);
			}
			return exists;
		}

		private static boolean isNormaliserName(URI uri) {
			return uri.toString().startsWith(NORMALISER_PREFIX);
		}
	}
}
