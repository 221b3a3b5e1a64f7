/*
 * Gives every vertex the same label font, building a new bold 15-point SansSerif font on each call
 * and ignoring the vertex passed in.
 */
package org.jalnero.requirementsontology;

import java.awt.Font;

import org.apache.commons.collections15.Transformer;

/**
 * Transformer class for the graphic visualization of vertices.
 */
public class VertexFontTransformer<T1, T2> implements Transformer<IndividualVertex, Font> {
    @Override
    public Font transform(IndividualVertex v) {
        Font vertexFont;
        vertexFont = new Font("SansSerif", Font.BOLD, 15);    
        return vertexFont;
    }
}
