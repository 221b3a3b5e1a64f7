// Replacement for the office-access library (NOA): an image and the size and placement of its graphic object.
package ag.ion.noa.graphic;

import ag.ion.noa.NOAException;

import com.sun.star.text.TextContentAnchorType;

import java.io.IOException;
import java.io.InputStream;

public class GraphicInfo {

	/** Screen resolution that pixel sizes are read in. */
	private static final double PIXELS_PER_INCH = 96;

	private byte[] data;
	private int width;
	private int height;
	private short verticalAlignment;
	private short horizontalAlignment;
	private TextContentAnchorType anchor;

	/**
	 * Reads the image data from the stream.
	 *
	 * @param width in pixels if widthPixel is set, else in 1/100 mm
	 * @param height in pixels if heightPixel is set, else in 1/100 mm
	 * @param verticalAlignment a com.sun.star.text.VertOrientation constant
	 * @param horizontalAlignment a com.sun.star.text.HoriOrientation constant
	 */
	public GraphicInfo(InputStream inputStream, int width, boolean widthPixel, int height, boolean heightPixel,
			short verticalAlignment, short horizontalAlignment, TextContentAnchorType anchor) throws NOAException {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("The size of a graphic must be positive: " + width + "x" + height);
		}
		try {
			data = inputStream.readAllBytes();
		} catch (IOException e) {
			throw new NOAException(e);
		}
		this.width = widthPixel ? pixelsToHundredthMM(width) : width;
		this.height = heightPixel ? pixelsToHundredthMM(height) : height;
		this.verticalAlignment = verticalAlignment;
		this.horizontalAlignment = horizontalAlignment;
		this.anchor = anchor;
	}

	static int pixelsToHundredthMM(int pixels) {
		return (int) Math.round(pixels * 2540 / PIXELS_PER_INCH);
	}

	public byte[] getData() {
		return data;
	}

	/** In 1/100 mm. */
	public int getWidth() {
		return width;
	}

	/** In 1/100 mm. */
	public int getHeight() {
		return height;
	}

	public short getVerticalAlignment() {
		return verticalAlignment;
	}

	public short getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public TextContentAnchorType getAnchor() {
		return anchor;
	}
}
