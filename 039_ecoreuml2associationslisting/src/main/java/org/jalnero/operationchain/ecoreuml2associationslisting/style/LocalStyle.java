/*
 * Builds a fresh StyleContext on each call and adds two italic styles to it, keyed by StyleEnum
 * names and derived from the context's default style; one listing shares this context across all
 * its documents.
 */
package org.jalnero.operationchain.ecoreuml2associationslisting.style;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class LocalStyle {

	public StyleContext getStyleContext() {
		StyleContext context = new StyleContext();
		
		Style defaultStyle = context.getStyle(StyleContext.DEFAULT_STYLE);
		
		Style subsets = context.addStyle(StyleEnum.SUBSETS.getName(), defaultStyle);
		StyleConstants.setItalic(subsets, true);
		
		Style redefines = context.addStyle(StyleEnum.REDEFINES.getName(), defaultStyle);
		StyleConstants.setItalic(redefines, true);
		
		return context;
	}
}
