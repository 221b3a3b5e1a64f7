package org.jalnero.representation.image;

import java.awt.image.BufferedImage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

/**
 * Converts SWT image data into AWT images.
 */
public class ImageConverter {

	/**
	 * Copies the image pixel by pixel; the alpha channel, a transparent pixel value or a
	 * transparency mask of the data become transparent pixels of the result.
	 */
	public static BufferedImage convertToAWT(ImageData data) {
		PaletteData palette = data.palette;
		ImageData mask = data.maskData != null ? data.getTransparencyMask() : null;
		BufferedImage image = new BufferedImage(data.width, data.height, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < data.height; y++) {
			for (int x = 0; x < data.width; x++) {
				int pixel = data.getPixel(x, y);
				RGB rgb = palette.getRGB(pixel);
				int alpha = data.getAlpha(x, y);
				if (pixel == data.transparentPixel || (mask != null && mask.getPixel(x, y) == 0)) {
					alpha = 0;
				}
				image.setRGB(x, y, alpha << 24 | rgb.red << 16 | rgb.green << 8 | rgb.blue);
			}
		}
		return image;
	}
}
