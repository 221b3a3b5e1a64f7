/*
 * Maps a vertex's main type to its fill colour, so each ontology class is drawn in its own colour.
 * The type string is matched exactly and case-sensitively against a fixed chain of names, and any
 * other type falls back to white.
 */
package org.jalnero.requirementsontology;

import java.awt.Color;
import java.awt.Paint;

import org.apache.commons.collections15.Transformer;

/**
 * Transformer class for the graphic visualization of vertices.
 */
public class VertexFillPaintTransformer<T1, T2> implements Transformer<IndividualVertex, Paint> {
    
    @Override
    public Paint transform(IndividualVertex i) {
        // getMainType must not return null, because equals is called on its result.
        String mainType = i.getMainType();
        Paint fillPaint;
        // The whole palette is rebuilt on every call, and each entry is an RGB triple in the range
        // 0 to 255.
        Color colorRed             = new Color(192,0,0);
        Color colorLightBlue       = new Color(200,230,238);
        Color colorBlue            = new Color(88,128,179);
        Color colorOrange          = new Color(234,112,13);
        Color colorGreen           = new Color (120,148,64);
        Color colorRedBrown        = new Color (97,38,33);
        Color colorRose            = new Color (229,185,181);
        Color colorYellow          = new Color (255,255,0);
        Color colorPurple          = new Color(126,100,158);
        Color colorBlack           = new Color(0,0,0);
        Color colorGray            = new Color(216,216,216);
        Color colorWhite           = new Color(255,255,255);
        
        // The first match wins: a vertex of type Goal gets RGB 88,128,179, while one of an
        // unlisted type such as Risk falls through to white.
        if(mainType.equals("Problem")) {
            fillPaint = colorRed;
        }
        else if(mainType.equals("Challenge")) {
            fillPaint = colorLightBlue;
        }
        else if(mainType.equals("Goal")) {
            fillPaint = colorBlue;
        }
        else if (mainType.equals("Requirement")) {
            fillPaint = colorOrange;
        }
        else if (mainType.equals("Story")) {
            fillPaint = colorGreen;
        }
        else if(mainType.equals("SoftMetric")) {
            fillPaint = colorRedBrown;
        }
        else if (mainType.equals("TestCase")) {
            fillPaint = colorRose;
        }
        else if(mainType.equals("Exception")) {
            fillPaint = colorYellow;
        }
        else if(mainType.equals("Refinement")) {
            fillPaint = colorPurple;
        }
        else if(mainType.equals("Source")) {
            fillPaint = colorBlack;
        }
        else if(mainType.equals("Stakeholder")) {
            fillPaint = colorGray;
        }
        else {
            fillPaint = colorWhite;
        }      
        return fillPaint;
    }    
}
