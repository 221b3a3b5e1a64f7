/*
 * Runs three requirements operation chains (matrix, graph and individual data) against one
 * in-memory ontology artifact and checks their results cell by cell or pixel by pixel. Each test
 * builds a fresh chain, some edit the configuration at index 1 of its chain configurations, and
 * then each calls executeOperations with the shared proxy artifact, which serves the ontology text
 * as its content. One test also opens an SWT shell, so it needs a display.
 */
package org.jalnero.operationchain;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.jalnero.operation.Ontology2IndividualDataConfiguration;
import org.jalnero.operation.Ontology2MatrixConfiguration;
import org.jalnero.operation.Ontology2RequirementsGraphConfiguration;
import org.jalnero.operation.gui.Ontology2RequirementsGraphOperationGui;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.representation.table.TableRepresentation;
import org.jalnero.representation.table.data.Table;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * Runs the requirements ontology chains on a small ontology: a goal refined into two
 * requirements that conflict with each other.
 */
public class RequirementsOntologyChainsTest {

	/**
	 * Ontology in OWL functional syntax: one goal refined into two requirements, a symmetric
	 * conflict between those requirements, one stakeholder linked to the goal by an authorship
	 * property and one string ID, so four named individuals in all.
	 */
	private static final String ONTOLOGY = "Prefix(:=<http://example.org/ro#>)\n"
			+ "Prefix(xsd:=<http://www.w3.org/2001/XMLSchema#>)\n"
			+ "Ontology(<http://example.org/ro>\n"
			+ " SubClassOf(:Goal :RequirementArtifact)\n"
			+ " SubClassOf(:Requirement :RequirementArtifact)\n"
			+ " SubClassOf(:Goal ObjectSomeValuesFrom(:refinesTo :Requirement))\n"
			+ " SymmetricObjectProperty(:isInConflictWith)\n"
			+ " DataPropertyRange(:hasID xsd:string)\n"
			+ " ClassAssertion(:Goal :FastSearch)\n"
			+ " ClassAssertion(:Requirement :IndexAllPages)\n"
			+ " ClassAssertion(:Requirement :LowMemoryUse)\n"
			+ " ClassAssertion(:Stakeholder :Ann)\n"
			+ " ObjectPropertyAssertion(:refinesTo :FastSearch :IndexAllPages)\n"
			+ " ObjectPropertyAssertion(:refinesTo :FastSearch :LowMemoryUse)\n"
			+ " ObjectPropertyAssertion(:isInConflictWith :IndexAllPages :LowMemoryUse)\n"
			+ " ObjectPropertyAssertion(:isAuthoredBy :FastSearch :Ann)\n"
			+ " DataPropertyAssertion(:hasID :IndexAllPages \"R1\"^^xsd:string)\n"
			+ ")\n";

	/**
	 * Dynamic proxy implementing Artifact with no repository behind it; the handler below decides
	 * every answer by method name alone.
	 */
	private final Artifact artifact = (Artifact) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { Artifact.class }, (proxy, method, args) -> {
				if (method.getName().equals("getArtifactContent")) {
					// The content is the ontology text encoded as UTF-8; the checked encoding
					// exception is allowed because the invocation handler may throw any Throwable.
					return ONTOLOGY.getBytes("UTF-8");
				}
				// The latest revision is always 1, and any other Artifact method answers null.
				return method.getName().equals("getLatestRevision") ? Integer.valueOf(1) : null;
			});

	@Test
	public void matrixShowsTheObjectPropertiesBetweenSourcesAndTargets() {
		RequirementsOntology2MatrixOperationChain chain = new RequirementsOntology2MatrixOperationChain();
		// The chain's configuration at index 1 is cast to the matrix configuration and edited in
		// place, and the later executeOperations call reads these edits.
		Ontology2MatrixConfiguration config = (Ontology2MatrixConfiguration) chain.getChainConfigurations().getConfiguration(1);
		config.setSourceIndividuals(Arrays.asList("FastSearch", "IndexAllPages"));
		config.setTargetIndividuals(Arrays.asList("IndexAllPages", "LowMemoryUse"));

		Table table = ((TableRepresentation) chain.executeOperations(artifact)).getTable();

		// One header row plus one row per source individual: 1 + 2 = 3.
		assertEquals(3, table.getRowCount());
		// Row 1 holds the target names; column 3 is the second target because column 1 holds the
		// source names.
		assertEquals("LowMemoryUse", table.getTableCell(1, 3).getText());
		assertEquals("FastSearch", table.getTableCell(2, 1).getText());
		assertEquals("refinesTo", table.getTableCell(2, 2).getText());
		assertEquals("refinesTo", table.getTableCell(2, 3).getText());
		// IndexAllPages has no asserted property to itself, so that cell is empty, while row 3,
		// column 3 shows its conflict with LowMemoryUse.
		assertEquals("", table.getTableCell(3, 2).getText());
		assertEquals("isInConflictWith", table.getTableCell(3, 3).getText());
	}

	@Test
	public void unconfiguredMatrixTracesAllIndividuals() {
		RequirementsOntology2MatrixOperationChain chain = new RequirementsOntology2MatrixOperationChain();
		Table table = ((TableRepresentation) chain.executeOperations(artifact)).getTable();
		// With no chosen individuals all four named individuals are traced, giving 1 + 4 = 5 rows,
		// and the authorship assertion shows up alongside the refinement and conflict ones.
		assertEquals(5, table.getRowCount());
		assertEquals("isAuthoredBy", table.getTableCell(3, 2).getText());
	}

	@Test
	public void graphDrawsTheRefinementTree() {
		RequirementsOntology2RequirementsGraphOperationChain chain = new RequirementsOntology2RequirementsGraphOperationChain();
		BufferedImage image = ((BufferedImageRepresentation) chain.executeOperations(artifact)).getImage();
		assertEquals(1000, image.getWidth());
		boolean drawn = false;
		for (int x = 0; x < image.getWidth() && !drawn; x++) {
			for (int y = 0; y < image.getHeight() && !drawn; y++) {
				// Masking with 0xffffff drops the alpha byte, so any pixel whose colour is not
				// pure white counts as drawn; both loops stop at the first such pixel.
				drawn = (image.getRGB(x, y) & 0xffffff) != 0xffffff;
			}
		}
		assertEquals(true, drawn);
	}

	/**
	 * Needs a display.
	 */
	@Test
	public void graphGuiKeepsTheChosenIndividuals() {
		RequirementsOntology2RequirementsGraphOperationChain chain = new RequirementsOntology2RequirementsGraphOperationChain();
		Ontology2RequirementsGraphConfiguration config = (Ontology2RequirementsGraphConfiguration) chain.getChainConfigurations().getConfiguration(1);
		config.setIndividuals(Arrays.asList("FastSearch", "IndexAllPages"));
		// Display.getDefault creates the display on first use, which fails where no display is
		// available.
		Shell shell = new Shell(Display.getDefault());
		try {
			Ontology2RequirementsGraphOperationGui gui = new Ontology2RequirementsGraphOperationGui();
			gui.createGuiComposite(shell);
			// The GUI is initialised with the configuration, the artifact and the representation
			// returned by executeOperations(artifact, 1).
			gui.initializeGui(config, artifact, chain.executeOperations(artifact, 1));

			// Initialising the GUI must not replace the individuals that were set on the
			// configuration beforehand.
			assertEquals(Arrays.asList("FastSearch", "IndexAllPages"), config.getIndividuals());
		} finally {
			// Disposing in finally frees the shell even when an assertion fails.
			shell.dispose();
		}
	}

	@Test
	public void individualDataTableDescribesTheChosenIndividual() {
		RequirementsOntology2IndividualDataOperationChain chain = new RequirementsOntology2IndividualDataOperationChain();
		Ontology2IndividualDataConfiguration config = (Ontology2IndividualDataConfiguration) chain.getChainConfigurations().getConfiguration(1);
		config.setIndividual("IndexAllPages");
		Table table = ((TableRepresentation) chain.executeOperations(artifact)).getTable();

		// Row 1, column 2 holds the individual's name and row 2, column 2 holds its class.
		assertEquals("IndexAllPages", table.getTableCell(1, 2).getText());
		assertEquals("Requirement", table.getTableCell(2, 2).getText());

		// The same chain runs again after the configuration changes, so the chosen individual is
		// read on each execution; an unknown name yields a table whose first cell reads Empty.
		config.setIndividual("NoSuchIndividual");
		table = ((TableRepresentation) chain.executeOperations(artifact)).getTable();
		assertEquals("Empty", table.getTableCell(1, 1).getText());
	}
}
