/*
 * Loads a small pet ontology from a string, runs the reasoner through its steps and checks two
 * results: the exact subsumer set of Owner, and the answers to a conjunctive query over the
 * ontology's assertions.
 */
package uk.ac.dallabex.csd.REL.reasoner;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.io.StreamInputSource;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.dallabex.csd.REL.CQA.model.BinaryRole;
import uk.ac.dallabex.csd.REL.CQA.model.Query;
import uk.ac.dallabex.csd.REL.CQA.model.Solution;

/**
 * Runs the reasoner the way the guidance task list does: load and classify, build the pseudo
 * model, then answer a conjunctive query.
 */
public class RELReasonerTest {

	private static final String NS = "http://example.org/pets#";

	/**
	 * Functional-syntax text with the default prefix bound to NS; Owner is a defined class, so the
	 * test needs the existential, the domain, the range and the intersection axiom all to be used.
	 */
	private static final String ONTOLOGY = "Prefix(:=<" + NS + ">)\n"
			+ "Ontology(<http://example.org/pets>\n"
			+ " SubClassOf(:Dog :Animal)\n"
			+ " SubClassOf(:Dog ObjectSomeValuesFrom(:hasParent ObjectIntersectionOf(:Dog :Animal)))\n"
			+ " SubObjectPropertyOf(:hasParent :hasAncestor)\n"
			+ " TransitiveObjectProperty(:hasAncestor)\n"
			+ " EquivalentClasses(:Owner ObjectSomeValuesFrom(:owns :Animal))\n"
			+ " ObjectPropertyDomain(:owns :Person)\n"
			+ " ObjectPropertyRange(:owns :Pet)\n"
			+ " SubClassOf(ObjectIntersectionOf(:Owner :Person) :PetLover)\n"
			+ " ClassAssertion(:Dog :rex)\n"
			+ " ClassAssertion(:Person :bob)\n"
			+ " ObjectPropertyAssertion(:owns :anna :rex)\n"
			+ ")\n";

	@Test
	public void testClassifyAndQuery() throws Exception {
		OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
		// The text is read from its UTF-8 bytes through a stream source, so no file or network
		// access is needed.
		OWLOntology ontology = manager.loadOntology(new StreamInputSource(new ByteArrayInputStream(ONTOLOGY
				.getBytes("UTF-8"))));
		// The reasoner gets its own manager, while the test's manager is kept only for its data
		// factory when the test builds OWLClass values.
		RELReasoner reasoner = new RELReasoner(OWLManager.createOWLOntologyManager());
		reasoner.loadOntology(ontology);
		// The calls run in this order: load, classify the TBox, then build the pseudo model from
		// the same ontology, before any subsumer or query call.
		reasoner.TBoxClassification();
		reasoner.generatePseudoModel(ontology);

		// Owner is some owns.Animal, so the domain makes it a Person and the intersection a PetLover.
		Set<URI> subsumers = new HashSet<URI>();
		for (OWLClass subsumer : reasoner.getsubsumer(manager.getOWLDataFactory().getOWLClass(URI.create(NS + "Owner")))) {
			subsumers.add(subsumer.getURI());
		}
		Set<URI> expected = new HashSet<URI>();
		for (String name : new String[] { "Owner", "Person", "PetLover" }) {
			expected.add(URI.create(NS + name));
		}
		// owl:Thing must be among the subsumers, and assertEquals on sets also fails on any extra
		// subsumer.
		expected.add(URI.create("http://www.w3.org/2002/07/owl#Thing"));
		Assert.assertEquals(expected, subsumers);

		// Which pet lover owns which pet? The range makes rex a Pet.
		Query query = new Query();
		query.addVariable("?x");
		query.addVariable("?y");
		query.addConceptQuery(NS + "PetLover", "?x");
		query.addConceptQuery(NS + "Pet", "?y");
		query.addRoleQuery(NS + "owns", "?x", "?y");
		Solution solution = new Solution();
		// Each binding pairs a variable (alpha) with a full individual URI (beta); Solution
		// equality therefore rests on these pairs.
		solution.bounding.add(new BinaryRole("?x", NS + "anna"));
		solution.bounding.add(new BinaryRole("?y", NS + "rex"));
		HashSet<Solution> solutions = reasoner.CQA(query);
		// Exactly one answer: anna owns rex, a Dog and so an Animal, which makes anna an Owner, a
		// Person by the domain and a PetLover. bob is a Person but owns nothing, so he is no
		// answer.
		Assert.assertEquals(1, solutions.size());
		Assert.assertTrue(solutions.contains(solution));
	}
}
