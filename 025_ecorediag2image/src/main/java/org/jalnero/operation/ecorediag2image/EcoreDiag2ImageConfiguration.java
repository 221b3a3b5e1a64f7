/*
 * Holds the id of the diagram to render and stores it as the text of a "diagramid" child element,
 * reading it back only when isValid accepts the root; the operation reads it through getDiagramId.
 */
package org.jalnero.operation.ecorediag2image;

import org.jalnero.operation.AbstractOperationConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Diag2Image operation configuration.
 *
 */

public class EcoreDiag2ImageConfiguration extends AbstractOperationConfiguration {

    public static String ID = "org.jalnero.operation.ecorediag2image";

    private String diagramId;

    public String getId() {
        return ID;
    }

    public void setDiagramId(String diagramId) {
        this.diagramId = diagramId;
    }

    public String getDiagramId() {
        return this.diagramId;
    }

    @Override
    public void loadFromXml(Element root) {
        if (isValid(root)) {
            // Only the first "diagramid" element anywhere under root is read, and any later ones
            // are ignored.
            Element eDiagramId = (Element) root.getElementsByTagName("diagramid").item(0);
            this.diagramId = eDiagramId.getTextContent();
        }
    }

    @Override
    public void addToXml(Element root) {
        Document doc = root.getOwnerDocument();
        // The element must come from root's owner document, because DOM only lets a node be
        // appended within the document that created it.
        Element eDiagramId = doc.createElement("diagramid");
        root.appendChild(eDiagramId);
        eDiagramId.setTextContent(this.diagramId);
    }

    protected String getLocalSchemaFileLocation() {
        String path = "resources/schema.xsd";
        return path;
    }

}
