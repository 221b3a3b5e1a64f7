/*
 * Wraps the reasoning pipeline behind one object: it normalises an OWL ontology, converts it to
 * the internal ELP form, classifies it, and answers subsumer and conjunctive queries. Two
 * independent tracks share the OWL manager: loadOntology then TBoxClassification fill and classify
 * the ontology field, which getsubsumer and isoriginal read. Separately, generatePseudoModel fills
 * the model field, which CQA reads. Each read method depends on its track's setup call having run
 * first.
 */
package uk.ac.dallabex.csd.REL.reasoner;

import java.util.HashSet;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.dallabex.csd.REL.CQA.core.Modeller;
import uk.ac.dallabex.csd.REL.CQA.core.Querier;
import uk.ac.dallabex.csd.REL.CQA.factory.ELPOntologyFactory;
import uk.ac.dallabex.csd.REL.CQA.model.Mpseudo;
import uk.ac.dallabex.csd.REL.CQA.model.Query;
import uk.ac.dallabex.csd.REL.CQA.model.Solution;
import uk.ac.dallabex.csd.REL.TBox.classify.ELClassifier;
import uk.ac.dallabex.csd.REL.TBox.factory.ELPTBoxFactory;
import uk.ac.dallabex.csd.REL.TBox.model.Concept;
import uk.ac.dallabex.csd.REL.TBox.model.ELPOntology;
import uk.ac.dallabex.csd.REL.normalise.OntologyCQANormalisation;
import uk.ac.dallabex.csd.REL.normalise.OntologyTBoxNormalisation;

public class RELReasoner {
	ELPOntology ontology;

	public RELReasoner(OWLOntologyManager manager) {
		this.manager = manager;
		this.factory = manager.getOWLDataFactory();
	}

	/**
	 * Starts empty, so calling CQA before generatePseudoModel queries an empty model.
	 */
	Mpseudo model = new Mpseudo();
	
	final OWLOntologyManager manager;
	final OWLDataFactory factory;

	public void loadOntology(OWLOntology ontology)
			throws OWLOntologyChangeException, OWLOntologyCreationException {
		OntologyTBoxNormalisation TBoxNormer = new OntologyTBoxNormalisation(
				this.manager, ontology);
		TBoxNormer.normalise();
		// The factory receives the same OWLOntology object after normalise has run, so it sees
		// whatever normalise did to it.
		this.ontology=ELPTBoxFactory.createELOntology(ontology);
	}
	public void generatePseudoModel(OWLOntology ontology)
			throws OWLOntologyChangeException, OWLOntologyCreationException {
		OntologyCQANormalisation CQANormer = new OntologyCQANormalisation(
				this.manager, ontology);
		CQANormer.normalise();
		Modeller.createPseudoModel(this.model, ELPOntologyFactory
				.createELOntology(ontology));

	}
	public void TBoxClassification() {
		// Classification works on a static field, so a reasoner that calls this later replaces the
		// ontology it classifies.
		ELClassifier.ontology=ontology;
		ELClassifier.classify();
	}

	public HashSet<Solution> CQA(Query query) throws CloneNotSupportedException
	{
		Querier querier = new Querier();
		querier.CQA(query, model);
		return querier.solutions;
		}

	public ELPOntology getOntology() {
		return this.ontology;
	}

	public HashSet<OWLClass> getsubsumer(OWLClass concept){
		HashSet<OWLClass> subsumers = new HashSet<OWLClass>();
		// The OWLClass is first mapped to an ID, then the ID to its internal Concept.
		Concept elpconcept=(Concept) ontology.descriptions.get(ontology.classID.get(concept));
		for (Concept subsumer:elpconcept.Subsumers){
			// Only concepts flagged original are returned, so concepts without that flag never
			// appear in the result.
			if (subsumer.original) subsumers.add(factory.getOWLClass(subsumer.uri));	
		}
		return subsumers;
	}

	public boolean isoriginal(OWLClass concept){
		Concept elpconcept=(Concept) ontology.descriptions.get(ontology.classID.get(concept));
		return elpconcept.original;
	}
}
