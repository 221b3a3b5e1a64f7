/*
 * Turns a definition listing into an HTML dl string: render walks the listing's term list in
 * order, looks up each term's explanation in the listing's map, and wraps the pair in dt and dd
 * using one HTML text mapping. getInputStream calls render and wraps the resulting bytes in a
 * buffered in-memory stream.
 */
package org.jalnero.representationrenderer.standard;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.styleddocument.StyledDefinitionListingRepresentation;
import org.jalnero.representation.styleddocument.conversion.HtmlTextMapping;
import org.jalnero.representation.styleddocument.data.DefinitionListing;
import org.jalnero.representation.styleddocument.data.DocumentContent;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.representationrenderer.RepresentationRenderer;

public class StyledTextDefinitionListingRepresenationRenderer implements
		RepresentationRenderer {

	public static final String ID = "org.jalnero.representationrenderer.definitionlisting.styledtext";
	/**
	 * Created once in the constructor and reused for both terms and explanations in every render
	 * call.
	 */
	private HtmlTextMapping mapping;

	public StyledTextDefinitionListingRepresenationRenderer() {
		this.mapping = new HtmlTextMapping(false);
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getDescription() {
		return "Definition Listing";
	}

	@Override
	public boolean canRender(String representationType) {
		boolean canRender = "org.jalnero.representation.styleddocumentdefinitionlisting"
				.equals(representationType);
		return canRender;
	}

	@Override
	public String render(ArtifactRepresentation representation) {

		StyledDefinitionListingRepresentation listingRep = (StyledDefinitionListingRepresentation) representation;

		DefinitionListing listing = listingRep.getListing();
		// Output order follows this list, not the map; a term listed twice is rendered twice.
		List<TokenizedStyledDocument> terms = listing.getTerms();
		Map<TokenizedStyledDocument, DocumentContent> termExplanationMap = listing
				.getMapping();
		// An empty term list, or one where no explanation is styled text, still yields
		// "<dl></dl>".
		String htmlString = "<dl>";

		for (TokenizedStyledDocument term : terms) {
			// A term absent from the map yields null, which fails the instanceof test below, so
			// that term is skipped without any output.
			DocumentContent dc = termExplanationMap.get(term);

			// only terms explained by styled text are rendered
			if (dc instanceof TokenizedStyledDocument) {
				TokenizedStyledDocument expl = (TokenizedStyledDocument) dc;
				htmlString += "<dt>";
				htmlString += term.getMarkedUpText(mapping);
				htmlString += "</dt>";
				htmlString += "<dd>";
				htmlString += expl.getMarkedUpText(mapping);
				htmlString += "</dd>";
			}
		}
		htmlString += "</dl>";
		return htmlString;
	}

	@Override
	public InputStream getInputStream(ArtifactRepresentation representation) {
		String text = render(representation);

		// Encodes with the platform default charset, so non-ASCII markup depends on the JVM
		// settings.
		byte[] bytes = text.getBytes();
		InputStream is = new ByteArrayInputStream(bytes);
		BufferedInputStream bis = new BufferedInputStream(is);
		return bis;
	}

}
