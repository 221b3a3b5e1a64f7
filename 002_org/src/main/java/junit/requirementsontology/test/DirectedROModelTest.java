/*
 * Exercises a directed goal-model graph built from the social network ontology, where individuals
 * become vertices and object properties become directed edges between them. A single model is
 * loaded once per class, and initialize is called on it before every test, because several tests
 * empty it with removeAll and rebuild parts of it. The insertion tests trace how vertex and edge
 * counts grow as individuals and properties are added in different orders. The query tests check
 * which named edges link given individuals, and in which direction.
 */
package junit.requirementsontology.test;

import edu.uci.ics.jung.graph.util.EdgeType;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.jalnero.requirementsontology.DirectedROModel;
import org.jalnero.requirementsontology.ObjectPropertyEdge;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

public class DirectedROModelTest {

	private static OntologyAccessor oA;

	/**
	 * Shared by all tests in the class and changed by the insertion tests, so each test depends on
	 * the setUp call to start from an initialized graph.
	 */
	private static DirectedROModel roModel;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		oA = new OntologyAccessor(
				"RO_version_1_4_1_social_network_consistent.owl");
		roModel = new DirectedROModel(oA);
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
		// Runs before each test; the query tests expect populated edges that an earlier insertion
		// test may have cleared with removeAll.
		roModel.initialize();
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DirectedROModel#initializeGoalModelGraph()}.
	 */
	@Ignore
	public void testInitializeGoalModelGraph() {
		Assert.fail("Not yet implemented");
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DirectedROModel#insertObjectProperty(java.lang.String)}.
	 */
	@Test
	public void testInsertObjectProperty() {
		roModel.removeAll();
		Assert.assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		// With no vertices in the graph, inserting a property adds neither vertices nor edges,
		// because an edge needs both of its individuals already present.
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(0, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertIndividual("JohnDoe");
		// One individual alone gives no edge, and the property insert does not add the missing
		// partner vertex.
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		roModel.removeIndividual("JohnDoe");
		// DataPrivacyProtection replaces the author individual, so again only one endpoint of an
		// isAuthoredBy link is present.
		roModel.insertIndividual("DataPrivacyProtection");
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(1, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertIndividual("JohnDoe");
		// The misspelled property name is expected to add nothing and not to throw.
		roModel.insertObjectProperty("isAuthoredBys");
		Assert.assertEquals(2, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		// Now both endpoints exist, so exactly one edge appears, named after the property, running
		// from DataPrivacyProtection as source to the author individual as target.
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(2, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(1, roModel.getGoalModelGraph().getEdgeCount());
		// toArray()[0] is the only edge, since the count was just asserted as one.
		Assert.assertEquals("isAuthoredBy", roModel.getGoalModelGraph()
				.getEdges().toArray()[0].toString());
		Assert.assertEquals(
				"DataPrivacyProtection",
				((ObjectPropertyEdge) roModel.getGoalModelGraph().getEdges()
						.toArray()[0]).getSourceIndividual().getSimpleName());
		Assert.assertEquals(
				"JohnDoe",
				((ObjectPropertyEdge) roModel.getGoalModelGraph().getEdges()
						.toArray()[0]).getTargetIndividual().getSimpleName());
		roModel.removeAll();
		roModel.insertIndividual("ExchangeInformation");
		roModel.insertIndividual("JohnDoe");
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(2, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(1, roModel.getGoalModelGraph().getEdgeCount());
		// Inserting an individual adds its vertex but no edges, even though it has an isAuthoredBy
		// link to an individual already present.
		roModel.insertIndividual("JaneRoe");
		Assert.assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(1, roModel.getGoalModelGraph().getEdgeCount());
		// Repeating the property insert adds only the new edge and does not duplicate the existing
		// one, giving 1 + 1 = 2.
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		roModel.removeAll();
		roModel.insertIndividual("ExchangeInformation");
		roModel.insertIndividual("JohnDoe");
		roModel.insertIndividual("JaneRoe");
		// With all three individuals present first, one call creates both edges at once, and the
		// repeat below leaves the count at 2.
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertObjectProperty("isAuthoredBy");
		Assert.assertEquals(3, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		// Inserting everything yields 67 edges, the same total the constructor produces, and none
		// may be undirected.
		roModel.insertAll();
		Assert.assertEquals(67, roModel.getGoalModelGraph().getEdges(
				EdgeType.DIRECTED).size());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdges(
				EdgeType.UNDIRECTED).size());
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DirectedROModel#insertObjectPropertiesForIndividual(java.lang.String)}.
	 */
	@Test
	public void testInsertObjectPropertiesForIndividual() {
		roModel.removeAll();
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		// DataControl has no vertex yet, so nothing is added.
		roModel.insertObjectPropertiesForIndividual("DataControl");
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertIndividual("DataControl");
		// A lone vertex has no partners in the graph, so the count stays at zero.
		roModel.insertObjectPropertiesForIndividual("DataControl");
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertIndividual("UserCanHideData");
		roModel.insertIndividual("UserHasProfilePage");
		// Two of DataControl's related individuals are now present, giving two edges; the repeat
		// below shows that no duplicates are made.
		roModel.insertObjectPropertiesForIndividual("DataControl");
		Assert.assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		roModel.insertObjectPropertiesForIndividual("DataControl");
		Assert.assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		// insertIndividuals adds vertices but, as the next assertion shows, no edges; the
		// misspelled individual name is then expected to change nothing.
		roModel.insertIndividuals();
		roModel.insertObjectPropertiesForIndividual("DataControls");
		Assert.assertEquals(2, roModel.getGoalModelGraph().getEdgeCount());
		// With every individual present, DataControl's third link can now form, giving 2 + 1 = 3.
		roModel.insertObjectPropertiesForIndividual("DataControl");
		Assert.assertEquals(3, roModel.getGoalModelGraph().getEdgeCount());
		// A second insertIndividuals call leaves the edges at three, all of them directed.
		roModel.insertIndividuals();
		Assert.assertEquals(3, roModel.getGoalModelGraph().getEdges(
				EdgeType.DIRECTED).size());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdges(
				EdgeType.UNDIRECTED).size());
		// Each of these two individuals adds three more directed edges: 3 to 6, then 6 to 9.
		roModel.insertObjectPropertiesForIndividual("AccessibleToBlindUsers");
		Assert.assertEquals(6, roModel.getGoalModelGraph().getEdges(
				EdgeType.DIRECTED).size());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdges(
				EdgeType.UNDIRECTED).size());
		roModel.insertObjectPropertiesForIndividual("IntegratedInstantMessaging");
		Assert.assertEquals(9, roModel.getGoalModelGraph().getEdges(
				EdgeType.DIRECTED).size());
		Assert.assertEquals(0, roModel.getGoalModelGraph().getEdges(
				EdgeType.UNDIRECTED).size());
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DirectedROModel#DirectedROModel(org.jalnero.requirementsontology.OntologyAccessor)}.
	 */
	@Test
	public void testDirectedROModel() {
		// This local model shadows the shared field, so the checks see a freshly constructed graph
		// with 32 vertices, 67 edges and one data property.
		DirectedROModel roModel = new DirectedROModel(oA);
		Assert.assertNotNull(roModel.getGoalModelGraph());
		Assert.assertNotNull(roModel.getDataProperties());
		Assert.assertNotNull(roModel.getOntologyClassNames());
		Assert.assertNotNull(roModel.getOntologyRootClassNames());
		Assert.assertNotNull(roModel.getOntologyAttributeClassNames());
		Assert.assertNotNull(roModel.getOntologyObjectPropertyNames());
		Assert.assertNotNull(roModel.getOntologyDataPropertyNames());
		Assert.assertNotNull(roModel.getOntologyIndividualNames());
		Assert.assertEquals(32, roModel.getGoalModelGraph().getVertexCount());
		Assert.assertEquals(67, roModel.getGoalModelGraph().getEdgeCount());
		Assert.assertEquals(1, roModel.getDataProperties().size());
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DirectedROModel#getGoalModelForest()}.
	 */
	@Ignore
	public void testGetGoalModelForest() {
		Assert.fail("Not yet implemented");
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DirectedROModel#getObjectProperties(java.lang.String, java.lang.String)}.
	 */
	@Test(expected = IllegalArgumentException.class) 
	public void testGetObjectPropertiesStringString() {
		// The pairwise queries take a source, then a target. A self pair expects an empty
		// collection, and an unknown name on either side expects null.
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection1 = roModel
				.getObjectProperties("DataControl", "DataControl");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection2 = roModel
				.getObjectProperties("DataControls", "DataControl");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection3 = roModel
				.getObjectProperties("DataControl", "DataControls");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection4 = roModel
				.getObjectProperties("StoreInformation",
						"DataPrivacyProtection");
		// Swapping source and target turns one edge into none, so edges are expected to be matched
		// by direction.
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection5 = roModel
				.getObjectProperties("DataPrivacyProtection",
						"StoreInformation");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection6 = roModel
				.getObjectProperties("IntegratedInstantMessaging",
						"UserHasPhotoAlbum");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection7 = roModel
				.getObjectProperties("UserHasPhotoAlbum",
						"IntegratedInstantMessaging");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection8 = roModel
				.getObjectProperties("AccessibleToBlindUsers",
						"UserHasPhotoAlbum");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection9 = roModel
				.getObjectProperties("UserHasPhotoAlbum",
						"AccessibleToBlindUsers");
		Assert.assertEquals(0, objectPropertyEdgeCollection1.size());
		Assert.assertNull(objectPropertyEdgeCollection2);
		Assert.assertNull(objectPropertyEdgeCollection3);
		Assert.assertEquals(1, objectPropertyEdgeCollection4.size());
		Assert.assertEquals(0, objectPropertyEdgeCollection5.size());
		Assert.assertEquals(1, objectPropertyEdgeCollection6.size());
		Assert.assertEquals(0, objectPropertyEdgeCollection7.size());
		Assert.assertEquals(1, objectPropertyEdgeCollection8.size());
		Assert.assertEquals(0, objectPropertyEdgeCollection9.size());
		Set<String> objectPropertyNameSet1 = new TreeSet<String>();
		Set<String> objectPropertyNameSet2 = new TreeSet<String>();
		Set<String> objectPropertyNameSet3 = new TreeSet<String>();
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection4) {
			objectPropertyNameSet1.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection6) {
			objectPropertyNameSet2.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection8) {
			objectPropertyNameSet3.add(objectPropertyEdge.getSimpleName());
		}
		// Each one-edge result is checked for its property: negative contribution, alternative and
		// conflict respectively.
		Assert.assertTrue(objectPropertyNameSet1
				.contains("isNegativeContributionTo"));
		Assert.assertTrue(objectPropertyNameSet2.contains("isAlternativeTo"));
		Assert.assertTrue(objectPropertyNameSet3.contains("isInConflictWith"));
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DirectedROModel#getObjectProperties(java.lang.String)}.
	 */
	@Test
	public void testGetObjectPropertiesString() {
		// The single-name query expects null for an unknown individual and a collection of edges
		// otherwise: three for UserHasPhotoAlbum and two for ConnectPeople.
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection1 = roModel
				.getObjectProperties("UserHasPhotoAlbum");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection2 = roModel
				.getObjectProperties("UserHasPhotoAlbums");
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection3 = roModel
				.getObjectProperties("ConnectPeople");
		Assert.assertEquals(3, objectPropertyEdgeCollection1.size());
		Assert.assertNull(objectPropertyEdgeCollection2);
		Assert.assertEquals(2, objectPropertyEdgeCollection3.size());
		Set<String> objectPropertyNameSet1 = new TreeSet<String>();
		Set<String> objectPropertyNameSet2 = new TreeSet<String>();
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection1) {
			objectPropertyNameSet1.add(objectPropertyEdge.getSimpleName());
		}
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection3) {
			objectPropertyNameSet2.add(objectPropertyEdge.getSimpleName());
		}
		// isAlternativeTo and isInConflictWith reach UserHasPhotoAlbum only as target in the
		// pairwise test and are expected to be absent here, so only edges leaving the individual
		// are expected.
		Assert.assertFalse(objectPropertyNameSet1.contains("isAlternativeTo"));
		Assert.assertFalse(objectPropertyNameSet1.contains("isInConflictWith"));
		Assert.assertTrue(objectPropertyNameSet1
				.contains("isPositiveContributionTo"));
		Assert.assertTrue(objectPropertyNameSet1.contains("isAuthoredBy"));
		Assert.assertTrue(objectPropertyNameSet1
				.contains("isNegativeContributionTo"));
		Assert.assertTrue(objectPropertyNameSet2.contains("isAuthoredBy"));
		Assert.assertTrue(objectPropertyNameSet2.contains("refinesTo"));
	}

}
