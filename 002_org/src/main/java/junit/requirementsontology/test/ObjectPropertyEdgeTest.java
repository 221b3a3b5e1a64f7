/*
 * Checks an edge that names an object property and joins a source vertex to a target vertex, where
 * each vertex is built from the data the ontology model holds for one individual. The static
 * fixture loads the ontology, wraps it in a model and builds one refinesTo edge. A helper turns an
 * individual's name into a vertex by querying that model, and the tests check the edge's name,
 * ends and string form.
 */
package junit.requirementsontology.test;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections15.multimap.MultiHashMap;
import org.jalnero.requirementsontology.IndividualVertex;
import org.jalnero.requirementsontology.ObjectPropertyEdge;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.ROModel;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Junit test cases for {@link ObjectPropertyEdge}.
 *
 */

public class ObjectPropertyEdgeTest {
	
	private static OntologyAccessor oA;
	private static ROModel roModel;
	private static IndividualVertex sourceIndividual;
	private static IndividualVertex targetIndividual;
	private static ObjectPropertyEdge objectProperty; 
	
	
	/**
	 * @see org.junit.BeforeClass
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The model must be assigned before the vertices are created, because createIndividual
		// reads the static roModel and would dereference null if these lines were swapped.
		oA = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
		roModel = new ROModel(oA);
		sourceIndividual = createIndividual("DevelopSocialNetworkingPlatform");
		targetIndividual = createIndividual("ExchangeInformation");
		objectProperty = new ObjectPropertyEdge("refinesTo", sourceIndividual, targetIndividual);
	}
	
	
	/**
	 * Helper method for creating new {@link IndividualVertex} with using the individual's local name.
	 * @param simpleIndividualName The individual's local name.
	 * @return The created individual.
	 */
	private static IndividualVertex createIndividual(String simpleIndividualName) {
		String individualEssetialType = roModel.getIndividualEssentialType(simpleIndividualName);
		String individualMainType = roModel.getIndividualMainType(simpleIndividualName);
		Set<String> individualComments = roModel.getIndividualComments(simpleIndividualName);
		Set<String> individualAttributes = roModel.getIndividualAttributes(simpleIndividualName);
		// The data list must have at least eight entries, or get(7) throws
		// IndexOutOfBoundsException. The entries are passed in index order 0 to 7, so the order in
		// which the model fills the list has to match the constructor's parameter order.
		ArrayList<MultiHashMap<String, String>> individualData = roModel.getIndividualData(simpleIndividualName);
		return new IndividualVertex(simpleIndividualName, individualEssetialType, individualMainType, individualComments, individualAttributes, individualData.get(0), individualData.get(1), individualData.get(2), individualData.get(3), individualData.get(4), individualData.get(5), individualData.get(6), individualData.get(7));
	}

	
	/** 
	 * @see org.jalnero.requirementsontology.ObjectPropertyEdge#ObjectPropertyEdge(String, IndividualVertex, IndividualVertex) 
	 */
	@Test
	public void testObjectPropertyEdge() {
		assertEquals("refinesTo", objectProperty.getSimpleName());
		assertEquals("DevelopSocialNetworkingPlatform", objectProperty.getSourceIndividual().getSimpleName());
		assertEquals("ExchangeInformation", objectProperty.getTargetIndividual().getSimpleName());
	}

	
	/**
	 * @see org.jalnero.requirementsontology.ObjectPropertyEdge#getSourceIndividual()
	 */
	@Test
	public void testGetSourceIndividual() {
		// Fresh vertices are built instead of reusing the fixture, so the check is that the getter
		// hands back an object equal to the vertex given to the constructor.
		IndividualVertex source = createIndividual("DevelopSocialNetworkingPlatform");
		IndividualVertex target = createIndividual("ExchangeInformation");
		ObjectPropertyEdge property = new ObjectPropertyEdge("refinesTo", source, target); 
		assertEquals(source, property.getSourceIndividual());
	}


	/**
	 * @see org.jalnero.requirementsontology.ObjectPropertyEdge#getTargetIndividual()
	 */
	@Test
	public void testGetTargetIndividual() {
		IndividualVertex source = createIndividual("DevelopSocialNetworkingPlatform");
		IndividualVertex target = createIndividual("ExchangeInformation");
		ObjectPropertyEdge property = new ObjectPropertyEdge("refinesTo", source, target); 
		assertEquals(target, property.getTargetIndividual());	
	}


	/**
	 * @see org.jalnero.requirementsontology.ObjectPropertyEdge#getSimpleName()
	 */
	@Test
	public void testGetSimpleName() {
		assertEquals("refinesTo", objectProperty.getSimpleName());
	}


	/**
	 * @see org.jalnero.requirementsontology.ObjectPropertyEdge#toString()
	 */
	@Test
	public void testToString() {
		// toString is expected to return only the property name, with no source or target in it.
		assertEquals("refinesTo", objectProperty.toString());
	}

}
