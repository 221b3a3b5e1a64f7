/*
 * Tests an ROModel built over one OWL ontology file. The model holds a goal model graph, with
 * individuals as vertices and object properties as edges, plus a multimap of data properties keyed
 * by vertex. One OntologyAccessor and one ROModel are static state shared by every test. The
 * accessor and model are created once for the class, and initialize() runs before each test, so
 * each test starts from 32 vertices, 67 edges and 1 data property whatever order JUnit picks. Most
 * tests call removeAll() first, rebuild part of the model, and assert exact counts that come from
 * the loaded ontology. Names with an extra trailing 's' stand for unknown inputs and check what
 * each method does with a name that matches nothing.
 */
package junit.requirementsontology.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.uci.ics.jung.graph.util.EdgeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections15.multimap.MultiHashMap;
import org.jalnero.requirementsontology.DataProperty;
import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.ObjectPropertyEdge;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

public class ROModelTest {
	/**
	 * Shared accessor for the loaded ontology. testROModel passes it to a second ROModel, and
	 * testGetOntologyAccessor expects the shared model to return this same accessor.
	 */
	private static OntologyAccessor oA;
	/**
	 * Shared, mutable model. Nearly every test changes it through removeAll, insert or remove
	 * calls, so it is only consistent because setUp calls initialize() before each test.
	 */
	private static ROModel roModel;
	
	

	/**
	 * Runs once before any test. Every hard-coded count below (32 individuals, 67 edges, 99
	 * classes and so on) depends on the ontology file named here being the one loaded.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		oA = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
		roModel = new ROModel(oA);
	}
	
	/**
	 * Restores the full model before each test. testInitialize shows that initialize() after
	 * removeAll() brings back 32 vertices, 67 edges and 1 data property, which is what lets the
	 * tests share one instance.
	 */
	@Before
	public void setUp() throws Exception {
		roModel.initialize();
	}
	
	@Ignore
	public void testInitializeGoalModelGraph() {
		fail("Not yet implemented");
	}

	/**
	 * Checks that insertObjectProperty adds an edge for a property only when both of its endpoints
	 * are already vertices, and never creates vertices itself.
	 */
	@Test
	public void testInsertObjectProperty() {
		// Starting from an empty graph, inserting a known property adds nothing, because no
		// endpoint individual is present.
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		
		// Only one endpoint is present (the stakeholder), so one vertex and still no edge.
		roModel.insertIndividual("JohnDoe");
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());		
		
		// The stakeholder is swapped for the authored individual; again a single endpoint gives no
		// edge.
		roModel.removeIndividual("JohnDoe");
		roModel.insertIndividual("DataPrivacyProtection");
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		
		// Both endpoints are present now, but the misspelled property name matches nothing, so the
		// edge count stays 0.
		roModel.insertIndividual("JohnDoe");
		roModel.insertObjectProperty("isAuthoredBys");
		assertEquals(2, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		
		// With the correct name the single edge appears. The asserts below show that the edge's
		// toString is the property name and that the edge runs from the authored individual
		// (source) to the stakeholder (target).
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(2, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(1, roModel.getGoalModelGraph().getEdgeCount());
		// Reading element 0 is safe here only because the edge count was just asserted to be 1.
		assertEquals("isAuthoredBy", roModel.getGoalModelGraph().getEdges().toArray()[0].toString());
		assertEquals("DataPrivacyProtection", ((ObjectPropertyEdge)(roModel.getGoalModelGraph().getEdges().toArray()[0])).getSourceIndividual().getSimpleName());
		assertEquals("JohnDoe", ((ObjectPropertyEdge)(roModel.getGoalModelGraph().getEdges().toArray()[0])).getTargetIndividual().getSimpleName());
		
		// Fresh graph with one authored individual and its author: one edge. Adding a third vertex
		// alone creates no edge.
		roModel.removeAll();
		roModel.insertIndividual("ExchangeInformation");
		roModel.insertIndividual("JohnDoe");
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(2, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(1, roModel.getGoalModelGraph().getEdgeCount());
		
		roModel.insertIndividual("MaxMuster");
		assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(1, roModel.getGoalModelGraph().getEdgeCount());
		
		// Re-inserting the property picks up the pair formed with the newly added vertex. The
		// count goes from 1 to 2, not 3, so the existing edge is not duplicated.
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		
		// Same three vertices, but all present before the first insert: both edges appear at once.
		// The second insert below leaves the count at 2.
		roModel.removeAll();
		roModel.insertIndividual("ExchangeInformation");
		roModel.insertIndividual("JohnDoe");
		roModel.insertIndividual("MaxMuster");
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		
		roModel.insertObjectProperty("isAuthoredBy");
		assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		
		// insertAll fills in everything else. 65 directed plus 2 undirected edges gives the 67
		// edges seen in testInitialize.
		roModel.insertAll();
		assertEquals(65, roModel.getGoalModelGraph().getEdges(EdgeType.DIRECTED).size());
		assertEquals(2, roModel.getGoalModelGraph().getEdges(EdgeType.UNDIRECTED).size());
		
		// The two undirected edges come from the symmetric relations. The loop checks that each
		// one is named isAlternativeTo or isInConflictWith, and pins the individual that
		// getSourceIndividual and getTargetIndividual report for each.
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection = roModel.getGoalModelGraph().getEdges(EdgeType.UNDIRECTED);
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection) {
			assertTrue(objectPropertyEdge.getSimpleName().equals("isAlternativeTo") || objectPropertyEdge.getSimpleName().equals("isInConflictWith"));
			if (objectPropertyEdge.getSimpleName().equals("isAlternativeTo")) {
				assertEquals("IntegratedInstantMessaging", objectPropertyEdge.getSourceIndividual().getSimpleName());
				assertEquals("UserHasPhotoAlbum", objectPropertyEdge.getTargetIndividual().getSimpleName());
			}
			if (objectPropertyEdge.getSimpleName().equals("isInConflictWith")) {
				assertEquals("AccessibleToBlindUsers", objectPropertyEdge.getSourceIndividual().getSimpleName());
				assertEquals("UserHasPhotoAlbum", objectPropertyEdge.getTargetIndividual().getSimpleName());
			}
		}
		
	}

	/**
	 * Checks insertObjectPropertiesForIndividual. It adds only those edges of the named individual
	 * whose other endpoint is already a vertex, and it never adds vertices.
	 */
	@Test
	public void testInsertObjectPropertiesForIndividual() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		// The individual is absent from the graph, so nothing is added.
		roModel.insertObjectPropertiesForIndividual("DataControl");
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		
		// The individual is present but none of its neighbours are, so there are still no edges.
		roModel.insertIndividual("DataControl");
		roModel.insertObjectPropertiesForIndividual("DataControl");
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		
		// With its two refinement neighbours present, both edges appear (0 to 2). Calling it again
		// at 145 keeps 2, so edges are not duplicated.
		roModel.insertIndividual("UserCanHideData");
		roModel.insertIndividual("UserHasProfilePage");
		roModel.insertObjectPropertiesForIndividual("DataControl");
		assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		
		roModel.insertObjectPropertiesForIndividual("DataControl");
		assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());

		// All 32 individuals are vertices now. An unknown name adds nothing, so the count stays 2.
		roModel.insertIndividuals();
		roModel.insertObjectPropertiesForIndividual("DataControls");
		assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());

		// Rerunning for the same individual adds only the edge whose endpoint has just become
		// available: 2 existing + 1 new = 3.
		roModel.insertObjectPropertiesForIndividual("DataControl");
		assertEquals(3, roModel.getGoalModelGraph().getEdgeCount());

		// Inserting the individuals again adds no edges: still 3 directed and 0 undirected.
		roModel.insertIndividuals();
		assertEquals(3, roModel.getGoalModelGraph().getEdges(EdgeType.DIRECTED).size());
		assertEquals(0, roModel.getGoalModelGraph().getEdges(EdgeType.UNDIRECTED).size());
		
		// testing symmetric relations
		roModel.insertObjectPropertiesForIndividual("AccessibleToBlindUsers");
		// This individual contributes 2 directed edges (3 to 5) and one symmetric relation, stored
		// as a single undirected edge (0 to 1).
		assertEquals(5, roModel.getGoalModelGraph().getEdges(EdgeType.DIRECTED).size());
		assertEquals(1, roModel.getGoalModelGraph().getEdges(EdgeType.UNDIRECTED).size());

		// Again 2 directed edges (5 to 7) and 1 undirected edge (1 to 2). The two undirected edges
		// share the same other endpoint, as the asserts in testInsertObjectProperty show.
		roModel.insertObjectPropertiesForIndividual("IntegratedInstantMessaging");
		assertEquals(7, roModel.getGoalModelGraph().getEdges(EdgeType.DIRECTED).size());
		assertEquals(2, roModel.getGoalModelGraph().getEdges(EdgeType.UNDIRECTED).size());
		
	}

	/**
	 * The local variable shadows the shared field, so this test builds a second model over the
	 * same accessor and leaves the shared one untouched.
	 */
	@Test
	public void testROModel() {
		ROModel roModel = new ROModel(oA);
		assertNotNull(roModel.getGoalModelGraph());
		assertNotNull(roModel.getDataProperties());
		assertNotNull(roModel.getOntologyClassNames());
		assertNotNull(roModel.getOntologyRootClassNames());
		assertNotNull(roModel.getOntologyAttributeClassNames());
		assertNotNull(roModel.getOntologyObjectPropertyNames());
		assertNotNull(roModel.getOntologyDataPropertyNames());
		assertNotNull(roModel.getOntologyIndividualNames());
		// The constructor alone already yields the full model, with the same 32/67/1 that
		// initialize() produces.
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
	}
	
	@Ignore
	public void testAbstractROModel() {
		fail("Not yet implemented");
	}
	
	@Test
	public void testInitialize() {
		// Baseline after setUp. It includes the name lists read from the ontology, which describe
		// the ontology rather than the graph.
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		assertEquals(99, roModel.getOntologyClassNames().size());
		assertEquals(7, roModel.getOntologyRootClassNames().size());
		assertEquals(33, roModel.getOntologyAttributeClassNames().size());
		assertEquals(33, roModel.getOntologyObjectPropertyNames().size());
		assertEquals(7, roModel.getOntologyDataPropertyNames().size());
		assertEquals(32, roModel.getOntologyIndividualNames().size());
		// removeAll clears the graph and the data-property map, and the asserts below show that
		// the ontology name lists keep their sizes.
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		// Rebuilding from the same accessor restores exactly the same counts, so initialize() is
		// repeatable on a model that has been cleared.
		roModel.initialize();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		assertEquals(99, roModel.getOntologyClassNames().size());
		assertEquals(7, roModel.getOntologyRootClassNames().size());
		assertEquals(33, roModel.getOntologyAttributeClassNames().size());
		assertEquals(33, roModel.getOntologyObjectPropertyNames().size());
		assertEquals(7, roModel.getOntologyDataPropertyNames().size());
		assertEquals(32, roModel.getOntologyIndividualNames().size());
	}

	@Ignore
	public void testInitializeStandardGoalModelGraph() {
		fail("Not yet implemented");
	}

	@Ignore
	public void testInitializeDirectedGoalModelGraph() {
		fail("Not yet implemented");
	}

	/**
	 * insertAll on an empty model gives the full 32/67/1. A second call leaves every count
	 * unchanged, so nothing is duplicated.
	 */
	@Test
	public void testInsertAll() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertAll();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		roModel.insertAll();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
	}

	/**
	 * insertIndividuals adds vertices only: 32 vertices with no edges and no data properties.
	 * Repeating it adds no duplicate vertices.
	 */
	@Test
	public void testInsertIndividuals() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertIndividuals();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertIndividuals();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
	}

	/**
	 * Object properties need their endpoints present: on an empty graph insertObjectProperties
	 * adds nothing.
	 */
	@Test
	public void testInsertObjectProperties() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertObjectProperties();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		// After the vertices, all 67 edges appear. Data properties stay at 0, so this call touches
		// only edges, and repeating it changes nothing.
		roModel.insertIndividuals();
		roModel.insertObjectProperties();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertObjectProperties();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
	}

	/**
	 * insertDataProperties attaches values only to individuals already in the graph. It adds none
	 * on an empty graph, and one for the single present individual.
	 */
	@Test
	public void testInsertDataProperties() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertDataProperties();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertIndividual("DataControl");
		roModel.insertDataProperties();
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		// A repeated call keeps one entry, so data properties are not stored twice.
		roModel.insertDataProperties();
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
	}

	/**
	 * JUnit passes this test only if some call in the body throws IllegalArgumentException. The
	 * assertions after the throwing call do not run.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testInsertIndividual() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertIndividual("DataControl");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		// Element 0 is the only vertex, and its toString equals the individual's name.
		assertEquals("DataControl", roModel.getGoalModelGraph().getVertices().toArray()[0].toString());
		assertTrue(roModel.containsIndividual("DataControl"));
		// A name unknown to the ontology is not added. The count stays 1 and containsIndividual
		// reports false.
		roModel.insertIndividual("DataControls");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		assertFalse(roModel.containsIndividual("DataControls"));
		// Inserting a present individual again keeps the vertex count at 1.
		roModel.insertIndividual("DataControl");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		assertTrue(roModel.containsIndividual("DataControl"));
		roModel.insertIndividual("DataControl");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
	}

	/**
	 * insertDataProperty attaches the named property to individuals that already hold it in the
	 * ontology and are present as vertices.
	 */
	@Test
	public void testInsertDataProperty() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getDataProperties().size());
		// No owner vertex is present, so nothing is stored and no vertex is created.
		roModel.insertDataProperty("hasRefinementReason");
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertIndividual("DataControl");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getDataProperties().size());
		// The owner is present, but the misspelled property name matches nothing.
		roModel.insertDataProperty("hasRefinementReasons");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getDataProperties().size());
		// The correct name stores one entry. The asserts below read back its name and its text
		// value from the ontology.
		roModel.insertDataProperty("hasRefinementReason");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(1, roModel.getDataProperties().size());
		assertEquals("hasRefinementReason", ((DataProperty)(roModel.getDataProperties().values().toArray()[0])).getSimpleName());
		assertEquals("The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government.", ((DataProperty)(roModel.getDataProperties().values().toArray()[0])).getDataValue());
		// Repeating the insert keeps the map at one entry.
		roModel.insertDataProperty("hasRefinementReason");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(1, roModel.getDataProperties().size());
	}

	/**
	 * insertIndividualWithProperties adds the vertex, its data properties, and object-property
	 * edges to individuals that are already present.
	 */
	@Test
	public void testInsertIndividualWithProperties() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		// inserts individual "DataControl" and all its data properties
		roModel.insertIndividualWithProperties("DataControl");
		
		// Alone in the graph: one vertex and one data property, but no edge because none of its
		// partners are present.
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		
		assertEquals("hasRefinementReason", ((DataProperty)(roModel.getDataProperties().values().toArray()[0])).getSimpleName());
		assertEquals("The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government.", ((DataProperty)(roModel.getDataProperties().values().toArray()[0])).getDataValue());
		roModel.removeAll();
		
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		roModel.insertIndividualWithProperties("UserHasProfilePage"); // inserts also next object property
		roModel.insertIndividualWithProperties("UserCanHideData"); // inserts also next 2 object properties
		roModel.insertIndividualWithProperties("DataControl");
		// After the three inserts, each of the 3 edges joins two of these 3 individuals.
		// getObjectProperties(a, b) below returns exactly one edge per ordered pair, and the names
		// show which property links each pair.
		assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(3, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		assertEquals(1, roModel.getObjectProperties("DataControl", "UserHasProfilePage").size());
		assertEquals(1, roModel.getObjectProperties("DataControl", "UserCanHideData").size());
		assertEquals(1, roModel.getObjectProperties("UserCanHideData", "UserHasProfilePage").size());
		assertEquals("hasRefinementSource", ((ObjectPropertyEdge)(roModel.getObjectProperties("DataControl", "UserHasProfilePage").toArray()[0])).getSimpleName());
		assertEquals("hasRefinementTarget", ((ObjectPropertyEdge)(roModel.getObjectProperties("DataControl", "UserCanHideData").toArray()[0])).getSimpleName());
		assertEquals("isRefinementOf", ((ObjectPropertyEdge)(roModel.getObjectProperties("UserCanHideData", "UserHasProfilePage").toArray()[0])).getSimpleName());
		assertEquals("hasRefinementReason", ((DataProperty)(roModel.getDataProperties().values().toArray()[0])).getSimpleName());
		assertEquals("The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government.", ((DataProperty)(roModel.getDataProperties().values().toArray()[0])).getDataValue());
		
		roModel.insertIndividual("JaneRoe"); // adds

		// The stakeholder came in through plain insertIndividual, without edges. Running
		// insertIndividualWithProperties on an individual that is already present keeps 4 vertices
		// and adds only its missing isAuthoredBy edge (3 to 4).
		roModel.insertIndividualWithProperties("UserCanHideData");
		assertEquals(4, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(4, roModel.getGoalModelGraph().getEdgeCount()); // isAuthoredBy added
		assertEquals(1, roModel.getDataProperties().size());
		assertEquals("isAuthoredBy", ((ObjectPropertyEdge)(roModel.getObjectProperties("UserCanHideData", "JaneRoe").toArray()[0])).getSimpleName());

		// A second stakeholder raises the vertex count to 5. The edge count stays 4, so no edge
		// arises for it among the present vertices.
		roModel.insertIndividualWithProperties("MaxMuster"); // adds
		assertEquals(5, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(4, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		
		roModel.insertIndividualWithProperties("DataControl"); // only the property is added
		assertEquals(5, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(5, roModel.getGoalModelGraph().getEdgeCount()); // isAuthoredBy added
		assertEquals(1, roModel.getDataProperties().size());
		// One edge for this pair confirms that the earlier refinement edges were not re-added. The
		// edge count rose from 4 to 5 only.
		assertEquals(1, roModel.getObjectProperties("DataControl", "JaneRoe").size());
		assertEquals("isAuthoredBy", ((ObjectPropertyEdge)(roModel.getObjectProperties("DataControl", "JaneRoe").toArray()[0])).getSimpleName());
	}

	/**
	 * insertIndividuals(className) adds every individual of the class, including subclasses. An
	 * unknown class adds 0 and Stakeholder adds 3. Problem adds 2 (total 5). Artifact has 28
	 * members, 2 of which (the Problems) are already present, so it adds 26 and the total is 31.
	 * Repeating Artifact adds nothing.
	 */
	@Test
	public void testInsertIndividualsString() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		roModel.insertIndividuals("Artifacts");
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		roModel.insertIndividuals("Stakeholder");
		assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		roModel.insertIndividuals("Problem");
		assertEquals(5, roModel.getGoalModelGraph().getVertexCount());
		roModel.insertIndividuals("Artifact");
		assertEquals(31, roModel.getGoalModelGraph().getVertexCount());
		roModel.insertIndividuals("Artifact");
		assertEquals(31, roModel.getGoalModelGraph().getVertexCount());
	}

	/**
	 * Inserts whole classes with their properties and checks that the final model does not depend
	 * on the order of classes.
	 */
	@Test
	public void testInsertIndividualsWithProperties() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		// Insert all individuals from class "Stakeholder" and all of its objet and data properties.
		roModel.insertIndividualsWithProperties("Stakeholder");
		// Stakeholders alone give 3 vertices and no edges.
		assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		// The 28 Artifact individuals raise vertices to 31 and bring 64 edges. The one Refinement
		// individual then adds 3 edges (64 to 67) and the only data property, which reaches the
		// full 32/67/1.
		roModel.insertIndividualsWithProperties("Artifact");
		assertEquals(31, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(64, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		roModel.insertIndividualsWithProperties("Refinement");
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		// Other order: the Requirement class gives 11 vertices and 6 edges, and repeating it
		// changes nothing.
		roModel.insertIndividualsWithProperties("Requirement");
		assertEquals(11, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(6, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		roModel.insertIndividualsWithProperties("Requirement");
		assertEquals(11, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(6, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		// Adding the 3 stakeholders here leaves the edge count at 6 even though requirements are
		// present.
		roModel.insertIndividualsWithProperties("Stakeholder");
		assertEquals(14, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(6, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		
		// The Refinement individual adds 1 vertex, 3 edges and its data property. The remaining
		// Artifact members then complete 32/67/1, the same result as the first order.
		roModel.insertIndividualsWithProperties("Refinement");
		assertEquals(15, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(9, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		
		roModel.insertIndividualsWithProperties("Artifact");
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
	}

	/**
	 * insertObjectPropertyWithIndividuals adds a property's edges together with any missing
	 * endpoint vertices. An unknown property adds nothing.
	 */
	@Test
	public void testInsertObjectPropertyWithIndividuals() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertObjectPropertyWithIndividuals("refinesTos");
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		// refinesTo alone gives 13 vertices and 12 edges, the same 13 individuals that
		// testCreatesRefinementForest finds. Repeating it changes nothing.
		roModel.insertObjectPropertyWithIndividuals("refinesTo");
		assertEquals(13, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(12, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertObjectPropertyWithIndividuals("refinesTo");
		assertEquals(13, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(12, roModel.getGoalModelGraph().getEdgeCount());
		// isAuthoredBy adds 19 vertices (13 to 32) and 34 edges: 12 + 34 = 46. The 34 matches the
		// edges removed with this property in testRemoveObjectProperty (67 - 33).
		roModel.insertObjectPropertyWithIndividuals("isAuthoredBy");
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(46, roModel.getGoalModelGraph().getEdgeCount());
	}

	/**
	 * Inserting a data property with its owner creates the owner vertex as well. That gives 1
	 * vertex and 1 entry, and repeating the call changes neither.
	 */
	@Test
	public void testInsertDataPropertyWithIndividuals() {
		roModel.removeAll();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertDataPropertyWithIndividuals("hasRefinementReasons");
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertDataPropertyWithIndividuals("hasRefinementReason");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(1, roModel.getDataProperties().size());
		roModel.insertDataPropertyWithIndividuals("hasRefinementReason");
		assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(1, roModel.getDataProperties().size());
	}

	/**
	 * insertDataPropertiesForIndividual requires the individual to be a vertex already. It adds
	 * nothing before insertIndividual and one entry after, and it does not duplicate on a repeat.
	 */
	@Test
	public void testInsertDataPropertiesForIndividual() {
		roModel.removeAll();
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertDataPropertiesForIndividual("DataControl");
		assertEquals(0, roModel.getDataProperties().size());
		roModel.insertIndividual("DataControl");
		roModel.insertDataPropertiesForIndividual("DataControl");
		assertEquals(1, roModel.getDataProperties().size());
		roModel.insertDataPropertiesForIndividual("DataControl");
		assertEquals(1, roModel.getDataProperties().size());
	}

	/**
	 * removeIndividual drops the vertex, its incident edges and its data properties. An unknown
	 * name is a no-op.
	 */
	@Test
	public void testRemoveIndividual() {
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		roModel.removeIndividual("DataControls");
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		// DataControl had 3 incident edges (67 to 64) and owned the only data property (1 to 0).
		roModel.removeIndividual("DataControl");
		assertEquals(31, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(64, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		// This individual had 9 incident edges: 64 - 55 = 9.
		roModel.removeIndividual("ExchangeInformation");
		assertEquals(30, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(55, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
	}

	/**
	 * removeObjectProperty removes every edge carrying the property and leaves vertices alone.
	 */
	@Test
	public void testRemoveObjectProperty() {
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		// Neither call changes the count. The first name is unknown, and the second is a known
		// object property (see testGetOntologyObjectPropertyNames) with no edges in this ontology.
		roModel.removeObjectProperty("hasRelationships");
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		roModel.removeObjectProperty("hasRelationship");
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		// isAuthoredBy accounts for 34 of the 67 edges. The later call also leaves 33 edges, so it
		// removes none.
		roModel.removeObjectProperty("isAuthoredBy");
		assertEquals(33, roModel.getGoalModelGraph().getEdgeCount());
		roModel.removeObjectProperty("hasGoal");
		assertEquals(33, roModel.getGoalModelGraph().getEdgeCount());
	}

	/**
	 * Removes all edges. testRemoveUnconnectedIndividuals shows that the 32 vertices stay.
	 */
	@Test
	public void testRemoveObjectProperties() {
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		roModel.removeObjectProperties();
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
	}

	/**
	 * Only an exact property name removes the entry; the misspelled one leaves the count at 1.
	 */
	@Test
	public void testRemoveDataProperty() {
		assertEquals(1, roModel.getDataProperties().size());
		roModel.removeDataProperty("hasRefinementReasons");
		assertEquals(1, roModel.getDataProperties().size());
		roModel.removeDataProperty("hasRefinementReason");
		assertEquals(0, roModel.getDataProperties().size());
	}

	@Test
	public void testRemoveDataProperties() {
		assertEquals(1, roModel.getDataProperties().size());
		roModel.removeDataProperties();
		assertEquals(0, roModel.getDataProperties().size());
	}

	/**
	 * removeIndividuals() empties the graph, and its incident edges and data properties go with
	 * it. The ontology name lists keep their sizes.
	 */
	@Test
	public void testRemoveIndividuals() {
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1, roModel.getDataProperties().size());
		assertEquals(99, roModel.getOntologyClassNames().size());
		assertEquals(7, roModel.getOntologyRootClassNames().size());
		assertEquals(33, roModel.getOntologyAttributeClassNames().size());
		assertEquals(33, roModel.getOntologyObjectPropertyNames().size());
		assertEquals(7, roModel.getOntologyDataPropertyNames().size());
		assertEquals(32, roModel.getOntologyIndividualNames().size());
		roModel.removeIndividuals();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0, roModel.getDataProperties().size());
		assertEquals(99, roModel.getOntologyClassNames().size());
		assertEquals(7, roModel.getOntologyRootClassNames().size());
		assertEquals(33, roModel.getOntologyAttributeClassNames().size());
		assertEquals(33, roModel.getOntologyObjectPropertyNames().size());
		assertEquals(7, roModel.getOntologyDataPropertyNames().size());
		assertEquals(32, roModel.getOntologyIndividualNames().size());
	}

	/**
	 * Removes individuals by class, including subclasses. Goal removes 9 (32 to 23) and Problem
	 * removes 2 (to 21). Artifact's 28 include those 11, so it removes the other 17 and leaves 4
	 * (3 stakeholders + 1 refinement).
	 */
	@Test
	public void testRemoveIndividualsString() {
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		roModel.removeIndividuals("Goals");
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		roModel.removeIndividuals("Goal");
		assertEquals(23, roModel.getGoalModelGraph().getVertexCount());
		roModel.removeIndividuals("Problem");
		assertEquals(21, roModel.getGoalModelGraph().getVertexCount());
		roModel.removeIndividuals("Artifact");
		assertEquals(4, roModel.getGoalModelGraph().getVertexCount());
	}

	/**
	 * The full graph has no isolated vertex, so the first call removes nothing.
	 */
	@Test
	public void testRemoveUnconnectedIndividuals() {
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		roModel.removeUnconnectedIndividuals();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		// Without any edges all 32 vertices are isolated, and all are removed.
		roModel.removeObjectProperties();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		roModel.removeUnconnectedIndividuals();
		assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		roModel.insertAll();
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		// Removing isAuthoredBy isolates exactly 3 vertices, which the next call removes (32 to
		// 29).
		roModel.removeObjectProperty("isAuthoredBy");
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		roModel.removeUnconnectedIndividuals();
		assertEquals(29, roModel.getGoalModelGraph().getVertexCount());
	}

	/**
	 * removeAll clears the graph and the data properties but keeps every ontology-derived name
	 * list. Its visible effect matches removeIndividuals().
	 */
	@Test
	public void testRemoveAll() {
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(1,  roModel.getDataProperties().size());
		assertEquals(99, roModel.getOntologyClassNames().size());
		assertEquals(7,  roModel.getOntologyRootClassNames().size());
		assertEquals(33, roModel.getOntologyAttributeClassNames().size());
		assertEquals(33, roModel.getOntologyObjectPropertyNames().size());
		assertEquals(7,  roModel.getOntologyDataPropertyNames().size());
		assertEquals(32, roModel.getOntologyIndividualNames().size());
		roModel.removeAll();
		assertEquals(0,   roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0,   roModel.getGoalModelGraph().getEdgeCount());
		assertEquals(0,   roModel.getDataProperties().size());
		assertEquals(99,  roModel.getOntologyClassNames().size());
		assertEquals(7,   roModel.getOntologyRootClassNames().size());
		assertEquals(33,  roModel.getOntologyAttributeClassNames().size());
		assertEquals(33,  roModel.getOntologyObjectPropertyNames().size());
		assertEquals(7,   roModel.getOntologyDataPropertyNames().size());
		assertEquals(32,  roModel.getOntologyIndividualNames().size());
	}

	@Test
	public void testGetGoalModelGraph() {
		assertNotNull(roModel.getGoalModelGraph());
		assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
	}

	/**
	 * Comparing toString output also checks that getIndividuals iterates in the same order as the
	 * graph's vertex collection.
	 */
	@Test
	public void testGetIndividuals() {
		assertEquals(roModel.getGoalModelGraph().getVertices().size(), roModel.getIndividuals().size());
		assertEquals(roModel.getGoalModelGraph().getVertices().toString(), roModel.getIndividuals().toString());
	}

	@Test
	public void testGetDataProperties() {
		// Data properties are keyed by the owning vertex. Here there is one owner with one
		// property.
		MultiHashMap<IndividualVertex, DataProperty> dataPropertyMap = roModel.getDataProperties();
		Set<IndividualVertex> individualSet = dataPropertyMap.keySet();
		// Element 0 is read before the size asserts, so an empty map would end this test with an
		// index exception rather than an assertion failure.
		IndividualVertex individual = ((IndividualVertex) individualSet.toArray()[0]);
		DataProperty dataProperty = ((DataProperty) dataPropertyMap.get(individual).toArray()[0]);
		assertEquals(1, dataPropertyMap.size());
		assertEquals(1, individualSet.size());
		assertEquals("DataControl", individual.getSimpleName());
		assertEquals("hasRefinementReason", dataProperty.getSimpleName());
		assertEquals("The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government.", dataProperty.getDataValue());
	}

	/**
	 * getIndividuals(className) counts subclass members: Artifact's 28 include Goal's 9 and
	 * Problem's 2. An unknown class gives an empty collection, not null, since size() is called on
	 * it.
	 */
	@Test
	public void testGetIndividualsString() {
		Collection<IndividualVertex> individualCollection1 = roModel.getIndividuals("Artifact");
		Collection<IndividualVertex> individualCollection2 = roModel.getIndividuals("Stakeholder");
		Collection<IndividualVertex> individualCollection3 = roModel.getIndividuals("Refinement");
		Collection<IndividualVertex> individualCollection4 = roModel.getIndividuals("Attribute");
		Collection<IndividualVertex> individualCollection5 = roModel.getIndividuals("Problem");
		Collection<IndividualVertex> individualCollection6 = roModel.getIndividuals("Goal");
		Collection<IndividualVertex> individualCollection7 = roModel.getIndividuals("UserSatisfaction");
		Collection<IndividualVertex> individualCollection8 = roModel.getIndividuals("UserSatisfactions");
		assertEquals(28, individualCollection1.size());
		assertEquals(3,  individualCollection2.size());
		assertEquals(1,  individualCollection3.size());
		assertEquals(0,  individualCollection4.size());
		assertEquals(2,  individualCollection5.size());
		assertEquals(9,  individualCollection6.size());
		assertEquals(1,  individualCollection7.size());		
		assertEquals(0,  individualCollection8.size());
		// insert all the stakeholders' names into TreeSet in order to access them without any index
		Set<String> individualNameSet = new TreeSet<String>();
		// A TreeSet makes the membership checks independent of the collection's iteration order.
		for (IndividualVertex individual : individualCollection2) {
			individualNameSet.add(individual.getSimpleName());
		}
		assertTrue(individualNameSet.contains("MaxMuster"));
		assertTrue(individualNameSet.contains("JaneRoe"));
		assertTrue(individualNameSet.contains("JohnDoe"));
	}

	/**
	 * getIndividual returns the vertex for a known name and null for an unknown one.
	 */
	@Test
	public void testGetIndividual() {
		assertEquals("ConnectPeople", roModel.getIndividual("ConnectPeople").getSimpleName());
		assertNull(roModel.getIndividual("ConnectPeoples"));
	}

	/**
	 * containsIndividual follows removals: each name goes from true to false after
	 * removeIndividual.
	 */
	@Test
	public void testContainsIndividual() {
		assertTrue(roModel.containsIndividual("DataPrivacyProtection"));
		assertTrue(roModel.containsIndividual("CollectUserData"));
		assertTrue(roModel.containsIndividual("ServerCrash"));
		assertFalse(roModel.containsIndividual("DataPrivacyProtections"));
		assertFalse(roModel.containsIndividual("CollectUserDatas"));
		assertFalse(roModel.containsIndividual("ServerCrashs"));
		roModel.removeIndividual("DataPrivacyProtection");
		roModel.removeIndividual("CollectUserData");
		roModel.removeIndividual("ServerCrash");
		assertFalse(roModel.containsIndividual("DataPrivacyProtection"));
		assertFalse(roModel.containsIndividual("CollectUserData"));
		assertFalse(roModel.containsIndividual("ServerCrash"));
	}

	@Ignore
	public void testPrintInfo() {
		fail("Not yet implemented");
	}

	/**
	 * getObjectProperties(name) collects every edge that touches the individual, incoming,
	 * outgoing and undirected. An unknown name returns null rather than an empty collection.
	 */
	@Test
	public void testGetObjectPropertiesString() {
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection1 = roModel
				.getObjectProperties("UserHasPhotoAlbum");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection2 = roModel
				.getObjectProperties("UserHasPhotoAlbums");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection3 = roModel
				.getObjectProperties("ConnectPeople");
		// UserHasPhotoAlbum has 5 edges, including both undirected ones seen in
		// testInsertObjectProperty.
		assertEquals(5, objectPropertyEdgeCollection1.size());
		assertNull(objectPropertyEdgeCollection2);
		assertEquals(2, objectPropertyEdgeCollection3.size());
		Set<String> objectPropertyNameSet1 = new TreeSet<String>();
		Set<String> objectPropertyNameSet2 = new TreeSet<String>();
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection1) {
			objectPropertyNameSet1.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection3) {
			objectPropertyNameSet2.add(objectPropertyEdge.getSimpleName());
		}
		assertTrue(objectPropertyNameSet1.contains("isAlternativeTo"));
		assertTrue(objectPropertyNameSet1.contains("isInConflictWith"));
		assertTrue(objectPropertyNameSet1.contains("isPositiveContributionTo"));
		assertTrue(objectPropertyNameSet1.contains("isAuthoredBy"));
		assertTrue(objectPropertyNameSet1.contains("isNegativeContributionTo"));
		assertTrue(objectPropertyNameSet2.contains("isAuthoredBy"));
		assertTrue(objectPropertyNameSet2.contains("refinesTo"));
	}

	/**
	 * getDataProperties(name) returns null for an unknown individual and an empty collection for a
	 * known one without data properties.
	 */
	@Test
	public void testGetDataPropertiesString() {
		Collection<DataProperty> dataPropertyCollection1 = roModel.getDataProperties("DataControl");
		Collection<DataProperty> dataPropertyCollection2 = roModel.getDataProperties("DataControls");
		Collection<DataProperty> dataPropertyCollection3 = roModel.getDataProperties("ConnectPeople");
		assertEquals(1, dataPropertyCollection1.size());
		assertNull(dataPropertyCollection2);
		assertEquals(0, dataPropertyCollection3.size());
		Set<String> dataPropertyNameSet = new TreeSet<String>();
		for (DataProperty dataProperty : dataPropertyCollection1) {
			dataPropertyNameSet.add(dataProperty.getSimpleName());
		}
		assertTrue(dataPropertyNameSet.contains("hasRefinementReason"));
	}
	
	/**
	 * Passes only if a call in the body throws IllegalArgumentException. Statements after the
	 * throwing call are not reached.
	 */
	@Test(expected=IllegalArgumentException.class)
	public void testGetObjectPropertiesStringString() {
		// Expected results: a self pair gives an empty collection, and an unknown name on either
		// side gives null. Directed edges count only from source to target (1 one way, 0 the
		// other). Undirected edges count in both orders.
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection1 = roModel.getObjectProperties("DataControl", "DataControl");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection2 = roModel.getObjectProperties("DataControls", "DataControl");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection3 = roModel.getObjectProperties("DataControl", "DataControls");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection4 = roModel.getObjectProperties("StoreInformation", "DataPrivacyProtection");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection5 = roModel.getObjectProperties("DataPrivacyProtection", "StoreInformation");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection6 = roModel.getObjectProperties("IntegratedInstantMessaging", "UserHasPhotoAlbum");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection7 = roModel.getObjectProperties("UserHasPhotoAlbum", "IntegratedInstantMessaging");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection8 = roModel.getObjectProperties("AccessibleToBlindUsers", "UserHasPhotoAlbum");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection9 = roModel.getObjectProperties("UserHasPhotoAlbum", "AccessibleToBlindUsers");
		assertEquals(0, objectPropertyEdgeCollection1.size());
		assertNull(objectPropertyEdgeCollection2);
		assertNull(objectPropertyEdgeCollection3);
		assertEquals(1, objectPropertyEdgeCollection4.size());
		assertEquals(0, objectPropertyEdgeCollection5.size());
		assertEquals(1, objectPropertyEdgeCollection6.size());
		assertEquals(1, objectPropertyEdgeCollection7.size());
		assertEquals(1, objectPropertyEdgeCollection8.size());
		assertEquals(1, objectPropertyEdgeCollection9.size());
		Set<String> objectPropertyNameSet1 = new TreeSet<String>();
		Set<String> objectPropertyNameSet2 = new TreeSet<String>();
		Set<String> objectPropertyNameSet3 = new TreeSet<String>();
		Set<String> objectPropertyNameSet4 = new TreeSet<String>();
		Set<String> objectPropertyNameSet5 = new TreeSet<String>();
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection4) {
			objectPropertyNameSet1.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection6) {
			objectPropertyNameSet2.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection7) {
			objectPropertyNameSet3.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection8) {
			objectPropertyNameSet4.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection9) {
			objectPropertyNameSet5.add(objectPropertyEdge.getSimpleName());
		}
		assertTrue(objectPropertyNameSet1.contains("isNegativeContributionTo"));
		assertTrue(objectPropertyNameSet2.contains("isAlternativeTo"));
		assertTrue(objectPropertyNameSet3.contains("isAlternativeTo"));
		assertTrue(objectPropertyNameSet4.contains("isInConflictWith"));
		assertTrue(objectPropertyNameSet5.contains("isInConflictWith"));
	}

	/**
	 * The model exposes the accessor it was built with.
	 */
	@Test
	public void testGetOntologyAccessor() {
		assertEquals(oA, roModel.getOntologyAccessor());
	}

	@Test
	public void testGetOntologyClassNames() {
		assertEquals(99, roModel.getOntologyClassNames().size());
	}

	/**
	 * Object property names come from the ontology, not the graph. hasCost appears here and also
	 * among the data property and root class names, so a name can belong to several lists.
	 */
	@Test
	public void testGetOntologyObjectPropertyNames() {
		assertEquals(33, roModel.getOntologyObjectPropertyNames().size());
		assertTrue(roModel.getOntologyObjectPropertyNames().contains("belongsToUseCase"));
		assertTrue(roModel.getOntologyObjectPropertyNames().contains("hasCost"));
		assertTrue(roModel.getOntologyObjectPropertyNames().contains("hasRelationship"));
		assertTrue(roModel.getOntologyObjectPropertyNames().contains("isInConflictWith"));
		assertTrue(roModel.getOntologyObjectPropertyNames().contains("hasSoftMetric"));
		assertTrue(roModel.getOntologyObjectPropertyNames().contains("isAuthoredBy"));
		assertTrue(roModel.getOntologyObjectPropertyNames().contains("refinesTo"));
	}

	@Test
	public void testGetOntologyDataPropertyNames() {
		assertEquals(7, roModel.getOntologyDataPropertyNames().size());
		assertTrue(roModel.getOntologyDataPropertyNames().contains("hasCost"));
		assertTrue(roModel.getOntologyDataPropertyNames().contains("hasID"));
		assertTrue(roModel.getOntologyDataPropertyNames().contains("hasRefinementReason"));
		assertTrue(roModel.getOntologyDataPropertyNames().contains("hasTimingMetric"));
		assertTrue(roModel.getOntologyDataPropertyNames().contains("hasResponseTime"));
		assertTrue(roModel.getOntologyDataPropertyNames().contains("hasThroughput"));
		assertTrue(roModel.getOntologyDataPropertyNames().contains("hasWaitingTime"));
	}

	@Test
	public void testGetOntologyIndividualNames() {
		assertEquals(32, roModel.getOntologyIndividualNames().size());
		assertTrue(roModel.getOntologyIndividualNames().contains("AccessibleToBlindUsers"));
		assertTrue(roModel.getOntologyIndividualNames().contains("AdvertisementOnProfilePage"));
		assertTrue(roModel.getOntologyIndividualNames().contains("CollectUserData"));
		assertTrue(roModel.getOntologyIndividualNames().contains("ConnectPeople"));
		assertTrue(roModel.getOntologyIndividualNames().contains("DataControl"));
		assertTrue(roModel.getOntologyIndividualNames().contains("DataPrivacyProtection"));
	}

	/**
	 * Seven top-level class names, which include hasCost as a class as well.
	 */
	@Test
	public void testGetOntologyRootClassNames() {
		assertEquals(7, roModel.getOntologyRootClassNames().size());
		assertTrue(roModel.getOntologyRootClassNames().contains("Artifact"));
		assertTrue(roModel.getOntologyRootClassNames().contains("Attribute"));
		assertTrue(roModel.getOntologyRootClassNames().contains("Exception"));
		assertTrue(roModel.getOntologyRootClassNames().contains("Refinement"));
		assertTrue(roModel.getOntologyRootClassNames().contains("Source"));
		assertTrue(roModel.getOntologyRootClassNames().contains("Stakeholder"));
		assertTrue(roModel.getOntologyRootClassNames().contains("hasCost"));
	}

	/**
	 * The class named Attribute is itself counted among the 33 attribute class names.
	 */
	@Test
	public void testGetOntologyAttributeClassNames() {
		assertEquals(33, roModel.getOntologyAttributeClassNames().size());
		assertTrue(roModel.getOntologyAttributeClassNames().contains("Attribute"));
		assertTrue(roModel.getOntologyAttributeClassNames().contains("Condition"));
		assertTrue(roModel.getOntologyAttributeClassNames().contains("FailurePostcondition"));
		assertTrue(roModel.getOntologyAttributeClassNames().contains("Complete"));
		assertTrue(roModel.getOntologyAttributeClassNames().contains("Important"));
		assertTrue(roModel.getOntologyAttributeClassNames().contains("HighPriority"));
	}

	@Test
	public void testGetOntologyNoAttributeClassNames() {
		// The non-attribute classes are the 99 classes minus the 33 attribute classes: 99 - 33 =
		// 66.
		assertEquals(66, roModel.getOntologyNoAttributeClassNames().size());
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Artifact"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Exception"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Refinement"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Source"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Stakeholder"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("hasCost"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Goal"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Challenge"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Security"));
		assertTrue(roModel.getOntologyNoAttributeClassNames().contains("Portability"));
	}

	/**
	 * Returns an individual's comments as a set. Both an unknown individual and one without
	 * comments give an empty set, not null.
	 */
	@Test
	public void testGetIndividualComments() {
		Set<String> individualCommentSet1 = roModel.getIndividualComments("LoadPageTimeRestriction");
		Set<String> individualCommentSet2 = roModel.getIndividualComments("LoadPageTimeRestrictions");
		Set<String> individualCommentSet3 = roModel.getIndividualComments("ConnectPeople");
		assertEquals(1, individualCommentSet1.size());
		assertEquals(0, individualCommentSet2.size());
		assertEquals(0, individualCommentSet3.size());
		assertTrue(individualCommentSet1.contains("Load Page in less than 2s"));
	}

	/**
	 * Returns the individual's class name, or an empty string for an unknown name.
	 */
	@Test
	public void testGetIndividualEssentialType() {
		assertEquals("UserSatisfaction", roModel.getIndividualEssentialType("AccessibleToBlindUsers"));
		assertEquals("", roModel.getIndividualEssentialType("AccessibleToBlindUserss"));
	}

	/**
	 * Each known individual maps to one class name, which may differ from its essential type
	 * (Requirement here versus UserSatisfaction above). An unknown name gives an empty string.
	 */
	@Test
	public void testGetIndividualMainType() {
		assertEquals("Problem", roModel.getIndividualMainType("ServerCrash"));
		assertEquals("Challenge", roModel.getIndividualMainType("ConnectPeople"));
		assertEquals("Goal", roModel.getIndividualMainType("FastAccessToPlatform"));
		assertEquals("Requirement", roModel.getIndividualMainType("AccessibleToBlindUsers"));
		assertEquals("Story", roModel.getIndividualMainType("ProvidingUserInformation"));
		assertEquals("TestCase", roModel.getIndividualMainType("TestCase1"));
		assertEquals("Refinement", roModel.getIndividualMainType("DataControl"));
		assertEquals("Stakeholder", roModel.getIndividualMainType("JohnDoe"));
		assertEquals("", roModel.getIndividualMainType("AccessibleToBlindUserss"));
	}

	/**
	 * Membership checks walk down the subclasses: ConnectPeople belongs to both Artifact and
	 * Challenge. An unknown individual gives false for any class.
	 */
	@Test
	public void testBelongsToClassOrSubclass() {
		assertTrue(roModel.belongsToClassOrSubclass("ConnectPeople", "Artifact"));
		assertTrue(roModel.belongsToClassOrSubclass("ConnectPeople", "Challenge"));
		assertFalse(roModel.belongsToClassOrSubclass("ConnectPeople", "Attribute"));
		assertFalse(roModel.belongsToClassOrSubclass("ConnectPeoples", "Artifact"));
		assertFalse(roModel.belongsToClassOrSubclass("ConnectPeoples", "Challenge"));
	}

	/**
	 * Returns the names of the attribute classes an individual belongs to. Both an individual
	 * without any and an unknown name give an empty set.
	 */
	@Test
	public void testGetIndividualAttributes() {
		Set<String> attributeNameSet1 = roModel.getIndividualAttributes("LoadPageTimeRestriction");
		Set<String> attributeNameSet2 = roModel.getIndividualAttributes("LoadPageTimeRestrictions");
		Set<String> attributeNameSet3 = roModel.getIndividualAttributes("EarnMoney");
		assertEquals(0, attributeNameSet1.size());
		assertEquals(0, attributeNameSet2.size());
		assertEquals(2, attributeNameSet3.size());
		assertTrue(attributeNameSet3.contains("HighPriority"));
		assertTrue(attributeNameSet3.contains("Mandatory"));
	}

	/**
	 * Each key of the result is a property name and each value is a class name. An unknown class,
	 * Stakeholder and the attribute class Optional all give empty maps, and Goal gives 5 keys.
	 */
	@Test
	public void testGetFormalAttributes() {
		MultiHashMap<String, String> formalAttributeMap1 = roModel.getFormalAttributes("Goal");
		MultiHashMap<String, String> formalAttributeMap2 = roModel.getFormalAttributes("Goals");
		MultiHashMap<String, String> formalAttributeMap3 = roModel.getFormalAttributes("Stakeholder");
		MultiHashMap<String, String> formalAttributeMap4 = roModel.getFormalAttributes("Optional");
		MultiHashMap<String, String> formalAttributeMap5 = roModel.getFormalAttributes("Artifact");
		MultiHashMap<String, String> formalAttributeMap6 = roModel.getFormalAttributes("Operability");
		assertEquals(5, formalAttributeMap1.size());
		assertEquals(0, formalAttributeMap2.size());
		assertEquals(0, formalAttributeMap3.size());
		assertEquals(0, formalAttributeMap4.size());
		assertEquals(1, formalAttributeMap5.size());
		assertEquals(10, formalAttributeMap6.size());
		assertTrue(formalAttributeMap1.keySet().contains("refinesTo"));
		assertTrue(formalAttributeMap1.keySet().contains("hasRisk"));
		assertTrue(formalAttributeMap1.keySet().contains("hasID"));
		assertTrue(formalAttributeMap1.keySet().contains("hasObstacle"));
		assertTrue(formalAttributeMap1.keySet().contains("isAuthoredBy"));
		assertTrue(formalAttributeMap5.keySet().contains("isAuthoredBy"));
		// The loop asserts that refinesTo is the only key with more than one value, and that those
		// values include both Goal and Requirement.
		for (String formalAttributeName : formalAttributeMap1.keySet()) {
			Collection<String> individualNameSet = formalAttributeMap1.get(formalAttributeName);
			if (individualNameSet.size() > 1) {
				assertEquals("refinesTo", formalAttributeName);
				assertTrue(individualNameSet.contains("Goal"));
				assertTrue(individualNameSet.contains("Requirement"));
			}
		}
	}

	@Test
	public void testGetIndividualData() {
	    // getIndividualData always returns at least 8 maps, and for an unknown name all of them
	    // are empty. The maps come in pairs: the even one maps a property to a class or datatype,
	    // and the odd one maps "property-class" to individual names or literal values.
	    ArrayList<MultiHashMap<String, String>> individualDataMap1 = roModel.getIndividualData("DataControls");
	    ArrayList<MultiHashMap<String, String>> individualDataMap2 = roModel.getIndividualData("DataControl");
	    ArrayList<MultiHashMap<String, String>> individualDataMap3 = roModel.getIndividualData("JaneRoe");
	    assertEquals(0, individualDataMap1.get(0).size());
	    assertEquals(0, individualDataMap1.get(1).size());
	    assertEquals(0, individualDataMap1.get(2).size());
	    assertEquals(0, individualDataMap1.get(3).size());
	    assertEquals(0, individualDataMap1.get(4).size());
	    assertEquals(0, individualDataMap1.get(5).size());
	    assertEquals(0, individualDataMap1.get(6).size());
	    assertEquals(0, individualDataMap1.get(7).size());
	    // For DataControl, maps 0/1 hold its refinement links, 2/3 its isAuthoredBy link, and 4/5
	    // its string data property with the text. Maps 6/7 are empty.
	    assertEquals(2, individualDataMap2.get(0).size());
	    assertEquals(2, individualDataMap2.get(1).size());
	    assertEquals(1, individualDataMap2.get(2).size());
	    assertEquals(1, individualDataMap2.get(3).size());
	    assertEquals(1, individualDataMap2.get(4).size());
	    assertEquals(1, individualDataMap2.get(5).size());
	    assertEquals(0, individualDataMap2.get(6).size());
	    assertEquals(0, individualDataMap2.get(7).size());
	    assertEquals(0, individualDataMap3.get(0).size());
	    assertEquals(0, individualDataMap3.get(1).size());
	    assertEquals(0, individualDataMap3.get(2).size());
	    assertEquals(0, individualDataMap3.get(3).size());
	    assertEquals(0, individualDataMap3.get(4).size());
	    assertEquals(0, individualDataMap3.get(5).size());
	    assertEquals(1, individualDataMap3.get(6).size());
	    assertEquals(5, individualDataMap3.get(7).size());
	    
	    assertTrue(individualDataMap2.get(0).containsKey("hasRefinementSource"));
	    assertTrue(individualDataMap2.get(0).containsKey("hasRefinementTarget"));
	    assertTrue(individualDataMap2.get(0).containsValue("RequirementArtifact"));
	    assertTrue(individualDataMap2.get(1).containsKey("hasRefinementSource-RequirementArtifact"));
	    assertTrue(individualDataMap2.get(1).containsKey("hasRefinementTarget-RequirementArtifact"));
	    assertTrue(individualDataMap2.get(1).containsValue("UserHasProfilePage"));
	    assertTrue(individualDataMap2.get(1).containsValue("UserCanHideData"));
	    assertTrue(individualDataMap2.get(2).containsKey("isAuthoredBy"));
	    assertTrue(individualDataMap2.get(2).containsValue("Stakeholder"));
	    assertTrue(individualDataMap2.get(3).containsKey("isAuthoredBy-Stakeholder"));
	    assertTrue(individualDataMap2.get(3).containsValue("JaneRoe"));
	    assertTrue(individualDataMap2.get(4).containsKey("hasRefinementReason"));
	    assertTrue(individualDataMap2.get(4).containsValue("string"));
	    assertTrue(individualDataMap2.get(5).containsKey("hasRefinementReason-string"));
	    assertTrue(individualDataMap2.get(5).containsValue("The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government."));
	    
	    // For the stakeholder only maps 6/7 are filled: isAuthoredBy mapped to the five classes of
	    // the individuals that point to it, and "isAuthoredBy-class" mapped to those individuals.
	    assertTrue(individualDataMap3.get(6).containsKey("isAuthoredBy"));
	    assertTrue(individualDataMap3.get(6).containsValue("UserSatisfaction"));
	    assertTrue(individualDataMap3.get(6).containsValue("Refinement"));
	    assertTrue(individualDataMap3.get(6).containsValue("Risk"));
	    assertTrue(individualDataMap3.get(6).containsValue("AtomicFunctionalRequirement"));
	    assertTrue(individualDataMap3.get(6).containsValue("Goal"));
	    assertTrue(individualDataMap3.get(7).containsKey("isAuthoredBy-UserSatisfaction"));
	    assertTrue(individualDataMap3.get(7).containsKey("isAuthoredBy-Refinement"));
	    assertTrue(individualDataMap3.get(7).containsKey("isAuthoredBy-Risk"));
	    assertTrue(individualDataMap3.get(7).containsKey("isAuthoredBy-AtomicFunctionalRequirement"));
	    assertTrue(individualDataMap3.get(7).containsKey("isAuthoredBy-Goal"));
	    assertTrue(individualDataMap3.get(7).containsValue("PlatformIsEasyToUseForEveryone"));
	    assertTrue(individualDataMap3.get(7).containsValue("AccessibleToBlindUsers"));
	    assertTrue(individualDataMap3.get(7).containsValue("InconvenientDesignForSeeingUsers"));
	    assertTrue(individualDataMap3.get(7).containsValue("IntegratedInstantMessaging"));
	    assertTrue(individualDataMap3.get(7).containsValue("UserCanHideData"));
	    assertTrue(individualDataMap3.get(7).containsValue("DataControl"));
	}

	@Test
	public void testCreatesRefinementForest() {
		// Called on the full model. Afterwards only refinesTo edges remain, the same 13
		// individuals reached by refinesTo in testInsertObjectPropertyWithIndividuals are left,
		// and the data property is gone.
		roModel.createRefinementForest();
		Collection<IndividualVertex> individualCollection = roModel.getGoalModelGraph().getVertices();
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection = roModel.getGoalModelGraph().getEdges();
		TreeSet<String> individualNameSet = new TreeSet<String>();
		
		for (IndividualVertex individual : individualCollection) {
			individualNameSet.add(individual.getSimpleName());
		}
		
		// Every remaining edge must be a refinesTo edge. The edge count itself is not asserted
		// here.
		for (ObjectPropertyEdge objectProperty : objectPropertyEdgeCollection) {
			assertTrue(objectProperty.getSimpleName().equals("refinesTo"));
		}
		
		assertEquals(13, roModel.getGoalModelGraph().getVertexCount());
		assertEquals(0, roModel.getDataProperties().size());
		assertTrue(individualNameSet.contains("CollectUserData"));
		assertTrue(individualNameSet.contains("UserHasProfilePage"));
		assertTrue(individualNameSet.contains("CommercialSuccess"));
		assertTrue(individualNameSet.contains("EarnMoney"));
		assertTrue(individualNameSet.contains("ConnectPeople"));
		assertTrue(individualNameSet.contains("DevelopSocialNetworkingPlatform"));
		assertTrue(individualNameSet.contains("PlatformIsEasyToUseForEveryone"));
		assertTrue(individualNameSet.contains("ExchangeInformation"));
		assertTrue(individualNameSet.contains("AdvertisementOnProfilePage"));
		assertTrue(individualNameSet.contains("StoreInformation"));
		assertTrue(individualNameSet.contains("WellArrangedLayout"));
		assertTrue(individualNameSet.contains("StoreUserDataInDatabase"));
		assertTrue(individualNameSet.contains("UsingOracleDatabase"));
	}
}
