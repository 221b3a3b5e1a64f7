/*
 * Renders a styled text representation to a marked-up string by asking its tokenized document to
 * mark itself up through the mapping field, then offers the same string as a buffered byte stream.
 * A subclass changes the output by putting another mapping into the protected field.
 */
package org.jalnero.representationrenderer.standard;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.styleddocument.StyledTextRepresentation;
import org.jalnero.representation.styleddocument.conversion.HtmlTextMapping;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.representationrenderer.RepresentationRenderer;

public class StyledTextRepresentationRenderer implements RepresentationRenderer {

	public static final String ID = "org.jalnero.representationrenderer.styledtext";
	/**
	 * Protected so a subclass constructor can replace it after this constructor has set the
	 * default.
	 */
	protected HtmlTextMapping mapping;

	public StyledTextRepresentationRenderer() {
		this.mapping = new HtmlTextMapping(false);
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Styled Text";
	}

	@Override
	public boolean canRender(String representationType) {
		boolean canRender = "org.jalnero.representation.styledtext"
				.equals(representationType);
		return canRender;
	}

	@Override
	public String render(ArtifactRepresentation representation) {
		// Other representation classes throw ClassCastException here.
		StyledTextRepresentation styledTextRep = (StyledTextRepresentation) representation;

		TokenizedStyledDocument styledDoc = styledTextRep.getStyledDocument();
		String htmlString = styledDoc.getMarkedUpText(mapping);
		return htmlString;
	}

	@Override
	public InputStream getInputStream(ArtifactRepresentation representation) {
		String text = render(representation);

		// getBytes uses the platform default charset; the stream is built anew on each call and
		// holds the whole rendered text in memory.
		byte[] bytes = text.getBytes();
		InputStream is = new ByteArrayInputStream(bytes);
		BufferedInputStream bis = new BufferedInputStream(is);
		return bis;
	}

}
