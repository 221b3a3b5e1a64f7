/*
 * Checks the Ecore-diagram-to-image chain and its diagram chooser GUI. The first test builds a
 * diagram artifact in a temporary folder from test files, runs the chain and checks the image's
 * size range and that it is not blank. The second builds two named diagrams in one resource and
 * checks that the GUI leaves the configured diagram id unchanged after initialization.
 */
package org.jalnero.operationchain.ecorediag2image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jalnero.operation.ecorediag2image.EcoreDiag2ImageConfiguration;
import org.jalnero.operation.ecorediag2image.gui.EcoreDiag2ImageOperationGui;
import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecorediag.EcoreDiagramArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.ecorediag.EcoreDiagRepresentation;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Needs a display (the diagram is loaded and drawn on the UI thread).
 */
public class EcoreDiagram2ImageOperationChainTest {

	/**
	 * Gives each test a fresh folder for the artifact files, deleted after the test.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The EMF resource factories must be registered before any diagram or model file is loaded.
	 */
	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void drawsTheDiagramOfTwoClasses() {
		EcoreDiagram2ImageOperationChain chain = new EcoreDiagram2ImageOperationChain();
		Artifact artifact = TestArtifacts.create(new EcoreDiagramArtifactType(), temp.getRoot(),
				TestArtifacts.getTestFile("library.ecorediag"), TestArtifacts.getTestFile("library.ecore"));
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		BufferedImage image = ((BufferedImageRepresentation) chain.executeOperations(artifact)).getImage();

		assertNotNull(image);
		// the Person box ends at x 190, the Author box starts at y 200
		assertTrue(image.getWidth() > 190 && image.getWidth() < 400);
		// Height must pass the Author box's top at y 200 and stay below 400, so the image is
		// cropped to the diagram rather than a large canvas.
		assertTrue(image.getHeight() > 220 && image.getHeight() < 400);
		int dark = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// The lowest byte of the packed RGB value is the blue channel; a value below 128
				// counts the pixel as dark.
				if ((image.getRGB(x, y) & 0xff) < 128) {
					dark++;
				}
			}
		}
		// Requiring over 200 dark pixels rules out an image of only background.
		assertTrue("blank image", dark > 200);
	}

	@Test
	public void diagramGuiKeepsTheChosenDiagram() {
		XMIResourceImpl resource = new XMIResourceImpl();
		List<Diagram> diagrams = new LinkedList<Diagram>();
		for (String id : new String[] { "first", "second" }) {
			Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
			diagram.setName(id);
			resource.getContents().add(diagram);
			// Gives each diagram an XMI id equal to its name, which the configuration refers to.
			resource.setID(diagram, id);
			diagrams.add(diagram);
		}
		EcoreDiag2ImageConfiguration config = new EcoreDiag2ImageConfiguration();
		// Selects the second diagram, so keeping the first list entry by default would fail the
		// check.
		config.setDiagramId("second");
		// The GUI widgets need a parent shell on the default display.
		Shell shell = new Shell(Display.getDefault());
		try {
			EcoreDiag2ImageOperationGui gui = new EcoreDiag2ImageOperationGui();
			gui.createGuiComposite(shell);
			gui.initializeGui(config, null, new EcoreDiagRepresentation(diagrams));

			assertEquals("second", config.getDiagramId());
		} finally {
			// Disposing the shell releases its widgets even when the assertion fails.
			shell.dispose();
		}
	}
}
