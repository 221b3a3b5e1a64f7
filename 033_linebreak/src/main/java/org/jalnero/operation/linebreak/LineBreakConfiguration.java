/*
 * Holds the settings object that LineBreakOperation accepts, exposing the character limit it reads
 * and the identifier returned by getId. The XML loading and saving hooks and the font and spacing
 * setters keep no state, so the character limit is always 0.
 */
package org.jalnero.operation.linebreak;

import java.awt.Font;
import java.net.URL;

import org.jalnero.operation.OperationConfiguration;
import org.w3c.dom.Element;

/**
 * Configuration class for LineBreakOperation
 * 
 */
public class LineBreakConfiguration implements OperationConfiguration {

    public static String ID = "org.jalnero.operation.linebreak";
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
        return 0;
    }
    
    public void loadFromXml(Element xmlElement) {
    	
    }
    
    @Override
    public void addToXml(Element parentElement) {
        
    }

    @Override
    public URL getSchemaUrl() {
        return null;
    }
}
