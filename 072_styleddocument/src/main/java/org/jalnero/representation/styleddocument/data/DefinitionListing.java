/*
 * Definition list of styled terms, each mapped to an explanation, with a styled message for the
 * empty case. Terms keep their order in a list, while a hash map keyed by the term documents finds
 * the explanations; addDefinition fills both. Lookup and equality go through
 * TokenizedStyledDocument equality, so an equal term built separately finds the same explanation.
 */
package org.jalnero.representation.styleddocument.data;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;

public class DefinitionListing implements Listing {
	private List<TokenizedStyledDocument> terms = new LinkedList<TokenizedStyledDocument>();
	private Map<TokenizedStyledDocument, DocumentContent> mapping = new HashMap<TokenizedStyledDocument, DocumentContent>();
	private TokenizedStyledDocument emptyListingMessage;

	public DefinitionListing() {
		this("");
	}

	public DefinitionListing(String emptyListingMessage) {
		this(createMessage(emptyListingMessage));
	}

	/**
	 * Appends the text in the document's style named default; if insertion fails it prints the
	 * trace and returns null. An empty string leaves the document with no token lines.
	 */
	private static TokenizedStyledDocument createMessage(String string) {
		TokenizedStyledDocument doc = new TokenizedStyledDocument();
		Style style = doc.getStyle("default");
		try {
			doc.insertString(doc.getLength(), string, style);
			return doc;
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return null;
	}

	public DefinitionListing(TokenizedStyledDocument emptyListingMessage) {
		this.emptyListingMessage = emptyListingMessage;
	}

	/**
	 * A repeated term is listed twice but its map entry is overwritten, so both entries yield the
	 * later explanation.
	 */
	public void addDefinition(TokenizedStyledDocument term,
			DocumentContent explanation) {
		terms.add(term);
		mapping.put(term, explanation);
	}

	/**
	 * getTerms and getMapping return new collections, but the term documents in them are shared.
	 */
	public List<TokenizedStyledDocument> getTerms() {
		return new LinkedList<TokenizedStyledDocument>(terms);
	}

	public Map<TokenizedStyledDocument, DocumentContent> getMapping() {
		return new HashMap<TokenizedStyledDocument, DocumentContent>(mapping);
	}

	public DocumentContent getExplanation(TokenizedStyledDocument term) {
		DocumentContent explanation = mapping.get(term);
		return explanation;
	}

	public boolean isEmpty() {
		return terms.isEmpty();
	}

	public TokenizedStyledDocument getEmptyListingMessage() {
		return emptyListingMessage;
	}

	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof DefinitionListing) {
			DefinitionListing dl = (DefinitionListing) o;
			equals = this.terms.equals(dl.terms)
					&& this.mapping.equals(dl.mapping)
					&& this.emptyListingMessage.equals(dl.emptyListingMessage);
		}
		return equals;
	}
}
