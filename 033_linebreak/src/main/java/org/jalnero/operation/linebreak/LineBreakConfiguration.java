/*
 * Holds the settings object that LineBreakOperation accepts, exposing the character limit it reads
 * and the identifier returned by getId. The character limit is kept in the XML as a characterlimit
 * element; the font and spacing setters keep no state.
 */
package org.jalnero.operation.linebreak;

import java.awt.Font;
import java.net.URL;

import org.jalnero.operation.OperationConfiguration;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Configuration class for LineBreakOperation
 * 
 */
public class LineBreakConfiguration implements OperationConfiguration {

    public static String ID = "org.jalnero.operation.linebreak";

    private int characterLimit = 80;

    @Override
    public String getId() {
        return ID;
    }
    
    public void setFont(Font font) {
    	
    }
    
    public void setHorizontalSpace(int space) {
    	
    }
    
    /**
     * LineBreakOperation passes this value straight to the line wrapper as the width limit.
     */
    public int getCharacterLimit() {
        return characterLimit;
    }

    public void setCharacterLimit(int characterLimit) {
        this.characterLimit = characterLimit;
    }
    
    public void loadFromXml(Element xmlElement) {
    	NodeList nl = xmlElement.getElementsByTagName("characterlimit");
    	if (nl.getLength() > 0) {
    		characterLimit = Integer.parseInt(nl.item(0).getTextContent().trim());
    	}
    }
    
    @Override
    public void addToXml(Element parentElement) {
        Element eLimit = parentElement.getOwnerDocument().createElement("characterlimit");
        eLimit.setTextContent(Integer.toString(characterLimit));
        parentElement.appendChild(eLimit);
    }

    @Override
    public URL getSchemaUrl() {
        return null;
    }
}
