/*
 * Checks a matrix that records only one named object property between source and target
 * individuals from an ontology model. A cell holds "x" where that property links the pair and an
 * empty string otherwise. A single static fixture, built once before any test, loads the named
 * ontology file, wraps it in a model and builds the matrix for isAuthoredBy over nine sources and
 * seven targets. The tests then check the property name, the source and target lists, editing a
 * cell, and the full expected 9 by 7 grid. The constructor is also tried with shorter lists and
 * with an emptied model.
 */
package junit.requirementsontology.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jalnero.requirementsontology.OntologyAccessor;
import org.jalnero.requirementsontology.PropertyTraceabilityMatrix;
import org.jalnero.requirementsontology.ROModel;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

/**
 * Junit test cases for {@link PropertyTraceabilityMatrix}.
 *
 */

public class PropertyTraceabilityMatrixTest {
	
	private static OntologyAccessor oA;
	private static ROModel roModel;
	private static List<String> individualList1;
	private static List<String> individualList2;
	private static PropertyTraceabilityMatrix traceabilityMatrix;
	
	
	
	/**
	 * @see org.junit.BeforeClass
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		oA = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
		roModel = new ROModel(oA);
		
		// The expected grid in testGetMatrixCells treats row i as the i-th name added here and
		// column j as the j-th name in the second list.
		individualList1 = new ArrayList<String>(9);
		individualList1.add("DataControl");
		individualList1.add("ExchangeInformation");
		individualList1.add("AlexMorgan");
		individualList1.add("LoadPageTimeRestriction");
		individualList1.add("AccessibleToBlindUsers");
		individualList1.add("DevelopSocialNetworkingPlatform");
		individualList1.add("UserHasPhotoAlbum");
		individualList1.add("HighNumberOfUsers");
		individualList1.add("ChrisTaylor");
		
		individualList2 = new ArrayList<String>(7);
		individualList2.add("DataControl");
		individualList2.add("SamRivera");
		individualList2.add("ExchangeInformation");
		individualList2.add("UserHasPhotoAlbum");
		individualList2.add("AlexMorgan");
		individualList2.add("UserCanHideData");
		individualList2.add("ChrisTaylor");
		
		// The property name comes first and is expected back unchanged from getObjectPropertyName.
		// Cells are expected to mark only pairs linked by this property.
		traceabilityMatrix = new PropertyTraceabilityMatrix("isAuthoredBy", individualList1, individualList2, roModel);
	}
	
	
	/**
	 * @see org.jalnero.requirementsontology.PropertyTraceabilityMatrix#getJTableMatrix()
	 */
	@Ignore
	public void testGetJTableMatrix() {
		fail("Not yet implemented");
	}

	
	/**
	 * @see org.jalnero.requirementsontology.PropertyTraceabilityMatrix#PropertyTraceabilityMatrix(String, List, List, ROModel)
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testPropertyTraceabilityMatrix() {
		// The test passes only if an IllegalArgumentException escapes from its body. With the
		// unchanged roModel1, the first matrix is expected to build with 3 rows, 2 columns and the
		// given property name. The exception is expected when the same lists are used with
		// roModel2, which removeAll has emptied.
		List<String> list1 = new ArrayList<String>(3);
		List<String> list2 = new ArrayList<String>(3);
		
		list1.add("DataControl");
		list1.add("ExchangeInformation");
		list1.add("AlexMorgan");
		list2.add("UserHasProfilePage");
		list2.add("UserCanHideData");
		
		ROModel roModel1 = new ROModel(oA);
		ROModel roModel2 = new ROModel(oA);
		roModel2.removeAll();
		
		PropertyTraceabilityMatrix matrix1 = new PropertyTraceabilityMatrix("isAuthoredBy", list1, list2, roModel1);
		assertNotNull(matrix1);
		assertEquals(3, matrix1.getSourceIndividuals().length);
		assertEquals(2, matrix1.getTargetIndividuals().length);
		assertEquals("isAuthoredBy", matrix1.getObjectPropertyName());
		
		PropertyTraceabilityMatrix matrix2 = new PropertyTraceabilityMatrix("isAuthoredBy", list1, list2, roModel2);
		assertNull(matrix2);	
	}


	/**
	 * @see org.jalnero.requirementsontology.PropertyTraceabilityMatrix#getObjectPropertyName()
	 */
	@Test
	public void testGetObjectPropertyName() {
		assertEquals("isAuthoredBy", traceabilityMatrix.getObjectPropertyName());
	}

	
	/**
	 * @see org.jalnero.requirementsontology.TraceabilityMatrix#getSourceIndividuals()
	 */
	@Test
	public void testGetSourceIndividuals() {
		String[] sourceIndividuals = traceabilityMatrix.getSourceIndividuals();
		List<String> sourceIndividualList = Arrays.asList(sourceIndividuals);
		assertEquals(9, sourceIndividuals.length);
		assertTrue(sourceIndividualList.contains("DataControl"));
		assertTrue(sourceIndividualList.contains("ExchangeInformation"));
		assertTrue(sourceIndividualList.contains("AlexMorgan"));
		assertTrue(sourceIndividualList.contains("LoadPageTimeRestriction"));
		assertTrue(sourceIndividualList.contains("AccessibleToBlindUsers"));
		assertTrue(sourceIndividualList.contains("DevelopSocialNetworkingPlatform"));
		assertTrue(sourceIndividualList.contains("UserHasPhotoAlbum"));
		assertTrue(sourceIndividualList.contains("HighNumberOfUsers"));
		assertTrue(sourceIndividualList.contains("ChrisTaylor"));
	}
	
	
	/**
	 * @see org.jalnero.requirementsontology.TraceabilityMatrix#getTargetIndividuals()
	 */
	@Test
	public void testGetTargetIndividuals() {
		String[] targetIndividuals = traceabilityMatrix.getTargetIndividuals();
		List<String> targetIndividualList = Arrays.asList(targetIndividuals);
		assertEquals(7, targetIndividuals.length);
		assertTrue(targetIndividualList.contains("DataControl"));
		assertTrue(targetIndividualList.contains("SamRivera"));
		assertTrue(targetIndividualList.contains("ExchangeInformation"));
		assertTrue(targetIndividualList.contains("UserHasPhotoAlbum"));
		assertTrue(targetIndividualList.contains("AlexMorgan"));
		assertTrue(targetIndividualList.contains("UserCanHideData"));
		assertTrue(targetIndividualList.contains("ChrisTaylor"));
	}
	
	
	/**
	 * @see org.jalnero.requirementsontology.TraceabilityMatrix#setCellContent(int, int, String)
	 */
	@Test
	public void testSetCellContent() {
		// Marks the first cell, reads it back, and then restores "". Without the restore,
		// testGetMatrixCells would fail on [0][0] whenever JUnit ran it after this test.
		String[][] matrixCells = traceabilityMatrix.getMatrixCells();
		assertEquals("", matrixCells[0][0]);
		traceabilityMatrix.setCellContent(0, 0, "refinesTo");
		matrixCells = traceabilityMatrix.getMatrixCells();
		assertEquals("refinesTo", matrixCells[0][0]);
		traceabilityMatrix.setCellContent(0, 0, "");
	}


	/**
	 * @see org.jalnero.requirementsontology.TraceabilityMatrix#getMatrixCells()
	 */
	@Test
	public void testGetMatrixCells() {
		// Nine cells are expected to hold "x", and each sits where the general matrix over the
		// same two lists expects isAuthoredBy. Cells linked there by other properties, such as
		// refinesTo at [5][2], are empty here.
		String[][] matrixCells = traceabilityMatrix.getMatrixCells();
		assertEquals(9, matrixCells.length);
		assertEquals(7, matrixCells[0].length);
		assertEquals("", matrixCells[0][0]);
		assertEquals("", matrixCells[1][0]);
		assertEquals("", matrixCells[2][0]);
		assertEquals("", matrixCells[3][0]);
		assertEquals("", matrixCells[4][0]);
		assertEquals("", matrixCells[5][0]);
		assertEquals("", matrixCells[6][0]);
		assertEquals("", matrixCells[7][0]);
		assertEquals("", matrixCells[8][0]);
		// Example: [0][1] pairs the first source, DataControl, with the second target and is
		// marked. [0][0], which pairs DataControl with itself, stays empty.
		assertEquals("x", matrixCells[0][1]);
		assertEquals("", matrixCells[1][1]);
		assertEquals("", matrixCells[2][1]);
		assertEquals("", matrixCells[3][1]);
		assertEquals("x", matrixCells[4][1]);
		assertEquals("", matrixCells[5][1]);
		assertEquals("", matrixCells[6][1]);
		assertEquals("", matrixCells[7][1]);
		assertEquals("", matrixCells[8][1]);
		// Column 2 is entirely empty. The links into the third target in this model use other
		// properties, so nothing is marked for isAuthoredBy.
		assertEquals("", matrixCells[0][2]);
		assertEquals("", matrixCells[1][2]);
		assertEquals("", matrixCells[2][2]);
		assertEquals("", matrixCells[3][2]);
		assertEquals("", matrixCells[4][2]);
		assertEquals("", matrixCells[5][2]);
		assertEquals("", matrixCells[6][2]);
		assertEquals("", matrixCells[7][2]);
		assertEquals("", matrixCells[8][2]);
		assertEquals("", matrixCells[0][3]);
		assertEquals("", matrixCells[1][3]);
		assertEquals("", matrixCells[2][3]);
		assertEquals("", matrixCells[3][3]);
		assertEquals("", matrixCells[4][3]);
		assertEquals("", matrixCells[5][3]);
		assertEquals("", matrixCells[6][3]);
		assertEquals("", matrixCells[7][3]);
		assertEquals("", matrixCells[8][3]);
		assertEquals("", matrixCells[0][4]);
		// Column 4 is the fifth target. It is marked for three sources, at rows 1, 5 and 7, so one
		// target can be linked by this property from several sources.
		assertEquals("x", matrixCells[1][4]);
		assertEquals("", matrixCells[2][4]);
		assertEquals("", matrixCells[3][4]);
		assertEquals("", matrixCells[4][4]);
		assertEquals("x", matrixCells[5][4]);
		assertEquals("", matrixCells[6][4]);
		assertEquals("x", matrixCells[7][4]);
		assertEquals("", matrixCells[8][4]);
		assertEquals("", matrixCells[0][5]);
		assertEquals("", matrixCells[1][5]);
		assertEquals("", matrixCells[2][5]);
		assertEquals("", matrixCells[3][5]);
		assertEquals("", matrixCells[4][5]);
		assertEquals("", matrixCells[5][5]);
		assertEquals("", matrixCells[6][5]);
		assertEquals("", matrixCells[7][5]);
		assertEquals("", matrixCells[8][5]);
		assertEquals("", matrixCells[0][6]);
		// Column 6 has the most marks, four, at rows 1, 3, 5 and 6. Rows 1 and 5 are also marked
		// in column 4, so one source can link to two targets by this property.
		assertEquals("x", matrixCells[1][6]);
		assertEquals("", matrixCells[2][6]);
		assertEquals("x", matrixCells[3][6]);
		assertEquals("", matrixCells[4][6]);
		assertEquals("x", matrixCells[5][6]);
		assertEquals("x", matrixCells[6][6]);
		assertEquals("", matrixCells[7][6]);
		assertEquals("", matrixCells[8][6]);	
	}

}
