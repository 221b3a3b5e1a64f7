package org.jalnero.operationchain.ecoreuml2generalizationslisting.style;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class LocalStyle {

	/**
	 * Note: if you add new styles, please also add them to {@link StyleEnum}
	 */
	public StyleContext getStyleContext() {
		StyleContext context = new StyleContext();

		Style defaultStyle = context.getStyle("default");

		Style subsets = context.addStyle(StyleEnum.SUBSETS.getName(), defaultStyle);
		StyleConstants.setItalic(subsets, true);

		Style redefines = context.addStyle(StyleEnum.REDEFINES.getName(), defaultStyle);
		StyleConstants.setItalic(redefines, true);
		return context;
	}
}
