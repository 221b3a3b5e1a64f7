/*
 * Represents one TokenizedStyledDocument by making it the only entry of a new
 * DocumentContentContainer and gives typed access back to it. Equality compares the wrapped
 * documents rather than the containers.
 */
package org.jalnero.representation.styleddocument;

import org.jalnero.representation.styleddocument.data.DocumentContentContainer;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;

public class StyledTextRepresentation extends DocumentContentContainerRepresentation {
	
	public static final String TYPE="org.jalnero.representation.styledtext";
	
	public StyledTextRepresentation(TokenizedStyledDocument doc){
		super(createStyledDoc(doc));
	}

	/**
	 * A new container is built for every representation, so two representations never share one
	 * container.
	 */
	private static DocumentContentContainer createStyledDoc(TokenizedStyledDocument tsd){
		final DocumentContentContainer doc = new DocumentContentContainer();
		doc.addDocumentContent(tsd);
		return doc;
	}
	
	/**
	 * Reads back the document that the constructor placed at index 0.
	 */
	public TokenizedStyledDocument getStyledDocument(){
		return (TokenizedStyledDocument) super.getDocumentContentContainer().getContents().get(0);
	}

	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public boolean equals(Object o){
		if (o instanceof StyledTextRepresentation){
			final StyledTextRepresentation srtr = (StyledTextRepresentation) o;
			final TokenizedStyledDocument doc2 = srtr.getStyledDocument();
			final TokenizedStyledDocument doc1 = this.getStyledDocument();
			final boolean equals = doc1.equals(doc2);
			return equals;
		}
		return false;
	}
	
}
