/*
 * Drives a staged rewriting of an ontology's logical axioms. Each visit of a supported axiom kind
 * forwards the axiom to the rule group of the current stage, which queues additions and removals
 * through addAxiom and removeAxiom. normalise runs three stages, repeating a stage over the whole
 * imports closure until committing the queue leaves the ontology's axiom set unchanged.
 * getNamedClass and getNamedProperty hand out fresh names for anonymous descriptions and property
 * chains, and their caches and counters last for the life of the instance. Queued changes always
 * target this ontology, including those made for axioms found in imported ontologies.
 */
package uk.ac.dallabex.csd.REL.normalise;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

public class OntologyTBoxNormalisation extends OWL2ELAxiomVisitor {
	
    /**
     * One group per stage. The array stays null until normalise fills it, so a visit made before
     * then fails on the null array.
     */
    protected RuleGroup[] rules = null;
    
    /**
     * Index into rules of the group that visits dispatch to.
     */
    protected int stage;

    protected static final String CLASS_PREFIX = "REL#_C";
    
    /**
     * Maps each anonymous description to its fresh class, so equal descriptions keep one name
     * across all stages and calls.
     */
    protected final Map<OWLDescription, OWLClass> classNames = new HashMap<OWLDescription, OWLClass>();
    
    /**
     * Next number to try for a class name. It only grows, so a number is never handed out twice.
     */
    protected int classIndex = 0;

    protected static final String PROPERTY_PREFIX = "REL#_R";
    
    /**
     * Keyed by the whole chain list, so the same properties in a different order get a different
     * name.
     */
    protected final Map<List<OWLObjectPropertyExpression>, OWLObjectProperty> propertyNames = new HashMap<List<OWLObjectPropertyExpression>, OWLObjectProperty>();
    
    protected int propertyIndex = 0;
    
    protected final OWLOntologyManager manager;

    protected final OWLDataFactory factory;

    protected final OWLOntology ontology;
    
    /**
     * Changes queued during the current pass. commitChanges applies them, then clears them.
     */
    protected final List<AddAxiom> addAxioms = new ArrayList<AddAxiom>();
    
    protected final List<RemoveAxiom> removeAxioms = new ArrayList<RemoveAxiom>();
    
    public OntologyTBoxNormalisation(OWLOntologyManager manager, OWLOntology ontology) {
    	super();
        this.manager = manager;
        this.ontology = ontology;
        factory = manager.getOWLDataFactory();
    }
    
    /**
     * Leaves manager, ontology and factory null, so normalise, the naming methods and the queueing
     * methods all need the other constructor.
     */
    public OntologyTBoxNormalisation() {
		super();
		this.ontology = null;
		this.manager = null;
		this.factory = null;
	}

	public OWLOntology getOntology() {
		return ontology;
	}
	
	public OWLOntologyManager getManager() {
		return manager;
	}

	public boolean normalise() throws OWLOntologyChangeException {
		// The rules are replaced on every call, and their order is the stage order.
		rules = new RuleGroup[] {
				new GroupRW1234(),
				new GroupNF123(),
				new GroupNF456(),
		};
		boolean overallChange = false;
		stage = 0;
		do {
			System.out.println("Stage " + stage);
			// Consider axioms in the import closure
			final Set<OWLOntology> importsClosure = manager.getImportsClosure(ontology);
			for(OWLOntology o : importsClosure) {
				for(OWLAxiom axiom : o.getLogicalAxioms()) {
					axiom.accept(this);
				}
			}
			boolean changed = commitChanges();
			// The stage advances only after a pass that leaves the axiom set unchanged, so each
			// group runs until it reaches a fixpoint.
			if(!changed) {
				stage++;
			} else {
				overallChange = true;
			}
		} while(stage < rules.length);
		// True if any pass in any stage changed the axiom set.
		return overallChange;
	}

	public OWLClass getNamedClass(OWLDescription desc) {
		if(desc.isAnonymous()) {
			if(classNames.containsKey(desc)) {
				return classNames.get(desc);
			} else {
				// The counter is per instance, so names an earlier normaliser left in the ontology
				// are skipped.
				OWLClass newdesc;
				do {
					newdesc = factory.getOWLClass(URI.create(CLASS_PREFIX + (classIndex++)));
				} while(ontology.getReferencedClasses().contains(newdesc));
				classNames.put(desc, newdesc);
				return newdesc;
			}
		} else {
			return desc.asOWLClass();
		}
	}

	public OWLObjectPropertyExpression getNamedProperty(List<OWLObjectPropertyExpression> chain) {
		OWLObjectProperty p;
		if(propertyNames.containsKey(chain)) {
			p = propertyNames.get(chain);
		} else {
			do {
				// Skips numbers whose property the ontology already references, checked at the
				// moment the name is created.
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
		// A copy taken before any change is applied, so the comparison below sees the old state.
		Set<OWLAxiom> before = new HashSet<OWLAxiom>(ontology.getLogicalAxioms());
		// Removals go first, so an axiom removed and re-added in the same pass survives.
		List<OWLOntologyChange> removeChanges = manager.applyChanges(removeAxioms);
		List<OWLOntologyChange> addChanges = manager.applyChanges(addAxioms);
		
		removeAxioms.clear();
		addAxioms.clear();
		// A pass that removes A and re-adds A counts as unchanged here, so it lets the stage
		// advance.
		return !before.equals(ontology.getLogicalAxioms());
	}
	
	/**
	 * Each supported visit just forwards to rules[stage], so a group's empty match leaves that
	 * axiom kind alone in its stage.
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
