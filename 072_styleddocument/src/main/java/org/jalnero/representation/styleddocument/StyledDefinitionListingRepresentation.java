/*
 * Represents a DefinitionListing as the single entry of a document container, together with a
 * styled message for an empty listing. Every constructor puts exactly one listing into the
 * container, so getListing reads index 0. The message is either built from a plain string or
 * passed in ready-made.
 */
package org.jalnero.representation.styleddocument;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;

import org.jalnero.representation.styleddocument.data.DefinitionListing;
import org.jalnero.representation.styleddocument.data.DocumentContentContainer;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;

public class StyledDefinitionListingRepresentation extends DocumentContentContainerRepresentation {
	
	public static final String TYPE="org.jalnero.representation.styleddocumentdefinitionlisting";
	private TokenizedStyledDocument emptyListingMessage;
	
	public StyledDefinitionListingRepresentation(DefinitionListing listing){
		// Uses an empty string, so a message document still exists but holds no text.
		this("", listing);
	}
	
	public StyledDefinitionListingRepresentation(String emptyListingMessage, DefinitionListing listing){
		super(createStyledDoc(listing));
		this.emptyListingMessage = createMessage(emptyListingMessage);
	}
	
	private static DocumentContentContainer createStyledDoc(DefinitionListing listing){
		final DocumentContentContainer doc = new DocumentContentContainer();
		// A null listing is replaced by a new empty DefinitionListing instead of being stored, so
		// getListing always returns a listing object.
		if (listing == null){
			doc.addDocumentContent(new DefinitionListing());
		}
		else {
			doc.addDocumentContent(listing);
		}
		return doc;
	}
	
	/**
	 * Inserts the string at the end of a fresh document in its "default" style. If the insertion
	 * throws, the stack trace is printed and the message becomes null.
	 */
	private static TokenizedStyledDocument createMessage(String string){
		final TokenizedStyledDocument doc = new TokenizedStyledDocument();
		final Style style = doc.getStyle("default");
		try {
			doc.insertString(doc.getLength(), string, style);
			return doc;
		} catch (final BadLocationException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public StyledDefinitionListingRepresentation(TokenizedStyledDocument emptyListingMessage){
		super(createStyledDoc(null));
		this.emptyListingMessage = emptyListingMessage;
	}
	
	public TokenizedStyledDocument getEmptyListingMessage(){
		return this.emptyListingMessage;
	}
	
	public DefinitionListing getListing(){
		return (DefinitionListing) super.getDocumentContentContainer().getContents().get(0);
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

}
