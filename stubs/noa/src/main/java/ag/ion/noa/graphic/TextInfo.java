// Replacement for the office-access library (NOA): the properties of a text frame to be made.
package ag.ion.noa.graphic;

import com.sun.star.text.TextContentAnchorType;

public class TextInfo {

	private String name;
	private short verticalAlignment;
	private short horizontalAlignment;
	private int width;
	private boolean autoWidth;
	private int height;
	private boolean autoHeight;
	private int backColor;
	private TextContentAnchorType anchor;

	/**
	 * @param verticalAlignment a com.sun.star.text.VertOrientation constant
	 * @param horizontalAlignment a com.sun.star.text.HoriOrientation constant
	 * @param width the (minimum) width, in pixels if widthPixel is set, else in 1/100 mm
	 * @param autoWidth whether the width grows with the content
	 * @param height the (minimum) height, in pixels if heightPixel is set, else in 1/100 mm
	 * @param autoHeight whether the height grows with the content
	 * @param backColor the RGB background colour, or -1 for none
	 */
	public TextInfo(String name, short verticalAlignment, short horizontalAlignment, int width,
			boolean widthPixel, boolean autoWidth, int height, boolean heightPixel, boolean autoHeight,
			int backColor, TextContentAnchorType anchor) {
		this.name = name;
		this.verticalAlignment = verticalAlignment;
		this.horizontalAlignment = horizontalAlignment;
		this.width = widthPixel ? GraphicInfo.pixelsToHundredthMM(width) : width;
		this.autoWidth = autoWidth;
		this.height = heightPixel ? GraphicInfo.pixelsToHundredthMM(height) : height;
		this.autoHeight = autoHeight;
		this.backColor = backColor;
		this.anchor = anchor;
	}

	public String getName() {
		return name;
	}

	public short getVerticalAlignment() {
		return verticalAlignment;
	}

	public short getHorizontalAlignment() {
		return horizontalAlignment;
	}

	/** In 1/100 mm. */
	public int getWidth() {
		return width;
	}

	public boolean isAutoWidth() {
		return autoWidth;
	}

	/** In 1/100 mm. */
	public int getHeight() {
		return height;
	}

	public boolean isAutoHeight() {
		return autoHeight;
	}

	public int getBackColor() {
		return backColor;
	}

	public TextContentAnchorType getAnchor() {
		return anchor;
	}
}
