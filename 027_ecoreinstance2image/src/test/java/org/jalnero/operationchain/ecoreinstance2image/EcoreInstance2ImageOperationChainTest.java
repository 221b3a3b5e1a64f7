/*
 * Checks that the image chain draws the library model and that choosing an object expands it. A
 * run with the default configuration and a run with Person chosen are compared by height. The
 * expanded picture is also scanned for a dark pixel, to show that a tree was drawn and not just a
 * blank image of some size.
 */
package org.jalnero.operationchain.ecoreinstance2image;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Collections;

import org.jalnero.operation.ecoreinstance2image.EcoreInstance2ImageConfiguration;
import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.ecore.EcoreInstanceArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Needs a display.
 */
public class EcoreInstance2ImageOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void photographsTheExpandedModelTree() {
		// Creates the default display on this thread before the chain runs, since the chain draws
		// on the UI thread.
		Display.getDefault();
		Artifact artifact = TestArtifacts.create(new EcoreInstanceArtifactType(), temp.getRoot(),
				TestArtifacts.getTestFile("library.ecore"));
		EcoreInstance2ImageOperationChain chain = new EcoreInstance2ImageOperationChain();
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));
		BufferedImage closed = ((BufferedImageRepresentation) chain.executeOperations(artifact)).getImage();

		// Person comes from a separate load of the same file, not from the artifact, so the larger
		// expanded image shows that the configuration matches it against the chain's own load.
		EObject person = EcoreUtil.loadEcoreModel(TestArtifacts.getTestFile("library.ecore")).eContents().get(0);
		((EcoreInstance2ImageConfiguration) chain.getChainConfigurations().getConfiguration(1))
				.setEObjects(Collections.singletonList(person));
		BufferedImage expanded = ((BufferedImageRepresentation) chain.executeOperations(artifact)).getImage();

		assertTrue(closed.getWidth() > 0 && closed.getHeight() > 0);
		// the expanded class Person shows its two attributes below it
		assertTrue(expanded.getHeight() > closed.getHeight());
		// the tree is really drawn, not a blank picture of its size
		assertTrue(hasDarkPixel(expanded));
	}

	private static boolean hasDarkPixel(BufferedImage image) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// getRGB returns packed ARGB, so masking with 0xff keeps the blue channel. White,
				// 0xFFFFFFFF, gives 255 and is not dark; black, 0xFF000000, gives 0 and is.
				if ((image.getRGB(x, y) & 0xff) < 128) {
					return true;
				}
			}
		}
		return false;
	}
}
