/*
 * Converts between encoded image bytes and BufferedImage, turning IOException into
 * IllegalArgumentException.
 */
package org.jalnero.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class ImageUtil {
	public static BufferedImage createImage(byte[] content) {
		try {
			// ImageIO.read returns null, without throwing, when no reader recognises the bytes.
			return ImageIO.read(new ByteArrayInputStream(content));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Returns the image encoded as PNG.
	 */
	public static InputStream getInputStream(BufferedImage image) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", bos);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		// The whole PNG is held in memory before the stream is returned.
		return new ByteArrayInputStream(bos.toByteArray());
	}
}
