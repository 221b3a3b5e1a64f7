/*
 * Builds a fresh Swing StyleContext on each call, adding the PARAGRAPH_HEADING and CODE style
 * names as children of its default style.
 */
package org.jalnero.operation.coolsoftware.textcompute;

import javax.swing.text.Style;
import javax.swing.text.StyleContext;

import org.jalnero.representation.styleddocument.data.StyleEnum;

public class LocalStyle {

	public StyleContext getStyleContext() {
		StyleContext context = new StyleContext();
		Style defaultStyle = context.getStyle("default");
		context.addStyle(StyleEnum.PARAGRAPH_HEADING.getName(), defaultStyle);
		context.addStyle(StyleEnum.CODE.getName(), defaultStyle);
		return context;
	}

}
