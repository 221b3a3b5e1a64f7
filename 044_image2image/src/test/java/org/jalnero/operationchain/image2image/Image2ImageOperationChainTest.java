/*
 * Writes a 30 by 20 RGB PNG with one red pixel into a temporary folder, wraps the file as an image
 * artifact and runs the image-to-image chain on it. The test checks that the chain accepts the
 * artifact type and that the final image keeps both its size and its pixel values.
 */
package org.jalnero.operationchain.image2image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.artifacttype.image.ImageArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representation.image.BufferedImageRepresentation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Image2ImageOperationChainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void readsThePngOfTheArtifact() throws Exception {
		BufferedImage png = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		// The single red pixel at (3, 4) and the untouched pixel at (0, 0) show whether pixel
		// data, and not only the dimensions, survive the chain.
		png.setRGB(3, 4, Color.RED.getRGB());
		File file = temp.newFile("picture.png");
		ImageIO.write(png, "png", file);
		Image2ImageOperationChain chain = new Image2ImageOperationChain();
		Artifact artifact = TestArtifacts.create(new ImageArtifactType(), temp.getRoot(), file);
		assertTrue(chain.isValidInputArtifactType(artifact.getArtifactType()));

		// The cast expects the chain's final representation to be a buffered image; any other
		// result fails the test with a ClassCastException.
		BufferedImage image = ((BufferedImageRepresentation) chain.executeOperations(artifact)).getImage();

		assertEquals(30, image.getWidth());
		assertEquals(20, image.getHeight());
		assertEquals(Color.RED.getRGB(), image.getRGB(3, 4));
		// A new TYPE_INT_RGB image starts with all pixels zero, so an unset pixel reads back as
		// black.
		assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 0));
	}
}
