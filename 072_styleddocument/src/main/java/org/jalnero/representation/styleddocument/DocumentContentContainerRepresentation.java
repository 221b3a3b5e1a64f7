/*
 * Wraps a DocumentContentContainer as an ArtifactRepresentation with a fixed type string. Two
 * wrappers are equal when their containers are equal, and the text and listing representations
 * build on it by filling that container.
 */
package org.jalnero.representation.styleddocument;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.styleddocument.data.DocumentContentContainer;

public class DocumentContentContainerRepresentation implements ArtifactRepresentation {
	
	public static String TYPE="org.jalnero.representation.documentcontentcontainer";
	private DocumentContentContainer docContentContainer;

	public DocumentContentContainerRepresentation(DocumentContentContainer document) {
		this.docContentContainer=document;
	}
	
	public DocumentContentContainer getDocumentContentContainer() {
		return this.docContentContainer;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public boolean equals(Object o){
		if (o instanceof DocumentContentContainerRepresentation){
			final DocumentContentContainerRepresentation dccr = (DocumentContentContainerRepresentation) o;
			// Equality is delegated entirely to the containers, so subclasses that keep this
			// equals compare by content, not by identity.
			final boolean equals = this.docContentContainer.equals(dccr.getDocumentContentContainer());
			return equals;
		}
		return false;
	}

}
