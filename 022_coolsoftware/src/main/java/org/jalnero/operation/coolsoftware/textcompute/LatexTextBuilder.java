/*
 * Base class with helpers the builders share: a heading in the PARAGRAPH_HEADING style, a plain
 * newline document, and the text form of EMF multiplicity bounds.
 */
package org.jalnero.operation.coolsoftware.textcompute;

import javax.swing.text.StyleContext;

import org.jalnero.representation.styleddocument.data.ContentSequence;
import org.jalnero.representation.styleddocument.data.StyleEnum;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.util.StyledDocumentUtil;

public class LatexTextBuilder {
	
	/**
	 * The style name passed to add matches one registered in the fresh LocalStyle context.
	 */
	protected void addHeading(ContentSequence contentSequence, String string) {
		StyleContext context = new LocalStyle().getStyleContext();
		TokenizedStyledDocument tsd = new TokenizedStyledDocument(context);
		StyledDocumentUtil.add(tsd, string, StyleEnum.PARAGRAPH_HEADING.getName());
		contentSequence.addDocumentContent(tsd);
	}

	protected void addLineBreak(ContentSequence contentSequence) {
		TokenizedStyledDocument doc = null;
		doc = new TokenizedStyledDocument();
		StyledDocumentUtil.add(doc, "\n");
		contentSequence.addDocumentContent(doc);
	}

	/**
	 * EMF uses -1 for an unbounded multiplicity. For example, (1,1) gives "[1]", (-1,-1) gives
	 * "[*]", (0,-1) gives "[0..*]", and (2,5) gives "[2..5]".
	 */
	protected String getBoundString(int lower, int upper) {
		if (lower == upper) {
			if (lower == -1) {
				return "[*]";
			} else {
				return new StringBuilder("[").append(lower).append("]").toString();
			}
		} 
		if (upper == -1) {
			return new StringBuilder("[").append(lower).append("..*]").toString();
		}
		return new StringBuilder("[").append(lower).append("..").append(upper).append("]").toString();
	}

}
