/*
 * Represents a SimpleListing as the single entry of a document container, together with a styled
 * message for an empty listing. Every constructor places exactly one listing, so getListing can
 * read index 0. The message comes either from a plain string or from a document passed in.
 */
package org.jalnero.representation.styleddocument;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;

import org.jalnero.representation.styleddocument.data.DocumentContentContainer;
import org.jalnero.representation.styleddocument.data.SimpleListing;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;

/**
 * 
 * This {@link ArtifactRepresentation} represents a {@link SimpleListing}
 *
 */
public class StyledSimpleListingRepresentation extends DocumentContentContainerRepresentation {
	
	public static final String TYPE="org.jalnero.representation.styleddocumentsimplelisting";
	private TokenizedStyledDocument emptyListingMessage;
	
	public StyledSimpleListingRepresentation(SimpleListing listing){
		// Uses an empty string, so the message document exists but holds no text.
		this("", listing);
	}
	
	public StyledSimpleListingRepresentation(String emptyListingMessage, SimpleListing listing){
		super(createStyledDoc(listing));
		this.emptyListingMessage = createMessage(emptyListingMessage);
	}
	
	private static DocumentContentContainer createStyledDoc(SimpleListing listing){
		final DocumentContentContainer doc = new DocumentContentContainer();
		// Null is replaced by a new empty SimpleListing, so the container never holds a missing
		// listing and getListing always yields an object.
		if (listing == null){
			doc.addDocumentContent(new SimpleListing());
		}
		else {
			doc.addDocumentContent(listing);
		}
		return doc;
	}
	
	/**
	 * Puts the string at the end of a new document in its "default" style. On BadLocationException
	 * the trace is printed and null is returned as the message.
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
	
	public StyledSimpleListingRepresentation(TokenizedStyledDocument emptyListingMessage){
		super(createStyledDoc(null));
		this.emptyListingMessage = emptyListingMessage;
	}
	
	public TokenizedStyledDocument getEmptyListingMessage(){
		return this.emptyListingMessage;
	}
	
	public SimpleListing getListing(){
		return (SimpleListing) super.getDocumentContentContainer().getContents().get(0);
	}
	
	@Override
	public String getType() {
		return TYPE;
	}

}
