/*
 * Chooses a vertex's outline from its main type: triangles for Problem and Exception, and
 * rectangles for Requirement. Story, SoftMetric, TestCase, Refinement and Source get rounded
 * rectangles. Challenge, Goal, Stakeholder and any other type get circles. Each shape is built
 * around the origin, about 26 units across, and all four shapes are created anew on every call.
 */
package org.jalnero.requirementsontology;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import org.apache.commons.collections15.Transformer;

/**
 * Transformer class for the graphic visualization of vertices.
 */
public class VertexShapeTransformer<T1,T2> implements Transformer<IndividualVertex, Shape> {

    @Override
    public Shape transform(IndividualVertex v) {
        String mainType = v.getMainType();
        Shape vertexShape;
        
        Shape circle = new Ellipse2D.Double(-13, -13, 26, 26);
        Shape rectangle = new Rectangle(-13,-13, 26, 26);
        // The rounded rectangle is smaller, spanning 20 by 20 from -10 to 10, with corner arcs 13
        // units wide and high.
        Shape roundRectangle = new RoundRectangle2D.Double(-10,-10,20,20,13,13);
        // The triangle has its base along y = 13 and its apex at (0, -13); because the Java 2D y
        // axis grows downward, it points up on screen.
        Shape triangle = new Polygon();
        ((Polygon)triangle).addPoint(-13, 13);
        ((Polygon)triangle).addPoint(13, 13);
        ((Polygon)triangle).addPoint(0,-13);
        
        if(mainType.equals("Problem")) {
            vertexShape = triangle;
        }
        else if(mainType.equals("Challenge")) {
            vertexShape = circle;
        }
        else if(mainType.equals("Goal")) {
            vertexShape = circle;
        }
        else if (mainType.equals("Requirement")) {
            vertexShape = rectangle;
        }
        else if (mainType.equals("Story")) {
            vertexShape = roundRectangle;
        }
        else if(mainType.equals("SoftMetric")) {
            vertexShape = roundRectangle;
        }
        else if (mainType.equals("TestCase")) {
            vertexShape = roundRectangle;
        }
        else if(mainType.equals("Exception")) {
            vertexShape = triangle;
        }
        else if(mainType.equals("Refinement")) {
            vertexShape = roundRectangle;
        }
        else if(mainType.equals("Source")) {
            vertexShape = roundRectangle;
        }
        else if(mainType.equals("Stakeholder")) {
            vertexShape = circle;
        }
        else {
            vertexShape = circle;
        }
        return vertexShape;
    }    
}
