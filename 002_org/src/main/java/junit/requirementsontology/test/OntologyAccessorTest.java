/*
 * Checks what OntologyAccessor's queries return for one fixed social-network requirements ontology
 * loaded from an OWL file, pinning the exact names and counts that file should produce. A single
 * accessor is built once before any test and shared through a static field. The tests only call
 * getters and predicates on it, except the constructor tests, which build their own instances.
 * Results are usually copied into sorted string sets through toString, so assertions compare short
 * entity names rather than object identity or iteration order. Misspelled names are passed on
 * purpose to pin the contract that unknown names give empty collections, and give null from the
 * single-value getters.
 */
package junit.requirementsontology.test;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jalnero.requirementsontology.OntologyAccessor;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLCommentAnnotation;
import org.semanticweb.owl.model.OWLConstant;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLDataRange;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;

/**
 * Every expected count below is tied to the contents of the one ontology file. Editing that file
 * means re-deriving these numbers, not just the named entities.
 */
public class OntologyAccessorTest {
	/**
	 * Shared by every test and set once in setUpBeforeClass. Loading the ontology per test would
	 * repeat the file parse for each of the many tests.
	 */
	private static OntologyAccessor oA;

	/**
	 * Runs once before the first test, so a load failure here fails the whole class instead of
	 * each test separately.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		oA = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
	}

	/**
	 * Builds a second accessor from the file name to check the file-based constructor
	 * independently of the shared one.
	 */
	@Test
	public void testOntologyAccessorString() {
		// Relies on the same relative file name as the shared accessor, so both resolve it against
		// the same working directory.
		OntologyAccessor oA2 = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
		
		Assert.assertNotNull(oA2.getOwlOntology());
	}

	/**
	 * Wraps an already loaded ontology, so this constructor path needs no file access.
	 */
	@Test
	public void testOntologyAccessorOWLOntology() {
		// Reuses the shared accessor's ontology object, which makes this test depend on
		// setUpBeforeClass having succeeded.
		OntologyAccessor oA3 = new OntologyAccessor(oA.getOwlOntology());
		Assert.assertNotNull(oA3.getOwlOntology());
	}

	@Ignore
	public void testOntologyAccessorInputStream() {
		Assert.fail("Not yet implemented");
	}

	@Ignore
	public void testGetFilePath() {
		Assert.fail("Not yet implemented");
	}

	/**
	 * The accessor is expected to keep the file name exactly as given to the constructor, not a
	 * resolved or absolute path.
	 */
	@Test
	public void testGetFileName() {
		Assert.assertEquals("RO_version_1_4_1_social_network_consistent.owl", oA.getFileName());
	}

	@Test
	public void testGetOwlOntology() {
		Assert.assertNotNull(oA.getOwlOntology());
		// The ontology URI has no trailing separator; the name-to-URI tests below expect a '#' and
		// the simple name to be appended to it.
		Assert.assertEquals("http://purl.org/ro/ont", oA.getOwlOntology().getURI().toString());
	}

	@Test
	public void testGetUri() {
		// Expected result is the ontology URI, then '#', then the name, e.g. Influencer becomes
		// the ontology URI followed by #Influencer.
		Assert.assertEquals("http://purl.org/ro/ont#Influencer", oA.getUri("Influencer").toString());
	}

	@Test
	public void testGetUriString() {
		Assert.assertEquals("http://purl.org/ro/ont#Influencer", oA.getUriString("Influencer"));
	}

	/**
	 * Inverse of getUriString: the part after '#' in a full URI is expected to come back as the
	 * simple name Influencer.
	 */
	@Test
	public void testGetSimpleName() {
		Assert.assertEquals("Influencer", oA.getSimpleName("http://purl.org/ro/ont#Influencer"));
	}

	/**
	 * toString of an OWL entity is expected to render only the short name, with no namespace. Most
	 * other tests rely on this when they compare string sets.
	 */
	@Test
	public void testGetOwlClass() {
		Assert.assertEquals("Influencer", oA.getOwlClass("Influencer").toString());
	}
	
	@Test
	public void testGetOwlIndividual() {
		Assert.assertEquals("ConnectPeople", oA.getOwlIndividual("ConnectPeople").toString());
	}
	
	@Test
	public void testGetOwlObjectProperty() {
		Assert.assertEquals("isAuthoredBy", oA.getOwlObjectProperty("isAuthoredBy").toString());
	}
	
	@Test
	public void testGetOwlDataProperty() {
		Assert.assertEquals("hasID", oA.getOwlDataProperty("hasID").toString());
	}
	
	/**
	 * Checks the direct individuals of a class. The plural Goals does not name a class and must
	 * give an empty set rather than an error.
	 */
	@Test
	public void testGetOwlIndividuals() {
		Set<OWLIndividual> individualSet1 = oA.getOwlIndividuals("Goals");
		Set<OWLIndividual> individualSet2 = oA.getOwlIndividuals("Goal");
		// A TreeSet of names makes the membership checks independent of the order or identity of
		// the returned individuals.
		Set<String> individualSet3 = new TreeSet<String>();
		for (OWLIndividual individual : individualSet2)
			individualSet3.add(individual.toString());
		
		Assert.assertEquals(0, individualSet1.size());
		// The nine contains checks below account for all nine members, so this count and the list
		// must change together.
		Assert.assertEquals(9, individualSet2.size());
		Assert.assertTrue(individualSet3.contains("CollectUserData"));
		Assert.assertTrue(individualSet3.contains("CommercialSuccess"));
		Assert.assertTrue(individualSet3.contains("DataPrivacyProtection"));
		Assert.assertTrue(individualSet3.contains("DevelopSocialNetworkingPlatform"));
		Assert.assertTrue(individualSet3.contains("EarnMoney"));
		Assert.assertTrue(individualSet3.contains("ExchangeInformation"));
		Assert.assertTrue(individualSet3.contains("FastAccessToPlatform"));
		Assert.assertTrue(individualSet3.contains("PlatformIsEasyToUseForEveryone"));
		Assert.assertTrue(individualSet3.contains("StoreInformation"));
	}
	
	/**
	 * Queries the property assertions made on one individual, keyed by object property, with each
	 * value being the set of target individuals.
	 */
	@Test
	public void testGetOwlObjectPropertiesString() {
		// A misspelled individual name is expected to give an empty map, not null, which is why
		// isEmpty can be called directly below.
		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap1 = oA.getOwlObjectProperties("ExchangeInformations");
		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap2 = oA.getOwlObjectProperties("ExchangeInformation");
		Set<OWLIndividual> individualSet;
		// Reduces each property to its number of targets, e.g. refinesTo mapped to 2 means
		// ExchangeInformation refines to two individuals.
		HashMap<String, Integer> objectPropertyMap3 = new HashMap<String, Integer>();
		for (OWLObjectPropertyExpression objectProperty : objectPropertyMap2.keySet()) {
			individualSet = objectPropertyMap2.get(objectProperty);
			objectPropertyMap3.put(objectProperty.toString(), individualSet.size());
		}
		Assert.assertTrue(objectPropertyMap1.isEmpty());
		// Four properties are expected, and each of the four is named and given a target count
		// below.
		Assert.assertEquals(4, objectPropertyMap2.size());
		Assert.assertTrue(objectPropertyMap3.containsKey("refinesTo"));
		Assert.assertTrue(objectPropertyMap3.containsKey("isAuthoredBy"));
		Assert.assertTrue(objectPropertyMap3.containsKey("isNegativeContributionTo"));
		Assert.assertTrue(objectPropertyMap3.containsKey("isConnectedToUseCase"));
		Assert.assertEquals(2, objectPropertyMap3.get("refinesTo").intValue());
		Assert.assertEquals(2, objectPropertyMap3.get("isAuthoredBy").intValue());
		Assert.assertEquals(1, objectPropertyMap3.get("isNegativeContributionTo").intValue());
		Assert.assertEquals(1, objectPropertyMap3.get("isConnectedToUseCase").intValue());
	}
	
	/**
	 * Same shape as the object-property test, but the values are sets of literal constants rather
	 * than individuals.
	 */
	@Test
	public void testGetOwlDataPropertiesString() {
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap1 = oA.getOwlDataProperties("DataControls");
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap2 = oA.getOwlDataProperties("DataControl");
		Set<OWLConstant> constantSet;
		HashMap<String, String> dataPropertyMap3 = new HashMap<String, String>();
		for (OWLDataPropertyExpression dataProperty : dataPropertyMap2.keySet()) {
			constantSet = dataPropertyMap2.get(dataProperty);
			// Set.toString wraps the elements in square brackets, so the expected value below
			// carries the brackets around the literal text.
			dataPropertyMap3.put(dataProperty.toString(), constantSet.toString());
		}
		Assert.assertTrue(dataPropertyMap1.isEmpty());
		Assert.assertEquals(1, dataPropertyMap2.size());
		Assert.assertTrue(dataPropertyMap3.containsKey("hasRefinementReason"));
		// The literal must match character for character, including spelling and spacing, because
		// the comparison is on the whole rendered string.
		Assert.assertTrue(dataPropertyMap3.containsValue("[The user must be allowed to completely control which data shall be " +
															"displayed and which not in order to satisfy data security plocies from " +
															"government.]"));
	}

	/**
	 * Only membership is checked, not size, so extra asserted or inherited types would still pass.
	 * Thing is expected among the types.
	 */
	@Test
	public void testGetOwlTypes() {
		Set<OWLDescription> typeSet1 = oA.getOwlTypes("ServerWithSufficientPerformance");
		Set<String> typeSet2 = new TreeSet<String>();
		for (OWLDescription type : typeSet1)
			typeSet2.add(type.toString());
		
		Assert.assertTrue(typeSet2.contains("Host"));
		Assert.assertTrue(typeSet2.contains("Mandatory"));
		Assert.assertTrue(typeSet2.contains("MediumPriority"));
		Assert.assertTrue(typeSet2.contains("Thing"));
	}
	
	/**
	 * ConnectPeople is typed as Challenge but not Goal, which matches its absence from the nine
	 * Goal individuals listed earlier.
	 */
	@Test
	public void testIsOwlType() {
		Assert.assertTrue(oA.isOwlType("ConnectPeople", "Challenge"));
		Assert.assertFalse(oA.isOwlType("ConnectPeople", "Goal"));
	}
	
	/**
	 * isAlternativeTo is expected to be declared symmetric; refinesTo, which links a refined
	 * artifact to its refinements, is not.
	 */
	@Test
	public void testIsSymmetricObjectProperty() {
		Assert.assertTrue(oA.isSymmetricObjectProperty("isAlternativeTo"));
		Assert.assertFalse(oA.isSymmetricObjectProperty("refinesTo"));
	}

	/**
	 * Transitive subclass query, contrasted with getOwlSubclasses below. Risk has no subclasses at
	 * all, so both queries give zero.
	 */
	@Test
	public void testGetAllOwlSubclasses() {
		Set<OWLDescription> subclassSet1 = oA.getAllOwlSubclasses("Risk");
		Set<OWLDescription> subclassSet2 = oA.getAllOwlSubclasses("Story");
		Set<OWLDescription> subclassSet3 = oA.getAllOwlSubclasses("Requirement");
		Set<OWLDescription> subclassSet4 = oA.getAllOwlSubclasses("Artifact");
		Set<String> subclassSet5 = new TreeSet<String>();
		for (OWLDescription subclass : subclassSet2)
			subclassSet5.add(subclass.toString());
		
		Assert.assertEquals(0, subclassSet1.size());
		Assert.assertEquals(2, subclassSet2.size());
		// Requirement has 47 transitive subclasses against 3 direct ones, and Artifact has 60
		// against 3, which shows that the whole hierarchy below is walked.
		Assert.assertEquals(47, subclassSet3.size());
		Assert.assertEquals(60, subclassSet4.size());
		Assert.assertTrue(subclassSet5.contains("Scenario"));
		Assert.assertTrue(subclassSet5.contains("UseCase"));
	}
	
	/**
	 * Direct-subclass counterpart of testGetAllOwlSubclasses. Story gives the same two members
	 * either way, so Scenario and UseCase have no subclasses of their own.
	 */
	@Test
	public void testGetOwlSubclasses() {
		Set<OWLDescription> subclassSet1 = oA.getOwlSubclasses("Risk");
		Set<OWLDescription> subclassSet2 = oA.getOwlSubclasses("Story");
		Set<OWLDescription> subclassSet3 = oA.getOwlSubclasses("Requirement");
		Set<OWLDescription> subclassSet4 = oA.getOwlSubclasses("Artifact");
		Set<String> subclassSet5 = new TreeSet<String>();
		for (OWLDescription subclass : subclassSet2)
			subclassSet5.add(subclass.toString());
		
		Assert.assertEquals(0, subclassSet1.size());
		Assert.assertEquals(2, subclassSet2.size());
		// Only the immediate children are counted: 3 here against 47 in the transitive query for
		// Requirement.
		Assert.assertEquals(3, subclassSet3.size());
		Assert.assertEquals(3, subclassSet4.size());
		Assert.assertTrue(subclassSet5.contains("Scenario"));
		Assert.assertTrue(subclassSet5.contains("UseCase"));
	}
	
	/**
	 * Transitive superclasses are expected to include anonymous restriction descriptions as well
	 * as named classes. The unknown name Artifacts gives an empty set.
	 */
	@Test
	public void testGetAllOwlSuperclasses() {		
		Set<OWLDescription> superclassSet1 = oA.getAllOwlSuperclasses("Risk");
		Set<OWLDescription> superclassSet2 = oA.getAllOwlSuperclasses("Story");
		Set<OWLDescription> superclassSet3 = oA.getAllOwlSuperclasses("Requirement");
		Set<OWLDescription> superclassSet4 = oA.getAllOwlSuperclasses("Artifact");
		Set<OWLDescription> superclassSet5 = oA.getAllOwlSuperclasses("Artifacts");
		Set<String> superclassSet6 = new TreeSet<String>();
		for (OWLDescription subclass : superclassSet2)
			superclassSet6.add(subclass.toString());
		
		// Story grows from 1 direct superclass to 7 here: three named ancestors plus four
		// inherited restrictions, all checked below.
		Assert.assertEquals(4, superclassSet1.size());
		Assert.assertEquals(7, superclassSet2.size());
		Assert.assertEquals(13, superclassSet3.size());
		// Artifact has one superclass in both the direct and the transitive query, so its only
		// ancestor adds none of its own.
		Assert.assertEquals(1, superclassSet4.size());
		Assert.assertEquals(0, superclassSet5.size());
		Assert.assertTrue(superclassSet6.contains("Artifact"));
		Assert.assertTrue(superclassSet6.contains("Influencer"));
		Assert.assertTrue(superclassSet6.contains("RequirementArtifact"));
		// Restriction strings are matched exactly as the OWL API renders them, so a change in
		// rendering breaks these checks even if the ontology is unchanged.
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(hasObstacle Obstacle)"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(hasRisk Risk)"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(isAuthoredBy Stakeholder)"));
		Assert.assertTrue(superclassSet6.contains("DataSomeValuesFrom(hasID string)"));
	}
		
	/**
	 * Direct superclasses only. For Requirement that means one named parent plus six restrictions
	 * stated on Requirement itself.
	 */
	@Test
	public void testGetOwlSuperclasses() {
		Set<OWLDescription> superclassSet1 = oA.getOwlSuperclasses("Risk");
		Set<OWLDescription> superclassSet2 = oA.getOwlSuperclasses("Story");
		Set<OWLDescription> superclassSet3 = oA.getOwlSuperclasses("Requirement");
		Set<OWLDescription> superclassSet4 = oA.getOwlSuperclasses("Artifact");
		Set<OWLDescription> superclassSet5 = oA.getOwlSuperclasses("Artifacts");
		Set<String> superclassSet6 = new TreeSet<String>();
		for (OWLDescription subclass : superclassSet3)
			superclassSet6.add(subclass.toString());
		
		Assert.assertEquals(1, superclassSet1.size());
		Assert.assertEquals(1, superclassSet2.size());
		// The seven checked strings below make up the entire expected set for Requirement.
		Assert.assertEquals(7, superclassSet3.size());
		Assert.assertEquals(1, superclassSet4.size());
		Assert.assertEquals(0, superclassSet5.size());
		Assert.assertTrue(superclassSet6.contains("RequirementArtifact"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(hasCost Cost)"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(hasFailurePostcondition FailurePostcondition)"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(hasTestCase TestCase)"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(hasTrigger Trigger)"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(hasVerificationMethod VerificationMethod)"));
		Assert.assertTrue(superclassSet6.contains("ObjectSomeValueFrom(isDescribedByUseCase UseCase)"));
	}

	/**
	 * Collects the existential restrictions that apply to a class. For Requirement this gives 10,
	 * more than the six among its direct superclasses, so the count does not come from direct
	 * superclasses alone.
	 */
	@Test
	public void testGetOwlSomeRestrictions() {
		Set<OWLDescription> owlSomeRrestrictionSet1 = oA.getOwlSomeRestrictions("Risk");
		Set<OWLDescription> owlSomeRrestrictionSet2 = oA.getOwlSomeRestrictions("Story");
		Set<OWLDescription> owlSomeRrestrictionSet3 = oA.getOwlSomeRestrictions("Requirement");
		Set<OWLDescription> owlSomeRrestrictionSet4 = oA.getOwlSomeRestrictions("Artifact");
		Set<OWLDescription> owlSomeRrestrictionSet5 = oA.getOwlSomeRestrictions("Artifacts");
		Set<String> owlSomeRrestrictionSet6 = new TreeSet<String>();
		for (OWLDescription owlSomeRestriction : owlSomeRrestrictionSet3)
			owlSomeRrestrictionSet6.add(owlSomeRestriction.toString());
		
		Assert.assertEquals(1, owlSomeRrestrictionSet1.size());
		Assert.assertEquals(4, owlSomeRrestrictionSet2.size());
		// Requirement's set includes restrictions such as hasObstacle and hasID, which do not
		// appear in its own direct superclass list checked in the previous test.
		Assert.assertEquals(10, owlSomeRrestrictionSet3.size());
		Assert.assertEquals(1, owlSomeRrestrictionSet4.size());
		Assert.assertEquals(0, owlSomeRrestrictionSet5.size());
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(hasObstacle Obstacle)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(hasRisk Risk)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(isAuthoredBy Stakeholder)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("DataSomeValuesFrom(hasID string)"));	
	}
	
	/**
	 * Broader variant of getOwlSomeRestrictions. Story rises from 4 to 7 and Requirement from 10
	 * to 11, while Risk stays at 1.
	 */
	@Test
	public void testGetAllOwlSomeRestrictions() {
		Set<OWLDescription> owlSomeRrestrictionSet1 = oA.getAllOwlSomeRestrictions("Risk");
		Set<OWLDescription> owlSomeRrestrictionSet2 = oA.getAllOwlSomeRestrictions("Story");
		Set<OWLDescription> owlSomeRrestrictionSet3 = oA.getAllOwlSomeRestrictions("Requirement");
		Set<OWLDescription> owlSomeRrestrictionSet4 = oA.getAllOwlSomeRestrictions("Artifact");
		Set<OWLDescription> owlSomeRrestrictionSet5 = oA.getAllOwlSomeRestrictions("Artifacts");
		Set<String> owlSomeRrestrictionSet6 = new TreeSet<String>();
		for (OWLDescription owlSomeRestriction : owlSomeRrestrictionSet2)
			owlSomeRrestrictionSet6.add(owlSomeRestriction.toString());
		
		Assert.assertEquals(1, owlSomeRrestrictionSet1.size());
		Assert.assertEquals(7, owlSomeRrestrictionSet2.size());
		Assert.assertEquals(11, owlSomeRrestrictionSet3.size());
		// Artifact jumps from 1 to 18, which is consistent with restrictions being gathered from
		// its many subclasses as well.
		Assert.assertEquals(18, owlSomeRrestrictionSet4.size());
		Assert.assertEquals(0, owlSomeRrestrictionSet5.size());
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(belongsToUseCase UseCase)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(describesRequirement Requirement)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(hasObstacle Obstacle)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(hasRisk Risk)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(hasScenario Scenario)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("ObjectSomeValueFrom(isAuthoredBy Stakeholder)"));
		Assert.assertTrue(owlSomeRrestrictionSet6.contains("DataSomeValuesFrom(hasID string)"));		
	}
	
	/**
	 * Counts individuals of a class and, judging by the larger totals for Influencer and Artifact,
	 * of its subclasses too.
	 */
	@Test
	public void testGetAllOwlIndividuals() {
		Set<OWLIndividual> individualSet1 = oA.getAllOwlIndividuals("Risk");
		Set<OWLIndividual> individualSet2 = oA.getAllOwlIndividuals("Influencer");
		Set<OWLIndividual> individualSet3 = oA.getAllOwlIndividuals("Artifact");
		Set<OWLIndividual> individualSet4 = oA.getAllOwlIndividuals("Story");
		Set<OWLIndividual> individualSet5 = oA.getAllOwlIndividuals("HardwareComponent");
		Set<String> individualSet6 = new TreeSet<String>();
		for (OWLIndividual individual : individualSet4)
			individualSet6.add(individual.toString());
		
		Assert.assertEquals(2, individualSet1.size());
		Assert.assertEquals(27, individualSet2.size());
		Assert.assertEquals(28, individualSet3.size());
		Assert.assertEquals(4, individualSet4.size());
		// HardwareComponent is expected to have no individuals, so an empty result here is valid
		// and not the same as an unknown-name failure.
		Assert.assertEquals(0, individualSet5.size());
		Assert.assertTrue(individualSet6.contains("LoadPageTimeRestriction"));
		Assert.assertTrue(individualSet6.contains("ProvidingUserInformation"));
		Assert.assertTrue(individualSet6.contains("FillProfilePage"));
		Assert.assertTrue(individualSet6.contains("UploadPhotos"));
	}
	
	/**
	 * Declared domains of object properties. isRefinementOf and the misspelled isRefinement both
	 * give empty sets.
	 */
	@Test
	public void testGetOwlObjectPropertyDomains() {
		Set<OWLDescription> objectPropertyDomainSet1 = oA.getOwlObjectPropertyDomains("isAuthoredBy");
		Set<OWLDescription> objectPropertyDomainSet2 = oA.getOwlObjectPropertyDomains("refinesTo");
		Set<OWLDescription> objectPropertyDomainSet3 = oA.getOwlObjectPropertyDomains("isRefinementOf");
		Set<OWLDescription> objectPropertyDomainSet4 = oA.getOwlObjectPropertyDomains("isRefinement");
		Set<OWLDescription> objectPropertyDomainSet5 = oA.getOwlObjectPropertyDomains("hasVerificationMethod");
		Set<String> objectPropertyDomainSet6 = new TreeSet<String>();
		for (OWLDescription objectPropertyDomain : objectPropertyDomainSet1)
			objectPropertyDomainSet6.add(objectPropertyDomain.toString());
		
		Assert.assertEquals(1, objectPropertyDomainSet1.size());
		Assert.assertEquals(1, objectPropertyDomainSet2.size());
		Assert.assertEquals(0, objectPropertyDomainSet3.size());
		Assert.assertEquals(0, objectPropertyDomainSet4.size());
		// hasVerificationMethod is a known object property (see testGetOwlObjectProperties) with
		// no declared domain, so an empty set does not mean the name is unknown.
		Assert.assertEquals(0, objectPropertyDomainSet5.size());
		Assert.assertTrue(objectPropertyDomainSet6.contains("Artifact"));
	}
	
	/**
	 * The single-value getter returns one domain, or null where the plural query above gives an
	 * empty set.
	 */
	@Test
	public void testGetOwlObjectPropertyDomain() {
		Assert.assertEquals("Artifact", oA.getOwlObjectPropertyDomain("isAuthoredBy").toString());
		Assert.assertEquals("RequirementArtifact", oA.getOwlObjectPropertyDomain("refinesTo").toString());
		// Null is expected here, not an exception, so callers must null-check before calling
		// toString.
		Assert.assertNull(oA.getOwlObjectPropertyDomain("isRefinementOf"));
		Assert.assertNull(oA.getOwlObjectPropertyDomain("isRefinement"));
		Assert.assertNull(oA.getOwlObjectPropertyDomain("hasVerificationMethod"));
	}
		
	/**
	 * Mirrors the domain test for ranges. The same five names give one, one, zero, zero and zero
	 * ranges.
	 */
	@Test
	public void testGetOwlObjectPropertyRanges() {
		Set<OWLDescription> objectPropertyRangeSet1 = oA.getOwlObjectPropertyRanges("isAuthoredBy");
		Set<OWLDescription> objectPropertyRangeSet2 = oA.getOwlObjectPropertyRanges("refinesTo");
		Set<OWLDescription> objectPropertyRangeSet3 = oA.getOwlObjectPropertyRanges("isRefinementOf");
		Set<OWLDescription> objectPropertyRangeSet4 = oA.getOwlObjectPropertyRanges("isRefinement");
		Set<OWLDescription> objectPropertyRangeSet5 = oA.getOwlObjectPropertyRanges("hasVerificationMethod");
		Set<String> objectPropertyRangeSet6 = new TreeSet<String>();
		for (OWLDescription objectPropertyRange : objectPropertyRangeSet1)
			objectPropertyRangeSet6.add(objectPropertyRange.toString());
		
		Assert.assertEquals(1, objectPropertyRangeSet1.size());
		Assert.assertEquals(1, objectPropertyRangeSet2.size());
		Assert.assertEquals(0, objectPropertyRangeSet3.size());
		Assert.assertEquals(0, objectPropertyRangeSet4.size());
		Assert.assertEquals(0, objectPropertyRangeSet5.size());
		Assert.assertTrue(objectPropertyRangeSet6.contains("Stakeholder"));
	}
	
	/**
	 * refinesTo has RequirementArtifact as both domain and range, so refinement links stay within
	 * that class.
	 */
	@Test
	public void testGetOwlObjectPropertyRange() {
		Assert.assertEquals("Stakeholder", oA.getOwlObjectPropertyRange("isAuthoredBy").toString());
		Assert.assertEquals("RequirementArtifact", oA.getOwlObjectPropertyRange("refinesTo").toString());
		Assert.assertNull(oA.getOwlObjectPropertyRange("isRefinementOf"));
		Assert.assertNull(oA.getOwlObjectPropertyRange("isRefinement"));
		Assert.assertNull(oA.getOwlObjectPropertyRange("hasVerificationMethod"));
	}
	
	/**
	 * Data property domains. hasCost is a known data property yet has no declared domain, so it
	 * gives an empty set.
	 */
	@Test
	public void testGetOwlDataPropertyDomains() {
		Set<OWLDescription> dataPropertyDomainSet1 = oA.getOwlDataPropertyDomains("hasID");
		Set<OWLDescription> dataPropertyDomainSet2 = oA.getOwlDataPropertyDomains("hasCost");
		Set<OWLDescription> dataPropertyDomainSet3 = oA.getOwlDataPropertyDomains("hasRefinementReason");
		Set<OWLDescription> dataPropertyDomainSet4 = oA.getOwlDataPropertyDomains("hasRefinementReasons");
		Set<String> dataPropertyDomainSet5 = new TreeSet<String>();
		for (OWLDescription dataPropertyDomain : dataPropertyDomainSet1)
			dataPropertyDomainSet5.add(dataPropertyDomain.toString());
		
		Assert.assertEquals(1, dataPropertyDomainSet1.size());
		Assert.assertEquals(0, dataPropertyDomainSet2.size());
		Assert.assertEquals(1, dataPropertyDomainSet3.size());
		Assert.assertEquals(0, dataPropertyDomainSet4.size());
		Assert.assertTrue(dataPropertyDomainSet5.contains("RequirementArtifact"));
	}
	
	/**
	 * hasRefinementReason's domain is Refinement, while hasID's is RequirementArtifact; both come
	 * from declared domain axioms.
	 */
	@Test
	public void testGetOwlDataPropertyDomain() {
		Assert.assertEquals("RequirementArtifact", oA.getOwlDataPropertyDomain("hasID").toString());
		Assert.assertNull(oA.getOwlDataPropertyDomain("hasCost"));
		Assert.assertEquals("Refinement", oA.getOwlDataPropertyDomain("hasRefinementReason").toString());
		Assert.assertNull(oA.getOwlDataPropertyDomain("hasRefinementReasons"));
	}
	
	/**
	 * Every known data property here has exactly one range, including hasCost, which has no
	 * domain.
	 */
	@Test
	public void testGetOwlDataPropertyRanges() {
		Set<OWLDataRange> dataPropertyRangeSet1 = oA.getOwlDataPropertyRanges("hasID");
		Set<OWLDataRange> dataPropertyRangeSet2 = oA.getOwlDataPropertyRanges("hasCost");
		Set<OWLDataRange> dataPropertyRangeSet3 = oA.getOwlDataPropertyRanges("hasRefinementReason");
		Set<OWLDataRange> dataPropertyRangeSet4 = oA.getOwlDataPropertyRanges("hasRefinementReasons");
		Set<String> dataPropertyRangeSet5 = new TreeSet<String>();
		for (OWLDataRange dataPropertyRange : dataPropertyRangeSet1)
			dataPropertyRangeSet5.add(dataPropertyRange.toString());
		
		Assert.assertEquals(1, dataPropertyRangeSet1.size());
		Assert.assertEquals(1, dataPropertyRangeSet2.size());
		Assert.assertEquals(1, dataPropertyRangeSet3.size());
		Assert.assertEquals(0, dataPropertyRangeSet4.size());
		Assert.assertTrue(dataPropertyRangeSet5.contains("string"));
		}
	
	/**
	 * Ranges render as datatype short names such as string and integer, without a namespace.
	 */
	@Test
	public void testGetOwlDataPropertyRange() {
		Assert.assertEquals("string", oA.getOwlDataPropertyRange("hasID").toString());
		Assert.assertEquals("integer", oA.getOwlDataPropertyRange("hasCost").toString());
		// Only the unknown-name case is checked for null; hasRefinementReason has a range
		// according to the previous test but is not checked here.
		Assert.assertNull(oA.getOwlDataPropertyRange("hasRefinementReasons"));
	}
	
	/**
	 * The no-argument overload lists every object property in the ontology, unlike the name-taking
	 * overload tested earlier.
	 */
	@Test
	public void testGetOwlObjectProperties() {
		Set<OWLObjectProperty> objectPropertySet1 = oA.getOwlObjectProperties();
		Set<String> objectPropertySet2 = new TreeSet<String>();
		for (OWLObjectProperty objectProperty : objectPropertySet1)
			objectPropertySet2.add(objectProperty.toString());
			
		// Plural or truncated names must not appear, which guards against fuzzy or prefix matching
		// of names.
		Assert.assertEquals(33, objectPropertySet1.size());
		Assert.assertTrue(objectPropertySet2.contains("belongsToUseCase"));
		Assert.assertTrue(objectPropertySet2.contains("describesRequirement"));
		Assert.assertTrue(objectPropertySet2.contains("hasRelationship"));
		Assert.assertTrue(objectPropertySet2.contains("isAlternativeTo"));
		Assert.assertTrue(objectPropertySet2.contains("hasVerificationMethod"));		
		Assert.assertTrue(objectPropertySet2.contains("isAuthoredBy"));
		Assert.assertFalse(objectPropertySet2.contains("isAuthored"));
		Assert.assertFalse(objectPropertySet2.contains("hasTriggers"));
		}
	
	/**
	 * The seven checked names below account for all seven data properties, so the list and the
	 * count must change together.
	 */
	@Test
	public void testGetOwlDataProperties() {
		Set<OWLDataProperty> dataPropertySet1 = oA.getOwlDataProperties();
		Set<String> dataPropertySet2 = new TreeSet<String>();
		for (OWLDataProperty dataProperty : dataPropertySet1)
			dataPropertySet2.add(dataProperty.toString());
			
		Assert.assertEquals(7, dataPropertySet1.size());
		Assert.assertTrue(dataPropertySet2.contains("hasCost"));
		Assert.assertTrue(dataPropertySet2.contains("hasID"));
		Assert.assertTrue(dataPropertySet2.contains("hasRefinementReason"));
		Assert.assertTrue(dataPropertySet2.contains("hasTimingMetric"));
		Assert.assertTrue(dataPropertySet2.contains("hasResponseTime"));
		Assert.assertTrue(dataPropertySet2.contains("hasThroughput"));
		Assert.assertTrue(dataPropertySet2.contains("hasWaitingTime"));
		Assert.assertFalse(dataPropertySet2.contains("hasWaitingTimes"));
	}
	
	/**
	 * Lists all named classes. The count of 99 excludes the built-in Thing, as checked at the end.
	 */
	@Test
	public void testGetOwlClasses() {
		Set<OWLClass> classSet1 = oA.getOwlClasses();
		Set<String> classSet2 = new TreeSet<String>();
		for (OWLClass owlClass : classSet1)
			classSet2.add(owlClass.toString());
				
		Assert.assertEquals(99, classSet1.size());
		Assert.assertTrue(classSet2.contains("Artifact"));
		Assert.assertTrue(classSet2.contains("Problem"));
		Assert.assertTrue(classSet2.contains("Risk"));
		Assert.assertTrue(classSet2.contains("Adaptability"));
		Assert.assertTrue(classSet2.contains("Condition"));
		Assert.assertTrue(classSet2.contains("Priority"));
		Assert.assertTrue(classSet2.contains("Stakeholder"));
		Assert.assertTrue(classSet2.contains("Precondition"));
		Assert.assertTrue(classSet2.contains("Exception"));
		// Thing is not counted as a declared class, although it does appear among an individual's
		// types in testGetOwlTypes.
		Assert.assertFalse(classSet2.contains("Thing"));
		Assert.assertFalse(classSet2.contains("Exceptions"));
	}

	/**
	 * Root classes are the top-level named classes. Subclasses such as Influencer, Requirement and
	 * Risk are excluded, and Thing itself is not returned.
	 */
	@Test
	public void testGetOwlRootClasses() {
		Set<OWLClass> classSet1 = oA.getOwlRootClasses();
		Set<String> classSet2 = new TreeSet<String>();
		for (OWLClass owlClass : classSet1)
			classSet2.add(owlClass.toString());

		// The seven names asserted as present below make up the whole expected root set.
		Assert.assertEquals(7, classSet1.size());
		Assert.assertTrue(classSet2.contains("Artifact"));
		Assert.assertTrue(classSet2.contains("Attribute"));
		Assert.assertTrue(classSet2.contains("Exception"));
		Assert.assertTrue(classSet2.contains("Refinement"));
		Assert.assertTrue(classSet2.contains("Source"));
		Assert.assertTrue(classSet2.contains("Stakeholder"));
		Assert.assertTrue(classSet2.contains("hasCost"));
		Assert.assertFalse(classSet2.contains("Influencer"));
		Assert.assertFalse(classSet2.contains("Requirement"));
		Assert.assertFalse(classSet2.contains("Risk"));
		Assert.assertFalse(classSet2.contains("Thing"));
		Assert.assertFalse(classSet2.contains("Exceptions"));
	}
	
	/**
	 * Reads rdfs:comment annotations on an individual. An unknown name and a known but uncommented
	 * individual both give empty sets.
	 */
	@Test
	public void testGetOwlCommentAnnotations() {
		Set<OWLCommentAnnotation> annotationSet1 = oA.getOwlCommentAnnotations("LoadPageTimeRestriction");
		Set<OWLCommentAnnotation> annotationSet2 = oA.getOwlCommentAnnotations("LoadPageTimeRestrictions");
		// ConnectPeople exists (see testGetOwlIndividual) but carries no comment, so zero here
		// means no comments, not a failed lookup.
		Set<OWLCommentAnnotation> annotationSet3 = oA.getOwlCommentAnnotations("ConnectPeople");
		Set<String> annotationSet4 = new TreeSet<String>();
		for (OWLCommentAnnotation annotation : annotationSet1)
			annotationSet4.add(annotation.toString());
		
		Assert.assertEquals(1, annotationSet1.size());
		Assert.assertEquals(0, annotationSet2.size());
		Assert.assertEquals(0, annotationSet3.size());	
		// The rendering includes the Comment wrapper and a leading space before the text. The
		// negative check guards against matching on the prefix alone.
		Assert.assertTrue(annotationSet4.contains("Comment( Load Page in less than 2s)"));
		Assert.assertFalse(annotationSet4.contains("Comment( Load Page in less than 1s)"));
	}
}
