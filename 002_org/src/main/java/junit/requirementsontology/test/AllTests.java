/*
 * Groups the eight requirements-ontology test classes into one JUnit 4 suite, so running this
 * class runs all of them in the listed order.
 */
package junit.requirementsontology.test;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses({ DataPropertyTest.class, GeneralTraceabilityMatrixTest.class,
		IndividualVertexTest.class, ObjectPropertyEdgeTest.class,
		OntologyAccessorTest.class, PropertyTraceabilityMatrixTest.class,
		ROModelTest.class, DirectedROModelTest.class })
public class AllTests {

}
