/*
 * Run of text with one Swing Style and a start offset, with helpers that read its formatting from
 * that style. The constructor turns each CRLF into LF, so lengths and end offsets count the
 * shortened text. Equality uses offset, text and the bold, italic, underline and strike-through
 * flags, but not font or color. hashCode uses only the text, which equal tokens share.
 */
package org.jalnero.representation.styleddocument.data;

import java.awt.Color;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class StyledToken {
	private int offset;
	private String text;
	private Style style;

	public StyledToken(String text, int offset, Style style) {
		this.text = text.replaceAll("\r\n", "\n");
		this.offset = offset;
		this.style = style;
	}

	public int getOffset() {
		return offset;
	}

	public int getEndOffset() {
		return offset + text.length();
	}

	public String getText() {
		return text;
	}

	/**
	 * Empty text also counts as whitespace.
	 */
	public boolean isWhitespace() {
		return text.matches("\\s*");
	}

	public Style getStyle() {
		return style;
	}

	/**
	 * A flag counts as set when its attribute is present and not Boolean false; an absent
	 * attribute means unset.
	 */
	public boolean isBold() {
		Object isBold = style.getAttribute(StyleConstants.Bold);
		return isBold != null && !isBold.equals(false);
	}

	public boolean isItalic() {
		Object isItalic = style.getAttribute(StyleConstants.Italic);
		return isItalic != null && !isItalic.equals(false);
	}

	public boolean isUnderlined() {
		Object isUnderlined = style.getAttribute(StyleConstants.Underline);
		return isUnderlined != null && !isUnderlined.equals(false);
	}

	public boolean isStrikeThrough() {
		Object isStrikeThrough = style
				.getAttribute(StyleConstants.StrikeThrough);
		return isStrikeThrough != null && !isStrikeThrough.equals(false);
	}

	/**
	 * Null when the style has no font family.
	 */
	public String getFontFamily() {
		Object ff = style.getAttribute(StyleConstants.FontFamily);
		return (String) ff;
	}

	public Color getColor() {
		Object color = style.getAttribute(StyleConstants.Foreground);
		if (color == null) {
			return Color.BLACK;
		} else {
			return (Color) color;
		}
	}

	private String getShortColorRepresentation() {
		Color color = getColor();
		return "<" + color.getRed() + "," + color.getGreen() + ","
				+ color.getBlue() + ">";
	}

	/**
	 * Whitespace tokens print as an empty string; others print like abc: "Serif" color<0,0,0>
	 * [bold], with no strike-through marker.
	 */
	public String toString() {
		if (isWhitespace()) {
			return "";
		} else {
			return this.text + ": \"" + getFontFamily() + "\" color"
					+ getShortColorRepresentation() + " "
					+ (isBold() ? "[bold]" : "") + (isItalic() ? "[italic]" : "")
					+ (isUnderlined() ? "[underlined]" : "");
		}
	}

	public boolean equals(Object o) {
		boolean equals = false;

		if (o instanceof StyledToken) {
			StyledToken t2 = (StyledToken) o;
			equals = getOffset() == t2.getOffset()
					&& getEndOffset() == t2.getEndOffset()
					&& getText().equals(t2.getText())
					&& isBold() == t2.isBold()
					&& isItalic() == t2.isItalic()
					&& isStrikeThrough() == t2.isStrikeThrough()
					&& isUnderlined() == t2.isUnderlined();
		}

		return equals;
	}

	public int hashCode() {
		return getText().hashCode();
	}
}
