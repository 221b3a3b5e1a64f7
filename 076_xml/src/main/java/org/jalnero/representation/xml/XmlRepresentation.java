/*
 * Wraps a DOM Document as an artifact representation and labels it with a fixed type string that
 * identifies XML representations.
 */
package org.jalnero.representation.xml;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.w3c.dom.Document;

public class XmlRepresentation implements ArtifactRepresentation {

    private Document document;
    public static final String TYPE = "org.jalnero.representation.xml";

    public XmlRepresentation(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Returns the same TYPE constant for every instance, whatever document it holds.
     */
    public String getType() {
        return TYPE;
    }
}
