/*
 * A variant of the TBox normaliser that runs five staged rule groups instead of three. It re-runs
 * each stage over the logical axioms of this ontology alone, without its imports, until a pass
 * changes nothing, then moves to the next stage. It repeats the parent's naming, queueing and
 * dispatch members, and for instances of this class these copies override the parent's. A pass
 * counts as a change when the manager reports any applied change, not when the axiom set differs.
 */
package uk.ac.dallabex.csd.REL.normalise;

import java.net.URI;
import java.util.List;

import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLClassAssertionAxiom;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLEquivalentObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLInverseObjectPropertiesAxiom;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyChainSubPropertyAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyDomainAxiom;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLSubClassAxiom;
import org.semanticweb.owl.model.OWLTransitiveObjectPropertyAxiom;
import org.semanticweb.owl.model.RemoveAxiom;

public class OntologyCQANormalisation extends OntologyTBoxNormalisation {

	public OntologyCQANormalisation(OWLOntologyManager manager, OWLOntology ontology) {
		super(manager, ontology);
		// The array order is the stage order: stage i applies only rules[i], so reordering entries
		// changes which rewrites see which axioms.
		rules = new RuleGroup[] {
				new GroupRW1234(),
				new GroupNF789(),
				new GroupNF123(),
				new GroupNF456(),
				new GroupRW5(),
		};
	}

	public OWLOntology getOntology() {
		return ontology;
	}

	public OWLOntologyManager getManager() {
		return manager;
	}
	
	public boolean normalise() throws OWLOntologyChangeException {
		boolean overallChange = false;
		// Restarting at stage 0 lets a second call rerun every group, though the name caches and
		// counters keep their values.
		stage = 0;
		do {
			System.out.println("Stage " + stage);
			// Each visit forwards to rules[stage], and rules only queue changes, so the ontology
			// is not modified while it is being iterated.
			for(OWLAxiom axiom : ontology.getLogicalAxioms()) {
				axiom.accept(this);
			}
			boolean changed = commitChanges();
			// The stage advances only after a pass with no change, so each group is reapplied
			// until it reaches a fixpoint. The loop ends once all 5 stages have done so.
			if(!changed) {
				stage++;
			} else {
				overallChange = true;
			}
		} while(stage < rules.length);
		// True if any pass in any stage changed something.
		return overallChange;
	}

	/**
	 * Returns the same fresh class every time for equal anonymous descriptions, so repeated
	 * subterms share one name. Names are numbered upward from CLASS_PREFIX + 0, skipping
	 * names the ontology already uses.
	 */
	public OWLClass getNamedClass(OWLDescription desc) {
		if(desc.isAnonymous()) {
			if(classNames.containsKey(desc)) {
				return classNames.get(desc);
			} else {
				OWLClass newdesc;
				do {
					newdesc = factory.getOWLClass(URI.create(CLASS_PREFIX + (classIndex++)));
				} while(ontology.getReferencedClasses().contains(newdesc));
				classNames.put(desc, newdesc);
				return newdesc;
			}
		} else {
			// A named class is returned as itself, with no cache entry and no counter use.
			return desc.asOWLClass();
		}
	}

	/**
	 * Caches one fresh property per chain list. List equality makes order matter, so [r, s] and
	 * [s, r] get different names. On a fresh instance the first chain gets PROPERTY_PREFIX + "0",
	 * unless that property is already referenced.
	 */
	public OWLObjectPropertyExpression getNamedProperty(List<OWLObjectPropertyExpression> chain) {
		OWLObjectProperty p;
		if(propertyNames.containsKey(chain)) {
			p = propertyNames.get(chain);
		} else {
			do {
				p = factory.getOWLObjectProperty(URI.create(PROPERTY_PREFIX + (propertyIndex++)));
			} while(ontology.getReferencedObjectProperties().contains(p));
			propertyNames.put(chain, p);
		}
		return p;
	}

	public void addAxiom(OWLAxiom axiom) {
		addAxioms.add(new AddAxiom(ontology, axiom));
	}

	public void removeAxiom(OWLAxiom axiom) {
		removeAxioms.add(new RemoveAxiom(ontology, axiom));
	}
	
	public OWLDataFactory factory() {
		return factory;
	}

	private boolean commitChanges() throws OWLOntologyChangeException {
		// Removals are applied before additions, so an axiom that a pass both removes and re-adds
		// ends up present.
		List<OWLOntologyChange> removeChanges = manager.applyChanges(removeAxioms);
		List<OWLOntologyChange> addChanges = manager.applyChanges(addAxioms);
		
		removeAxioms.clear();
		addAxioms.clear();
		// Change is judged by whether either list the manager returned is non-empty, and the
		// queues are cleared so the next pass starts empty.
		return !removeChanges.isEmpty() || !addChanges.isEmpty();
	}
	
	/**
	 * Every visit dispatches to the group of the current stage. This relies on the constructor
	 * having filled rules.
	 */
	public void visit(OWLSubClassAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLObjectSubPropertyAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLObjectPropertyChainSubPropertyAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLClassAssertionAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLObjectPropertyAssertionAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLEquivalentClassesAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLObjectPropertyDomainAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLObjectPropertyRangeAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLTransitiveObjectPropertyAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLEquivalentObjectPropertiesAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

	public void visit(OWLInverseObjectPropertiesAxiom axiom) {
		RuleGroup rule = rules[stage];
		rule.match(axiom, this);
	}

}
