/*
 * Checks IndividualVertex against the contents of one ontology file. A one-time setup loads the
 * file through OntologyAccessor, wraps it in an ROModel, and builds nine vertices from the model's
 * per-name queries; each test then reads them back by fixed list position. The helper
 * createIndividual is the only bridge from model to vertex: it unpacks the eight-entry list from
 * getIndividualData into the constructor's eight map parameters in order. Most tests compare
 * getter results with hard-coded names, counts and literals taken from that file. The later tests
 * fetch fresh maps from the model and require them to equal the maps each vertex holds, which ties
 * each list position to one getter.
 */
package junit.requirementsontology.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections15.multimap.MultiHashMap;
import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JUnit test class for class IndividualVertex.
 * Tests are performed on a subset of all individuals contained within the Requirements Ontology.
 */
public class IndividualVertexTest {
	/**
	 * Accessor over the loaded ontology file, created once per class run; it is only used to build
	 * roModel and is read nowhere else in these tests.
	 */
	private static OntologyAccessor oA;
	/**
	 * Shared model queried by createIndividual and by the tests that fetch raw individual data
	 * again to compare against vertex contents; it must be set before any vertex is built.
	 */
	private static ROModel roModel ;
	/**
	 * Vertices built once in setup and shared read-only by every test; the tests call only getters
	 * and toString on them, so one test cannot change what another sees.
	 */
	private static List<IndividualVertex> individualList;

	/**
	 * Runs once before any test in the class, so the ontology is parsed a single time and all
	 * tests share the resulting model and vertices; a failure here fails the whole class.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Every expected name, count and literal in this class comes from this file, so pointing
		// the accessor at another ontology changes the expected values throughout.
		oA = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
		// Must be assigned before the first createIndividual call below, because the helper reads
		// this static field; built in the other order, the helper would dereference null.
		roModel = new ROModel(oA);

		// The capacity is only an initial size hint; nine vertices are added below and the
		// ArrayList grows to hold the ninth, so the number has no effect on results.
		individualList = new ArrayList<IndividualVertex>(8);

		// The order of these additions fixes positions 0 to 8, and every test refers to vertices
		// by those positions, e.g. position 3 is LoadPageTimeRestriction; reordering or inserting
		// here shifts the meaning of every get(i) call below.
		individualList.add(createIndividual("DataControl"));
		individualList.add(createIndividual("ExchangeInformation"));
		individualList.add(createIndividual("AlexSample"));
		individualList.add(createIndividual("LoadPageTimeRestriction"));
		individualList.add(createIndividual("AccessibleToBlindUsers"));
		individualList.add(createIndividual("DevelopSocialNetworkingPlatform"));
		individualList.add(createIndividual("UserHasPhotoAlbum"));
		individualList.add(createIndividual("HighNumberOfUsers"));
		// Ninth entry, position 8; several count checks later cover only positions 0 to 7, and
		// this one is checked through contains calls or its own size asserts instead.
		individualList.add(createIndividual("TestCase1"));
	}

	/**
	 * Builds one vertex from five model queries on the same simple name. The name is passed
	 * through unchanged, so the vertex's simple name and toString come directly from this argument
	 * even when the model knows no such individual.
	 */
	private static IndividualVertex createIndividual(String simpleIndividualName) {
		// The model is asked for the essential and main type separately; the tests show they can
		// differ for one individual (UseCase versus Story for LoadPageTimeRestriction), so neither
		// can be derived from the other here.
		String individualEssetialType = roModel.getIndividualEssentialType(simpleIndividualName);
		String individualMainType = roModel.getIndividualMainType(simpleIndividualName);
		// Comments and attributes arrive as sets, so duplicate values from the model collapse and
		// the vertex's set sizes count distinct strings only.
		Set<String> individualComments = roModel.getIndividualComments(simpleIndividualName);
		Set<String> individualAttributes = roModel.getIndividualAttributes(simpleIndividualName);

		// The model returns all eight property maps in one list; the helper depends on its
		// position order matching the constructor's parameter order, not on any key or label
		// inside the maps.
		ArrayList<MultiHashMap<String, String>> individualData = roModel.getIndividualData(simpleIndividualName);

		// Positions 0 to 7 go to formal attributes, formal attributes in full form, additional
		// object properties and their full form, additional data properties and their full form,
		// and incoming object properties and their full form, in that order. A list shorter than
		// eight throws IndexOutOfBoundsException, which fails setup or the calling test.
		return new IndividualVertex(simpleIndividualName,
				individualEssetialType,
				individualMainType,
				individualComments,
				individualAttributes,
				individualData.get(0),
				individualData.get(1),
				individualData.get(2),
				individualData.get(3),
				individualData.get(4),
				individualData.get(5),
				individualData.get(6),
				individualData.get(7));
	}

	/**
	 * Test if correct IndividualVertex is instantiated, not testing every getter method as this is done in the other test methods of this class.
	 * 
	 * @see Class under test:
	 * IndividualVertex( 
	 * 		String simpleName,
	 * 		String essentialType,
	 * 		String mainType,
	 * 		Set<String> comments,
	 * 		Set<String> attributes,
	 * 		MultiHashMap<String, String> formalAttributes,
	 * 		MultiHashMap<String, String> formalAttributesFull,
	 * 		MultiHashMap<String, String> additionalObjectProperties,
	 * 		MultiHashMap<String, String> additionalObjectPropertiesFull,
	 * 		MultiHashMap<String, String> additionalDataProperties,
	 * 		MultiHashMap<String, String> additionalDataPropertiesFull,
	 * 		MultiHashMap<String, String> incomingObjectProperties,
	 * 		MultiHashMap<String, String> incomingObjectPropertiesFull)
	 */
	@Test
	public void testIndividualVertex() {
		// Built outside the shared list so this test also covers construction from a fresh model
		// query; it should match position 0 of the list in every value.
		IndividualVertex individual1 = createIndividual("DataControl");
		// Because createIndividual reads positions 0 to 7 unconditionally, this call succeeds only
		// if the model still returns eight maps for an unknown name; the asserts below then expect
		// empty strings and empty collections everywhere.
		IndividualVertex individual2 = createIndividual("DataControls"); // nonexistent, default constructed individual

		// For DataControl both essential and main type are Refinement, so this individual does not
		// separate the two getters; the list tests use other individuals for that.
		Assert.assertEquals("DataControl", individual1.getSimpleName());
		Assert.assertEquals("Refinement", individual1.getEssentialType());
		Assert.assertEquals("Refinement", individual1.getMainType());
		Assert.assertEquals(0, individual1.getComments().size());
		Assert.assertEquals(0, individual1.getAttributes().size());
		// Each plain map and its full-form counterpart report the same size here (two, one, one,
		// zero), consistent with both forms being built from the same property names for this
		// individual.
		Assert.assertEquals(2, individual1.getFormalAttributes().size());
		Assert.assertEquals(2, individual1.getFormalAttributesWithContent().size());
		Assert.assertEquals(1, individual1.getAdditionalObjectProperties().size());
		Assert.assertEquals(1, individual1.getAdditionalObjectPropertiesWithContent().size());
		Assert.assertEquals(1, individual1.getAdditionalDataProperties().size());
		Assert.assertEquals(1, individual1.getAdditionalDataPropertiesWithContent().size());
		Assert.assertEquals(0, individual1.getIncomingObjectProperties().size());
		Assert.assertEquals(0, individual1.getIncomingObjectPropertiesWithContent().size());

		// The simple name of this unknown individual is not asserted; only the derived values are,
		// which must fall back to empty strings and empty collections rather than null, since
		// size() is called on each.
		Assert.assertEquals("", individual2.getEssentialType());
		Assert.assertEquals("", individual2.getMainType());
		Assert.assertEquals(0, individual2.getComments().size());
		Assert.assertEquals(0, individual2.getAttributes().size());
		Assert.assertEquals(0, individual2.getFormalAttributes().size());
		Assert.assertEquals(0, individual2.getFormalAttributesWithContent().size());
		Assert.assertEquals(0, individual2.getAdditionalObjectProperties().size());
		Assert.assertEquals(0, individual2.getAdditionalObjectPropertiesWithContent().size());
		Assert.assertEquals(0, individual2.getAdditionalDataProperties().size());
		Assert.assertEquals(0, individual2.getAdditionalDataPropertiesWithContent().size());
		Assert.assertEquals(0, individual2.getIncomingObjectProperties().size());
		Assert.assertEquals(0, individual2.getIncomingObjectPropertiesWithContent().size());

		// A second model query for the same name; assertEquals relies on the maps' equals, so this
		// passes when the contents match, whether or not the vertex holds the very same map
		// objects.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");

		// Each comparison pairs one list position with one getter, confirming that
		// createIndividual's unpacking order and the getter names line up; swapping two positions
		// in the helper would fail the matching pair of lines here.
		Assert.assertEquals(individualData1.get(0), individual1.getFormalAttributes());
		Assert.assertEquals(individualData1.get(1), individual1.getFormalAttributesWithContent());
		Assert.assertEquals(individualData1.get(2), individual1.getAdditionalObjectProperties());
		Assert.assertEquals(individualData1.get(3), individual1.getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData1.get(4), individual1.getAdditionalDataProperties());
		Assert.assertEquals(individualData1.get(5), individual1.getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData1.get(6), individual1.getIncomingObjectProperties());
		Assert.assertEquals(individualData1.get(7), individual1.getIncomingObjectPropertiesWithContent());
	}

	/**
	 * Test getSimpleName().
	 */
	@Test
	public void testGetSimpleName() {
		// Each expected string matches the name added at the same position in setup, so this test
		// mainly guards the list order and that the constructor stores the name unchanged.
		Assert.assertEquals("DataControl", individualList.get(0).getSimpleName());
		Assert.assertEquals("ExchangeInformation", individualList.get(1).getSimpleName());
		Assert.assertEquals("AlexSample", individualList.get(2).getSimpleName());
		Assert.assertEquals("LoadPageTimeRestriction", individualList.get(3).getSimpleName());
		Assert.assertEquals("AccessibleToBlindUsers", individualList.get(4).getSimpleName());
		Assert.assertEquals("DevelopSocialNetworkingPlatform", individualList.get(5).getSimpleName());
		Assert.assertEquals("UserHasPhotoAlbum", individualList.get(6).getSimpleName());
		Assert.assertEquals("HighNumberOfUsers", individualList.get(7).getSimpleName());
		Assert.assertEquals("TestCase1", individualList.get(8).getSimpleName());
	}

	/**
	 * Test getEssentialType().
	 */
	@Test
	public void testGetEssentialType() {
		// Positions 4, 6 and 7 have essential types more specific than their main type
		// Requirement, and position 3 has essential UseCase against main Story; positions 0, 1, 2,
		// 5 and 8 report the same value from both getters.
		Assert.assertEquals("Refinement", individualList.get(0).getEssentialType());
		Assert.assertEquals("Goal", individualList.get(1).getEssentialType());
		Assert.assertEquals("Stakeholder", individualList.get(2).getEssentialType());
		Assert.assertEquals("UseCase", individualList.get(3).getEssentialType());
		Assert.assertEquals("UserSatisfaction", individualList.get(4).getEssentialType());
		Assert.assertEquals("Goal", individualList.get(5).getEssentialType());
		Assert.assertEquals("AtomicFunctionalRequirement", individualList.get(6).getEssentialType());
		Assert.assertEquals("AtomicFunctionalRequirement", individualList.get(7).getEssentialType());
		Assert.assertEquals("TestCase", individualList.get(8).getEssentialType());
	}

	/**
	 * Test getMainType().
	 */
	@Test
	public void testGetMainType() {
		// Read together with the essential types above: Goal, Stakeholder, Refinement and TestCase
		// individuals report one value for both, while UserSatisfaction and
		// AtomicFunctionalRequirement individuals fall under main type Requirement.
		Assert.assertEquals("Refinement", individualList.get(0).getMainType());
		Assert.assertEquals("Goal", individualList.get(1).getMainType());
		Assert.assertEquals("Stakeholder", individualList.get(2).getMainType());
		Assert.assertEquals("Story", individualList.get(3).getMainType());
		Assert.assertEquals("Requirement", individualList.get(4).getMainType());
		Assert.assertEquals("Goal", individualList.get(5).getMainType());
		Assert.assertEquals("Requirement", individualList.get(6).getMainType());
		Assert.assertEquals("Requirement", individualList.get(7).getMainType());
		Assert.assertEquals("TestCase", individualList.get(8).getMainType());
	}

	/**
	 * Test getComments().
	 */
	@Test
	public void testGetComments() {
		// Only LoadPageTimeRestriction carries a comment among positions 0 to 7; position 8 gets
		// no size check here and is checked only for containing one expected sentence.
		Assert.assertEquals(0, individualList.get(0).getComments().size());
		Assert.assertEquals(0, individualList.get(1).getComments().size());
		Assert.assertEquals(0, individualList.get(2).getComments().size());
		Assert.assertEquals(1, individualList.get(3).getComments().size());
		Assert.assertEquals(0, individualList.get(4).getComments().size());
		Assert.assertEquals(0, individualList.get(5).getComments().size());
		Assert.assertEquals(0, individualList.get(6).getComments().size());
		Assert.assertEquals(0, individualList.get(7).getComments().size());

		// The literal must match the ontology comment character for character, since contains uses
		// String equality; a changed word or spacing in the file fails this line.
		Assert.assertTrue(individualList.get(3).getComments().contains("Load Page in less than 2s"));
		// Position 8 may hold further comments besides this one, because only membership is
		// asserted for it, not the set size.
		Assert.assertTrue(individualList.get(8).getComments().contains("The user can view, edit, insert, delete information on profile page."));
	}

	/**
	 * Test getAttributes().
	 */
	@Test
	public void testGetAttributes() {
		// The two sets are read before the size checks so the same objects serve both the size and
		// the membership assertions.
		Set<String> attributeSet1 = individualList.get(6).getAttributes();
		Set<String> attributeSet2 = individualList.get(7).getAttributes();

		Assert.assertEquals(0, individualList.get(0).getAttributes().size());
		Assert.assertEquals(0, individualList.get(1).getAttributes().size());
		Assert.assertEquals(0, individualList.get(2).getAttributes().size());
		Assert.assertEquals(0, individualList.get(3).getAttributes().size());
		Assert.assertEquals(0, individualList.get(4).getAttributes().size());
		Assert.assertEquals(0, individualList.get(5).getAttributes().size());
		// UserHasPhotoAlbum has two attributes and HighNumberOfUsers one; positions 0 to 5 have
		// none, and position 8 is not checked in this test.
		Assert.assertEquals(2, attributeSet1.size());
		Assert.assertEquals(1, attributeSet2.size());

		// The attributes read as priority and optionality labels, and an individual can carry
		// several at once, as position 6 shows with LowPriority and Optional together.
		Assert.assertTrue(attributeSet1.contains("LowPriority"));
		Assert.assertTrue(attributeSet1.contains("Optional"));
		Assert.assertTrue(attributeSet2.contains("HighPriority"));
	}

	/**
	 * Test getFormalAttributeNames().
	 */
	@Test
	public void testGetFormalAttributeNames() {
		// All nine vertices are queried, unlike the property-type tests below that use one or two,
		// so this test pins the formal attribute name count for every individual in the list.
		Set<String> attributeSet1 = individualList.get(0).getFormalAttributeNames();
		Set<String> attributeSet2 = individualList.get(1).getFormalAttributeNames();
		Set<String> attributeSet3 = individualList.get(2).getFormalAttributeNames();
		Set<String> attributeSet4 = individualList.get(3).getFormalAttributeNames();
		Set<String> attributeSet5 = individualList.get(4).getFormalAttributeNames();
		Set<String> attributeSet6 = individualList.get(5).getFormalAttributeNames();
		Set<String> attributeSet7 = individualList.get(6).getFormalAttributeNames();
		Set<String> attributeSet8 = individualList.get(7).getFormalAttributeNames();
		Set<String> attributeSet9 = individualList.get(8).getFormalAttributeNames();

		// Counts range from 0 (AlexSample, a Stakeholder) to 11 (positions 6 and 7); only the
		// names for positions 0, 1, 3 and 8 are spelled out below, the rest are checked by count
		// alone.
		Assert.assertEquals(2, attributeSet1.size());
		Assert.assertEquals(5, attributeSet2.size());
		Assert.assertEquals(0, attributeSet3.size());
		Assert.assertEquals(6, attributeSet4.size());
		Assert.assertEquals(10, attributeSet5.size());
		Assert.assertEquals(5, attributeSet6.size());
		Assert.assertEquals(11, attributeSet7.size());
		Assert.assertEquals(11, attributeSet8.size());
		Assert.assertEquals(2, attributeSet9.size());

		Assert.assertTrue(attributeSet1.contains("hasRefinementSource"));
		Assert.assertTrue(attributeSet1.contains("hasRefinementTarget"));

		// hasRisk, hasID, hasObstacle and isAuthoredBy occur in both this set and the one for
		// position 3, while refinesTo and describesRequirement differ, so the shared names appear
		// across individuals of different essential types.
		Assert.assertTrue(attributeSet2.contains("refinesTo"));
		Assert.assertTrue(attributeSet2.contains("hasRisk"));
		Assert.assertTrue(attributeSet2.contains("hasID"));
		Assert.assertTrue(attributeSet2.contains("hasObstacle"));
		Assert.assertTrue(attributeSet2.contains("isAuthoredBy"));

		Assert.assertTrue(attributeSet4.contains("describesRequirement"));
		Assert.assertTrue(attributeSet4.contains("hasScenario"));
		Assert.assertTrue(attributeSet4.contains("hasRisk"));
		Assert.assertTrue(attributeSet4.contains("hasID"));
		Assert.assertTrue(attributeSet4.contains("hasObstacle"));
		Assert.assertTrue(attributeSet4.contains("isAuthoredBy"));

		// isAuthoredBy appears in the name sets of positions 1, 3 and 8, so it is a formal
		// attribute across Goal, UseCase and TestCase individuals here.
		Assert.assertTrue(attributeSet9.contains("testsRequirement"));
		Assert.assertTrue(attributeSet9.contains("isAuthoredBy"));
	}

	/**
	 * Test getFormalAttributeTypes().
	 */
	@Test
	public void testGetFormalAttributeTypes() {
		// Names are read first and checked for membership; the loop below then asks for types only
		// by names that came out of this same set, so it cannot query a name the vertex lacks.
		Set<String> attributeSet = individualList.get(1).getFormalAttributeNames();

		Assert.assertTrue(attributeSet.contains("refinesTo"));
		Assert.assertTrue(attributeSet.contains("hasRisk"));
		Assert.assertTrue(attributeSet.contains("hasID"));
		Assert.assertTrue(attributeSet.contains("hasObstacle"));
		Assert.assertTrue(attributeSet.contains("isAuthoredBy"));

		// The loop visits each name once in set order, which is unspecified, so the checks sit in
		// name-keyed branches instead of relying on position; a name matching no branch would pass
		// unchecked, but the five names above cover the five the earlier count test expects for
		// this vertex.
		for (String attributeName : attributeSet) {
			Set<String> attributeTypeSet = individualList.get(1).getFormalAttributeTypes(attributeName);

			if (attributeName.equals("refinesTo")) {
				// refinesTo yields two types, Goal and Requirement, which is why the type getter
				// returns a set: one formal attribute name can allow individuals of several
				// classes.
				Assert.assertEquals(2, attributeTypeSet.size());

				Assert.assertTrue(attributeTypeSet.contains("Goal"));
				Assert.assertTrue(attributeTypeSet.contains("Requirement"));

			} else if (attributeName.equals("hasRisk")) {
				Assert.assertEquals(1, attributeTypeSet.size());

				Assert.assertTrue(attributeTypeSet.contains("Risk"));

			} else if (attributeName.equals("hasID")) {
				Assert.assertEquals(1, attributeTypeSet.size());

				// hasID maps to the datatype string rather than to an ontology class, so this set
				// mixes class names and datatype names depending on the attribute.
				Assert.assertTrue(attributeTypeSet.contains("string"));

			} else if (attributeName.equals("hasObstacle")) {
				Assert.assertEquals(1, attributeTypeSet.size());

				Assert.assertTrue(attributeTypeSet.contains("Obstacle"));

			} else if (attributeName.equals("isAuthoredBy")) {
				Assert.assertEquals(1, attributeTypeSet.size());

				Assert.assertTrue(attributeTypeSet.contains("Stakeholder"));
			}
		}
	}

	/**
	 * Test getFormalAttributeIndividuals().
	 */
	@Test
	public void testGetFormalAttributeIndividuals() {
		// Repeats the name and type checks of the previous test so that the individual lookups
		// below run only after the types they depend on have been confirmed.
		Set<String> attributeSet = individualList.get(1).getFormalAttributeNames();

		Assert.assertTrue(attributeSet.contains("refinesTo"));
		Assert.assertTrue(attributeSet.contains("hasRisk"));
		Assert.assertTrue(attributeSet.contains("hasID"));
		Assert.assertTrue(attributeSet.contains("hasObstacle"));
		Assert.assertTrue(attributeSet.contains("isAuthoredBy"));

		// Outer loop over attribute names, inner loop over each name's types; every individual
		// lookup is keyed by a name and type pair that the vertex itself returned.
		for (String attributeName : attributeSet) {
			Set<String> attributeTypeSet = individualList.get(1).getFormalAttributeTypes(attributeName);

			if (attributeName.equals("refinesTo")) {
				Assert.assertEquals(2, attributeTypeSet.size());
				Assert.assertTrue(attributeTypeSet.contains("Goal"));
				Assert.assertTrue(attributeTypeSet.contains("Requirement"));
			} else if (attributeName.equals("hasRisk")) {
				Assert.assertEquals(1, attributeTypeSet.size());
				Assert.assertTrue(attributeTypeSet.contains("Risk"));
			} else if (attributeName.equals("hasID")) {
				Assert.assertEquals(1, attributeTypeSet.size());
				Assert.assertTrue(attributeTypeSet.contains("string"));
			} else if (attributeName.equals("hasObstacle")) {
				Assert.assertEquals(1, attributeTypeSet.size());
				Assert.assertTrue(attributeTypeSet.contains("Obstacle"));
			} else if (attributeName.equals("isAuthoredBy")) {
				Assert.assertEquals(1, attributeTypeSet.size());
				Assert.assertTrue(attributeTypeSet.contains("Stakeholder"));
			}

			// For position 1 the inner loop runs six times in total: twice for refinesTo and once
			// for each of the other four names.
			for (String attributeType : attributeTypeSet) {
				Set<String> individualSet = individualList.get(1).getFormalAttributeIndividuals(attributeName, attributeType);

				if (attributeName.equals("refinesTo")
						&& attributeType.equals("Goal")) {
					// Two Goal individuals are reached through refinesTo, so a single name and
					// type pair can hold several individuals, e.g. StoreInformation and
					// CollectUserData here.
					Assert.assertEquals(2, individualSet.size());
					Assert.assertTrue(individualSet.contains("StoreInformation"));
					Assert.assertTrue(individualSet.contains("CollectUserData"));
				} else if (attributeName.equals("refinesTo")
						&& attributeType.equals("Requirement")) {
					// This pair and the next three expect a one-element set holding the empty
					// string rather than an empty set, so a check based on isEmpty would not hold
					// for these pairs.
					Assert.assertEquals(1, individualSet.size());
					Assert.assertTrue(individualSet.contains(""));
				} else if (attributeName.equals("hasRisk") 
						&& attributeType.equals("Risk")) {
					Assert.assertEquals(1, individualSet.size());
					Assert.assertTrue(individualSet.contains(""));
				} else if (attributeName.equals("hasID") 
						&& attributeType.equals("string")) {
					Assert.assertEquals(1, individualSet.size());
					Assert.assertTrue(individualSet.contains(""));
				} else if (attributeName.equals("hasObstacle") 
						&& attributeType.equals("Obstacle")) {
					Assert.assertEquals(1, individualSet.size());
					Assert.assertTrue(individualSet.contains(""));
				} else if (attributeName.equals("isAuthoredBy") 
						&& attributeType.equals("Stakeholder")) {
					// Two Stakeholder individuals are named as authors, one of them AlexSample at
					// position 2, which also shows up as the target of incoming isAuthoredBy links
					// in the tests further down.
					Assert.assertEquals(2, individualSet.size());
					Assert.assertTrue(individualSet.contains("AlexSample"));
					Assert.assertTrue(individualSet.contains("ChrisExample"));
				}
			}
		}
	}

	/**
	 * Test getAdditionalObjectPropertyNames().
	 */
	@Test
	public void testGetAdditionalObjectPropertyNames() {
		// All nine vertices are queried so the count checks cover every position; only positions
		// 0, 1, 4, 6 and 7 have additional object properties.
		Set<String> objectPropertySet1 = individualList.get(0).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet2 = individualList.get(1).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet3 = individualList.get(2).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet4 = individualList.get(3).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet5 = individualList.get(4).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet6 = individualList.get(5).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet7 = individualList.get(6).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet8 = individualList.get(7).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet9 = individualList.get(8).getAdditionalObjectPropertyNames();

		// The sizes sum to seven across the nine vertices, and the membership checks below name
		// all seven entries, so each non-empty set is fully spelled out.
		Assert.assertEquals(1, objectPropertySet1.size());
		Assert.assertEquals(2, objectPropertySet2.size());
		Assert.assertEquals(0, objectPropertySet3.size());
		Assert.assertEquals(0, objectPropertySet4.size());
		Assert.assertEquals(1, objectPropertySet5.size());
		Assert.assertEquals(0, objectPropertySet6.size());
		Assert.assertEquals(2, objectPropertySet7.size());
		Assert.assertEquals(1, objectPropertySet8.size());
		Assert.assertEquals(0, objectPropertySet9.size());

		Assert.assertTrue(objectPropertySet1.contains("isAuthoredBy"));

		Assert.assertTrue(objectPropertySet2.contains("isConnectedToUseCase"));
		Assert.assertTrue(objectPropertySet2.contains("isNegativeContributionTo"));

		Assert.assertTrue(objectPropertySet5.contains("isInConflictWith"));

		// UserHasPhotoAlbum has both a positive and a negative contribution link, so the two
		// contribution properties are not exclusive on one individual.
		Assert.assertTrue(objectPropertySet7.contains("isPositiveContributionTo"));
		Assert.assertTrue(objectPropertySet7.contains("isNegativeContributionTo"));

		Assert.assertTrue(objectPropertySet8.contains("isNegativeContributionTo"));
	}

	/**
	 * Test getAdditionalObjectPropertyType().
	 */
	@Test 
	public void testGetAdditionalObjectPropertyType() {
		// Property names are read from positions 0, 1 and 4 for membership checks, while the type
		// lookups below use positions 0, 1 and 5, so the fourth lookup targets a different vertex
		// from the fourth name set.
		Set<String> objectPropertySet1 = individualList.get(0).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet2 = individualList.get(1).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet3 = individualList.get(4).getAdditionalObjectPropertyNames();

		// This getter returns a single String rather than a set, unlike getFormalAttributeTypes,
		// so each additional object property name resolves to one type.
		String objectPropertyType1 = individualList.get(0).getAdditionalObjectPropertyType("isAuthoredBy");
		String objectPropertyType2 = individualList.get(1).getAdditionalObjectPropertyType("isConnectedToUseCase");
		String objectPropertyType3 = individualList.get(1).getAdditionalObjectPropertyType("isNegativeContributionTo");
		// Position 5 is DevelopSocialNetworkingPlatform, whose additional object property set is
		// empty in the earlier count test, so this lookup is for a name the vertex does not hold.
		String objectPropertyType4 = individualList.get(5).getAdditionalObjectPropertyType("isInConflictWith");

		Assert.assertTrue(objectPropertySet1.contains("isAuthoredBy"));

		Assert.assertTrue(objectPropertySet2.contains("isConnectedToUseCase"));
		Assert.assertTrue(objectPropertySet2.contains("isNegativeContributionTo"));

		Assert.assertTrue(objectPropertySet3.contains("isInConflictWith"));

		Assert.assertEquals("Stakeholder", objectPropertyType1);
		Assert.assertEquals("UseCase", objectPropertyType2);
		Assert.assertEquals("RequirementArtifact", objectPropertyType3);
		// The expected result for a name absent from the vertex is null, not an empty string, so
		// callers of this getter need a null check.
		Assert.assertNull(objectPropertyType4);
	}

	/**
	 * Test getAdditionalObjectPropertyIndividuals().
	 */
	@Test
	public void testGetAdditionalObjectPropertyIndividuals() {
		// The name checks guard the lookups below: a wrong name would still return a type or null,
		// and these asserts make the test fail at the name rather than at a later mismatch.
		Set<String> objectPropertySet1 = individualList.get(0).getAdditionalObjectPropertyNames();
		Set<String> objectPropertySet2 = individualList.get(1).getAdditionalObjectPropertyNames();

		Assert.assertTrue(objectPropertySet1.contains("isAuthoredBy"));

		Assert.assertTrue(objectPropertySet2.contains("isConnectedToUseCase"));
		Assert.assertTrue(objectPropertySet2.contains("isNegativeContributionTo"));

		String objectPropertyType1 = individualList.get(0).getAdditionalObjectPropertyType("isAuthoredBy");
		String objectPropertyType2 = individualList.get(1).getAdditionalObjectPropertyType("isConnectedToUseCase");
		String objectPropertyType3 = individualList.get(1).getAdditionalObjectPropertyType("isNegativeContributionTo");

		Assert.assertEquals("Stakeholder", objectPropertyType1);
		Assert.assertEquals("UseCase", objectPropertyType2);
		Assert.assertEquals("RequirementArtifact", objectPropertyType3);

		// The type passed in is the value just read from the type getter, so each pair is one the
		// vertex reports itself; for position 0, isAuthoredBy with Stakeholder yields one
		// individual.
		Set<String> individualSet1 = individualList.get(0).getAdditionalObjectPropertyIndividuals("isAuthoredBy", objectPropertyType1);
		Set<String> individualSet2 = individualList.get(1).getAdditionalObjectPropertyIndividuals("isConnectedToUseCase", objectPropertyType2);
		Set<String> individualSet3 = individualList.get(1).getAdditionalObjectPropertyIndividuals("isNegativeContributionTo", objectPropertyType3);

		// Each pair resolves to exactly one individual here, though the return type is a set and
		// can hold more, as the formal attribute lookups above show.
		Assert.assertEquals(1, individualSet1.size());
		Assert.assertEquals(1, individualSet2.size());
		Assert.assertEquals(1, individualSet3.size());

		Assert.assertTrue(individualSet1.contains("DanaPlaceholder"));
		Assert.assertTrue(individualSet2.contains("ProvidingUserInformation"));
		Assert.assertTrue(individualSet3.contains("ServerWithSufficientPerformance"));
	}

	/**
	 * Test getAdditionalDataPropertyNames().
	 */
	@Test
	public void testGetAdditionalDataPropertyNames() {
		// DataControl is the only vertex of the nine with an additional data property; all other
		// positions, position 8 included, are expected to have none.
		Set<String> dataPropertySet1 = individualList.get(0).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet2 = individualList.get(1).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet3 = individualList.get(2).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet4 = individualList.get(3).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet5 = individualList.get(4).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet6 = individualList.get(5).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet7 = individualList.get(6).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet8 = individualList.get(7).getAdditionalDataPropertyNames();
		Set<String> dataPropertySet9 = individualList.get(8).getAdditionalDataPropertyNames();

		Assert.assertEquals(1, dataPropertySet1.size());
		Assert.assertEquals(0, dataPropertySet2.size());
		Assert.assertEquals(0, dataPropertySet3.size());
		Assert.assertEquals(0, dataPropertySet4.size());
		Assert.assertEquals(0, dataPropertySet5.size());
		Assert.assertEquals(0, dataPropertySet6.size());
		Assert.assertEquals(0, dataPropertySet7.size());
		Assert.assertEquals(0, dataPropertySet8.size());
		Assert.assertEquals(0, dataPropertySet9.size());

		// The single name here matches the one-entry additional data property map asserted in the
		// constructor test for the same individual.
		Assert.assertTrue(dataPropertySet1.contains("hasRefinementReason"));
	}

	/**
	 * Test getAdditionalDataPropertyType().
	 */
	@Test
	public void testGetAdditionalDataPropertyType() {
		Set<String> dataPropertySet = individualList.get(0).getAdditionalDataPropertyNames();

		// Like the object-property type getter, this returns one String; for hasRefinementReason
		// it is the datatype string, not an ontology class.
		String dataPropertyType = individualList.get(0).getAdditionalDataPropertyType("hasRefinementReason");

		Assert.assertTrue(dataPropertySet.contains("hasRefinementReason"));

		Assert.assertEquals("string", dataPropertyType);
	}

	/**
	 * Test getAdditionalDataPropertyValues().
	 */
	@Test
	public void testGetAdditionalDataPropertyValues() {
		Set<String> dataPropertySet = individualList.get(0).getAdditionalDataPropertyNames();
		String dataPropertyType = individualList.get(0).getAdditionalDataPropertyType("hasRefinementReason");

		// The type argument is written as a literal rather than taken from dataPropertyType, so
		// the assert on that variable below is what confirms the literal is the right key.
		Set<String> dataPropertyValues = individualList.get(0).getAdditionalDataPropertyValues("hasRefinementReason", "string");

		Assert.assertTrue(dataPropertySet.contains("hasRefinementReason"));
		Assert.assertEquals("string", dataPropertyType);
		Assert.assertEquals(1, dataPropertyValues.size());
		// The expected value is split over two literals joined with +; the joined text must match
		// the ontology literal exactly, including spacing at the join, since contains uses String
		// equality.
		Assert.assertTrue(dataPropertyValues.contains("The user must be allowed to completely control which data shall be displayed "
				+ "and which not in order to satisfy data security plocies from government."));
	}

	/**
	 * Test getIncomingObjectPropertyNames().
	 */
	@Test
	public void testGetIncomingObjectPropertyNames() {
		// Incoming properties are those pointing at the vertex from other individuals; all nine
		// positions are queried so each count is pinned.
		Set<String> incomingObjectPropertySet1 = individualList.get(0).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet2 = individualList.get(1).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet3 = individualList.get(2).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet4 = individualList.get(3).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet5 = individualList.get(4).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet6 = individualList.get(5).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet7 = individualList.get(6).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet8 = individualList.get(7).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet9 = individualList.get(8).getIncomingObjectPropertyNames();

		// Positions 0, 7 and 8 have no incoming properties, while UserHasPhotoAlbum at position 6
		// has three, the most of the nine.
		Assert.assertEquals(0, incomingObjectPropertySet1.size());
		Assert.assertEquals(2, incomingObjectPropertySet2.size());
		Assert.assertEquals(1, incomingObjectPropertySet3.size());
		Assert.assertEquals(1, incomingObjectPropertySet4.size());
		Assert.assertEquals(1, incomingObjectPropertySet5.size());
		Assert.assertEquals(1, incomingObjectPropertySet6.size());
		Assert.assertEquals(3, incomingObjectPropertySet7.size());
		Assert.assertEquals(0, incomingObjectPropertySet8.size());
		Assert.assertEquals(0, incomingObjectPropertySet9.size());

		// refinesTo appears here as incoming on ExchangeInformation and is also an outgoing formal
		// attribute of that same vertex, so one property name can sit in both the formal and the
		// incoming maps.
		Assert.assertTrue(incomingObjectPropertySet2.contains("refinesTo"));
		Assert.assertTrue(incomingObjectPropertySet2.contains("isPositiveContributionTo"));

		Assert.assertTrue(incomingObjectPropertySet3.contains("isAuthoredBy"));

		// LoadPageTimeRestriction is reached by isDescribedByUseCase, while it has
		// describesRequirement among its own formal attribute names, so the incoming and outgoing
		// names differ for this link.
		Assert.assertTrue(incomingObjectPropertySet4.contains("isDescribedByUseCase"));

		Assert.assertTrue(incomingObjectPropertySet5.contains("isNegativeContributionTo"));

		Assert.assertTrue(incomingObjectPropertySet6.contains("refinesTo"));

		Assert.assertTrue(incomingObjectPropertySet7.contains("isInConflictWith"));
		Assert.assertTrue(incomingObjectPropertySet7.contains("isAlternativeTo"));
		Assert.assertTrue(incomingObjectPropertySet7.contains("describesRequirement"));
	}

	/**
	 * Test getIncomingObjectPropertySourceIndividualTypes().
	 */
	@Test
	public void testGetIncomingObjectPropertySourceIndividualTypes() {
		// Names are confirmed first so that each source-type lookup below uses a name present on
		// that vertex; positions 1, 2 and 6 are those with more than one incoming name or with a
		// large source set.
		Set<String> incomingObjectPropertySet1 = individualList.get(1).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet2 = individualList.get(2).getIncomingObjectPropertyNames();
		Set<String> incomingObjectPropertySet3 = individualList.get(6).getIncomingObjectPropertyNames();

		Assert.assertTrue(incomingObjectPropertySet1.contains("refinesTo"));
		Assert.assertTrue(incomingObjectPropertySet1.contains("isPositiveContributionTo"));

		Assert.assertTrue(incomingObjectPropertySet2.contains("isAuthoredBy"));

		Assert.assertTrue(incomingObjectPropertySet3.contains("isInConflictWith"));
		Assert.assertTrue(incomingObjectPropertySet3.contains("isAlternativeTo"));
		Assert.assertTrue(incomingObjectPropertySet3.contains("describesRequirement"));

		// The lookup key is the incoming property name alone, and the result is the set of types
		// of the individuals that point here through it.
		Set<String> incomingObjectPropertyTypeSet1 = individualList.get(1).getIncomingObjectPropertySourceIndividualTypes("refinesTo");
		Set<String> incomingObjectPropertyTypeSet2 = individualList.get(1).getIncomingObjectPropertySourceIndividualTypes("isPositiveContributionTo");
		Set<String> incomingObjectPropertyTypeSet3 = individualList.get(2).getIncomingObjectPropertySourceIndividualTypes("isAuthoredBy");
		Set<String> incomingObjectPropertyTypeSet4 = individualList.get(6).getIncomingObjectPropertySourceIndividualTypes("isInConflictWith");
		Set<String> incomingObjectPropertyTypeSet5 = individualList.get(6).getIncomingObjectPropertySourceIndividualTypes("isAlternativeTo");
		Set<String> incomingObjectPropertyTypeSet6 = individualList.get(6).getIncomingObjectPropertySourceIndividualTypes("describesRequirement");

		Assert.assertEquals(1, incomingObjectPropertyTypeSet1.size());
		Assert.assertEquals(1, incomingObjectPropertyTypeSet2.size());
		// AlexSample is authored against by individuals of six different types, far more than any
		// other name here, which each resolve to a single source type.
		Assert.assertEquals(6, incomingObjectPropertyTypeSet3.size());
		Assert.assertEquals(1, incomingObjectPropertyTypeSet4.size());
		Assert.assertEquals(1, incomingObjectPropertyTypeSet5.size());
		Assert.assertEquals(1, incomingObjectPropertyTypeSet6.size());

		// ExchangeInformation is refined from a Goal, matching the Goal-to-Goal and
		// Goal-to-Requirement types that refinesTo allows in the formal attribute tests.
		Assert.assertTrue(incomingObjectPropertyTypeSet1.contains("Goal"));

		Assert.assertTrue(incomingObjectPropertyTypeSet2.contains("AtomicFunctionalRequirement"));

		Assert.assertTrue(incomingObjectPropertyTypeSet3.contains("AbstractFunctionalRequirement"));
		Assert.assertTrue(incomingObjectPropertyTypeSet3.contains("AtomicFunctionalRequirement"));
		Assert.assertTrue(incomingObjectPropertyTypeSet3.contains("Goal"));
		Assert.assertTrue(incomingObjectPropertyTypeSet3.contains("SystemSoftware"));
		Assert.assertTrue(incomingObjectPropertyTypeSet3.contains("Understandability"));

		Assert.assertTrue(incomingObjectPropertyTypeSet4.contains("UserSatisfaction"));

		Assert.assertTrue(incomingObjectPropertyTypeSet5.contains("AtomicFunctionalRequirement"));

		Assert.assertTrue(incomingObjectPropertyTypeSet6.contains("UseCase"));
	}
 
	/**
	 * Test getIncomingObjectPropertySourceIndividuals().
	 */
	@Test
	public void testGetIncomingObjectPropertySourceIndividuals() {
		// Uses AlexSample because its isAuthoredBy source types give the widest spread; each type
		// below is then used as the second key to reach individuals.
		Set<String> incomingObjectPropertySet = individualList.get(2).getIncomingObjectPropertyNames();

		Set<String> incomingObjectPropertyTypeSet = individualList.get(2).getIncomingObjectPropertySourceIndividualTypes("isAuthoredBy");

		Assert.assertTrue(incomingObjectPropertySet.contains("isAuthoredBy"));

		Assert.assertTrue(incomingObjectPropertyTypeSet.contains("AbstractFunctionalRequirement"));
		Assert.assertTrue(incomingObjectPropertyTypeSet.contains("AtomicFunctionalRequirement"));
		Assert.assertTrue(incomingObjectPropertyTypeSet.contains("Goal"));
		Assert.assertTrue(incomingObjectPropertyTypeSet.contains("SystemSoftware"));
		Assert.assertTrue(incomingObjectPropertyTypeSet.contains("Understandability"));

		// Each call takes the incoming property name and one source type, and returns the
		// individuals of that type that point at this vertex through the property.
		Set<String> incomingObjectPropertySourceIndividualSet1 = 
				individualList.get(2).getIncomingObjectPropertySourceIndividuals("isAuthoredBy", "AbstractFunctionalRequirement");
		Set<String> incomingObjectPropertySourceIndividualSet2 = 
				individualList.get(2).getIncomingObjectPropertySourceIndividuals("isAuthoredBy", "AtomicFunctionalRequirement");
		Set<String> incomingObjectPropertySourceIndividualSet3 = 
				individualList.get(2).getIncomingObjectPropertySourceIndividuals("isAuthoredBy", "Goal");
		Set<String> incomingObjectPropertySourceIndividualSet4 = 
				individualList.get(2).getIncomingObjectPropertySourceIndividuals("isAuthoredBy", "SystemSoftware");
		Set<String> incomingObjectPropertySourceIndividualSet5 = 
				individualList.get(2).getIncomingObjectPropertySourceIndividuals("isAuthoredBy", "Understandability");

		Assert.assertEquals(1, incomingObjectPropertySourceIndividualSet1.size());
		Assert.assertEquals(1, incomingObjectPropertySourceIndividualSet2.size());
		// Goal sources number nine, and all nine are named below; ExchangeInformation and
		// DevelopSocialNetworkingPlatform are among them, which are also positions 1 and 5 of the
		// shared list.
		Assert.assertEquals(9, incomingObjectPropertySourceIndividualSet3.size());
		Assert.assertEquals(2, incomingObjectPropertySourceIndividualSet4.size());
		Assert.assertEquals(1, incomingObjectPropertySourceIndividualSet5.size());

		Assert.assertTrue(incomingObjectPropertySourceIndividualSet1.contains("AdvertisementOnProfilePage"));

		// HighNumberOfUsers, position 7 of the list, is an incoming isAuthoredBy source here,
		// consistent with AlexSample being named as an author in the formal attribute lookups.
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet2.contains("HighNumberOfUsers"));

		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("CollectUserData"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("CommercialSuccess"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("DataPrivacyProtection"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("DevelopSocialNetworkingPlatform"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("EarnMoney"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("ExchangeInformation"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("FastAccessToPlatform"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("PlatformIsEasyToUseForEveryone"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet3.contains("StoreInformation"));

		Assert.assertTrue(incomingObjectPropertySourceIndividualSet4.contains("StoreUserDataInDatabase"));
		Assert.assertTrue(incomingObjectPropertySourceIndividualSet4.contains("UsingOracleDatabase"));

		Assert.assertTrue(incomingObjectPropertySourceIndividualSet5.contains("WellArrangedLayout"));
	}

	/**
	 * Test getFormalAttributes().
	 */
	@Test
	public void testGetFormalAttributes() {
		// The next eight tests share one pattern: fetch each individual's data again from the
		// model and compare list position k with one getter, so each test checks one slot of the
		// unpacking in createIndividual for all nine vertices.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 0 of the model's list must equal the formal attributes map; if createIndividual
		// passed the lists in another order, the line for the affected slot would fail for every
		// non-empty individual.
		Assert.assertEquals(individualData1.get(0), individualList.get(0).getFormalAttributes());
		Assert.assertEquals(individualData2.get(0), individualList.get(1).getFormalAttributes());
		Assert.assertEquals(individualData3.get(0), individualList.get(2).getFormalAttributes());
		Assert.assertEquals(individualData4.get(0), individualList.get(3).getFormalAttributes());
		Assert.assertEquals(individualData5.get(0), individualList.get(4).getFormalAttributes());
		Assert.assertEquals(individualData6.get(0), individualList.get(5).getFormalAttributes());
		Assert.assertEquals(individualData7.get(0), individualList.get(6).getFormalAttributes());
		Assert.assertEquals(individualData8.get(0), individualList.get(7).getFormalAttributes());
		Assert.assertEquals(individualData9.get(0), individualList.get(8).getFormalAttributes());
	}

	/**
	 * Test getFormalAttributesWithContent().
	 */
	@Test
	public void testGetFormalAttributesWithContent() {
		// Same nine queries as the previous test; each test fetches its own copies rather than
		// sharing them, so the comparisons use freshly built maps every time.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 1 holds the full form of the formal attributes; it is compared independently of
		// position 0, so a swap of those two slots would fail both this test and the previous one.
		Assert.assertEquals(individualData1.get(1), individualList.get(0).getFormalAttributesWithContent());
		Assert.assertEquals(individualData2.get(1), individualList.get(1).getFormalAttributesWithContent());
		Assert.assertEquals(individualData3.get(1), individualList.get(2).getFormalAttributesWithContent());
		Assert.assertEquals(individualData4.get(1), individualList.get(3).getFormalAttributesWithContent());
		Assert.assertEquals(individualData5.get(1), individualList.get(4).getFormalAttributesWithContent());
		Assert.assertEquals(individualData6.get(1), individualList.get(5).getFormalAttributesWithContent());
		Assert.assertEquals(individualData7.get(1), individualList.get(6).getFormalAttributesWithContent());
		Assert.assertEquals(individualData8.get(1), individualList.get(7).getFormalAttributesWithContent());
		Assert.assertEquals(individualData9.get(1), individualList.get(8).getFormalAttributesWithContent());
	}

	/**
	 * Test getAdditionalObjectProperties().
	 */
	@Test
	public void testGetAdditionalObjectProperties() {
		// Fetches each individual's data again for the additional object property slot.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 2 maps to the additional object properties; individuals with none still compare
		// equal as long as both sides are empty maps.
		Assert.assertEquals(individualData1.get(2), individualList.get(0).getAdditionalObjectProperties());
		Assert.assertEquals(individualData2.get(2), individualList.get(1).getAdditionalObjectProperties());
		Assert.assertEquals(individualData3.get(2), individualList.get(2).getAdditionalObjectProperties());
		Assert.assertEquals(individualData4.get(2), individualList.get(3).getAdditionalObjectProperties());
		Assert.assertEquals(individualData5.get(2), individualList.get(4).getAdditionalObjectProperties());
		Assert.assertEquals(individualData6.get(2), individualList.get(5).getAdditionalObjectProperties());
		Assert.assertEquals(individualData7.get(2), individualList.get(6).getAdditionalObjectProperties());
		Assert.assertEquals(individualData8.get(2), individualList.get(7).getAdditionalObjectProperties());
		Assert.assertEquals(individualData9.get(2), individualList.get(8).getAdditionalObjectProperties());
	}

	/**
	 * Test getAdditionalObjectPropertiesWithContent().
	 */
	@Test
	public void testGetAdditionalObjectPropertiesWithContent() {
		// Fetches each individual's data again for the full form of the additional object
		// properties.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 3 is the full-form counterpart of position 2, paired with
		// getAdditionalObjectPropertiesWithContent.
		Assert.assertEquals(individualData1.get(3), individualList.get(0).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData2.get(3), individualList.get(1).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData3.get(3), individualList.get(2).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData4.get(3), individualList.get(3).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData5.get(3), individualList.get(4).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData6.get(3), individualList.get(5).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData7.get(3), individualList.get(6).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData8.get(3), individualList.get(7).getAdditionalObjectPropertiesWithContent());
		Assert.assertEquals(individualData9.get(3), individualList.get(8).getAdditionalObjectPropertiesWithContent());
	}

	/**
	 * Test getAdditionalDataProperties().
	 */
	@Test
	public void testGetAdditionalDataProperties() {
		// Fetches each individual's data again for the additional data property slot.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 4 maps to the additional data properties; only DataControl's map is non-empty
		// among the nine, so the other eight lines pass as long as both sides are empty.
		Assert.assertEquals(individualData1.get(4), individualList.get(0).getAdditionalDataProperties());
		Assert.assertEquals(individualData2.get(4), individualList.get(1).getAdditionalDataProperties());
		Assert.assertEquals(individualData3.get(4), individualList.get(2).getAdditionalDataProperties());
		Assert.assertEquals(individualData4.get(4), individualList.get(3).getAdditionalDataProperties());
		Assert.assertEquals(individualData5.get(4), individualList.get(4).getAdditionalDataProperties());
		Assert.assertEquals(individualData6.get(4), individualList.get(5).getAdditionalDataProperties());
		Assert.assertEquals(individualData7.get(4), individualList.get(6).getAdditionalDataProperties());
		Assert.assertEquals(individualData8.get(4), individualList.get(7).getAdditionalDataProperties());
		Assert.assertEquals(individualData9.get(4), individualList.get(8).getAdditionalDataProperties());
	}

	/**
	 * Test getAdditionalDataPropertiesWithContent().
	 */
	@Test
	public void testGetAdditionalDataPropertiesWithContent() {
		// Fetches each individual's data again for the full form of the additional data
		// properties.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 5 is the full-form counterpart of position 4, paired with
		// getAdditionalDataPropertiesWithContent.
		Assert.assertEquals(individualData1.get(5), individualList.get(0).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData2.get(5), individualList.get(1).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData3.get(5), individualList.get(2).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData4.get(5), individualList.get(3).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData5.get(5), individualList.get(4).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData6.get(5), individualList.get(5).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData7.get(5), individualList.get(6).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData8.get(5), individualList.get(7).getAdditionalDataPropertiesWithContent());
		Assert.assertEquals(individualData9.get(5), individualList.get(8).getAdditionalDataPropertiesWithContent());
	}

	/**
	 * Test getIncomingObjectProperties().
	 */
	@Test
	public void testGetIncomingObjectProperties() {
		// Fetches each individual's data again for the incoming object property slot.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 6 maps to the incoming object properties; positions 0, 7 and 8 compare empty
		// maps here, per the earlier incoming name counts.
		Assert.assertEquals(individualData1.get(6), individualList.get(0).getIncomingObjectProperties());
		Assert.assertEquals(individualData2.get(6), individualList.get(1).getIncomingObjectProperties());
		Assert.assertEquals(individualData3.get(6), individualList.get(2).getIncomingObjectProperties());
		Assert.assertEquals(individualData4.get(6), individualList.get(3).getIncomingObjectProperties());
		Assert.assertEquals(individualData5.get(6), individualList.get(4).getIncomingObjectProperties());
		Assert.assertEquals(individualData6.get(6), individualList.get(5).getIncomingObjectProperties());
		Assert.assertEquals(individualData7.get(6), individualList.get(6).getIncomingObjectProperties());
		Assert.assertEquals(individualData8.get(6), individualList.get(7).getIncomingObjectProperties());
		Assert.assertEquals(individualData9.get(6), individualList.get(8).getIncomingObjectProperties());
	}

	/**
	 * Test getIncomingObjectPropertiesWithContent().
	 */
	@Test
	public void testGetIncomingObjectPropertiesWithContent() {
		// Fetches each individual's data again for the last slot, the full form of the incoming
		// object properties.
		ArrayList<MultiHashMap<String, String>> individualData1 = roModel.getIndividualData("DataControl");
		ArrayList<MultiHashMap<String, String>> individualData2 = roModel.getIndividualData("ExchangeInformation");
		ArrayList<MultiHashMap<String, String>> individualData3 = roModel.getIndividualData("AlexSample");
		ArrayList<MultiHashMap<String, String>> individualData4 = roModel.getIndividualData("LoadPageTimeRestriction");
		ArrayList<MultiHashMap<String, String>> individualData5 = roModel.getIndividualData("AccessibleToBlindUsers");
		ArrayList<MultiHashMap<String, String>> individualData6 = roModel.getIndividualData("DevelopSocialNetworkingPlatform");
		ArrayList<MultiHashMap<String, String>> individualData7 = roModel.getIndividualData("UserHasPhotoAlbum");
		ArrayList<MultiHashMap<String, String>> individualData8 = roModel.getIndividualData("HighNumberOfUsers");
		ArrayList<MultiHashMap<String, String>> individualData9 = roModel.getIndividualData("TestCase1");

		// Position 7 is the final slot read by createIndividual and is paired with
		// getIncomingObjectPropertiesWithContent; together these eight tests cover every slot from
		// 0 to 7 once.
		Assert.assertEquals(individualData1.get(7), individualList.get(0).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData2.get(7), individualList.get(1).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData3.get(7), individualList.get(2).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData4.get(7), individualList.get(3).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData5.get(7), individualList.get(4).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData6.get(7), individualList.get(5).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData7.get(7), individualList.get(6).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData8.get(7), individualList.get(7).getIncomingObjectPropertiesWithContent());
		Assert.assertEquals(individualData9.get(7), individualList.get(8).getIncomingObjectPropertiesWithContent());
	}

	/**
	 * Test toString().
	 */
	@Test
	public void testToString() {
		// The expected strings equal those in the simple name test, so toString is required to
		// return exactly the simple name with nothing added; code that prints vertices by toString
		// shows only that name.
		Assert.assertEquals("DataControl", individualList.get(0).toString());
		Assert.assertEquals("ExchangeInformation", individualList.get(1).toString());
		Assert.assertEquals("AlexSample", individualList.get(2).toString());
		Assert.assertEquals("LoadPageTimeRestriction", individualList.get(3).toString());
		Assert.assertEquals("AccessibleToBlindUsers", individualList.get(4).toString());
		Assert.assertEquals("DevelopSocialNetworkingPlatform", individualList.get(5).toString());
		Assert.assertEquals("UserHasPhotoAlbum", individualList.get(6).toString());
		Assert.assertEquals("HighNumberOfUsers", individualList.get(7).toString());
		Assert.assertEquals("TestCase1", individualList.get(8).toString());
	}
}
