/*
 * Checks that a DataProperty built from a name and an ontology constant reports that name, the
 * constant, its literal text and a combined string. One shared instance is built once per class
 * from the social network ontology file. It uses the single data property constant attached to the
 * DataControl individual, and every test reads that instance without changing it.
 */
package junit.requirementsontology.test;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jalnero.requirementsontology.DataProperty;
import org.jalnero.requirementsontology.OntologyAccessor;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.semanticweb.owl.model.OWLConstant;
import org.semanticweb.owl.model.OWLDataPropertyExpression;

public class DataPropertyTest {

	private static OntologyAccessor oA;

	/**
	 * Built once in setUpBeforeClass and only read by the tests, so the order the tests run in
	 * does not matter.
	 */
	private static DataProperty dataProperty;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		oA = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = oA
				.getOwlDataProperties("DataControl");
		Set<OWLConstant> constantSet = new TreeSet<OWLConstant>();
		// The setup requires exactly one data property on DataControl; with more, the loop below
		// would keep only the constants of the last key it visits.
		Assert.assertEquals(1, dataPropertyMap.size());
		for (OWLDataPropertyExpression dataPropertyExpression : dataPropertyMap
				.keySet()) {
			constantSet = dataPropertyMap.get(dataPropertyExpression);
		}
		Assert.assertEquals(1, constantSet.size());
		// toArray()[0] is the sole element, since the previous assertion fixed the set size at
		// one.
		dataProperty = new DataProperty("hasRefinementReason",
				(OWLConstant) (constantSet.toArray()[0]));
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DataProperty#DataProperty(java.lang.String, org.semanticweb.owl.model.OWLConstant)}.
	 */
	@Ignore
	public void testDataProperty() {
		Assert.fail("Not yet implemented");
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DataProperty#getDataPropertyConstant()}
	 * .
	 */
	@Test
	public void testGetDataPropertyConstant() {
		Assert
				.assertEquals(
						"The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government.",
						dataProperty.getDataPropertyConstant().getLiteral());
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DataProperty#getDataValue()}.
	 */
	@Test
	public void testGetDataValue() {
		Assert.assertEquals("The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government.",
				dataProperty.getDataValue());
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DataProperty#getSimpleName()}.
	 */
	@Test
	public void testGetSimpleName() {
		Assert.assertEquals("hasRefinementReason", dataProperty.getSimpleName());
	}

	/**
	 * Test method for
	 * {@link org.jalnero.requirementsontology.DataProperty#toString()}.
	 */
	@Test
	public void testToString() {
		// The expected form is the simple name, a space-colon-space separator, then the literal
		// value.
		Assert.assertEquals("hasRefinementReason : The user must be allowed to completely control which data shall be displayed and which not in order to satisfy data security plocies from government.", dataProperty.toString());
	}

}
