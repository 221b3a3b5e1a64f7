/*
 * A styled text representation for tokenized code that keeps one TokenizedStyledDocument through
 * its parent and compares by that document.
 */
package org.jalnero.representation.styleddocument;

import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;

public class StyledCodeRepresentation extends StyledTextRepresentation {
	
	public static final String TYPE="org.jalnero.representation.styledcode";

	public StyledCodeRepresentation(TokenizedStyledDocument doc) {
		super(doc);
	}

	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public boolean equals(Object o){
		// Only another StyledCodeRepresentation can be equal, and the two documents decide the
		// result.
		if (o instanceof StyledCodeRepresentation){
			final StyledCodeRepresentation scr = (StyledCodeRepresentation) o;
			final TokenizedStyledDocument doc2 = scr.getStyledDocument();
			final TokenizedStyledDocument doc1 = this.getStyledDocument();
			final boolean equals = doc1.equals(doc2);
			return equals;
		}
		return false;
	}
}
