/*
 * Reuses all of the styled-text rendering and streaming, changing only the accepted type, the
 * identity and the mapping used to mark up output.
 */
package org.jalnero.representationrenderer.standard;

import org.jalnero.representation.styleddocument.conversion.HtmlSourceCodeMapping;

public class StyledCodeRepresentationRenderer extends
		StyledTextRepresentationRenderer {

	public static final String ID = "org.jalnero.representationrenderer.styledcode";

	public StyledCodeRepresentationRenderer() {
		// Replaces the mapping set by the superclass constructor, which runs first, so the
		// inherited render marks up code with this mapping.
		this.mapping = new HtmlSourceCodeMapping(false);
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Styled Code";
	}

	@Override
	public boolean canRender(String representationType) {
		boolean canRender = "org.jalnero.representation.styledcode"
				.equals(representationType);
		return canRender;
	}
}
