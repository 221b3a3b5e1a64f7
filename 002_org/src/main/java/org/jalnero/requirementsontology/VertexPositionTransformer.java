/*
 * Holds a model and a layout size for placing vertices, and at construction counts the model's
 * individuals for each of eleven main types. transform hands back a fresh Point2D.Double for each
 * vertex, which its no-argument constructor places at (0,0).
 */
package org.jalnero.requirementsontology;

import java.awt.Dimension;
import java.awt.geom.Point2D;

import org.apache.commons.collections15.Transformer;

/**
 * Transformer class for the graphic visualization of vertices.
 */
public class VertexPositionTransformer<T1,T2> implements Transformer<IndividualVertex, Point2D> {
    
    /**
     * The model's individuals are counted once, in the constructor, so later changes to the model
     * do not alter the stored counts.
     */
    private ROModel roModel;
    private Dimension layoutDimension;
    
    //initialize counters with the number of individuals of the same type of the initial graph
    private int challengeCount;
    private int goalCount;
    private int requirementCount;
    private int storyCount;
    private int softMetricCount;
    private int testCaseCount;
    private int exceptionCount;
    private int refinementCount;
    private int sourceCount;
    private int stakeholderCount;
    private int problemCount;

    public VertexPositionTransformer(ROModel ro, Dimension layoutDimension){
        this.roModel = ro;
        this.layoutDimension = layoutDimension;
        
        // Set individual counters
        problemCount = roModel.getIndividuals("Problem").size();
        challengeCount = roModel.getIndividuals("Challenge").size();
        goalCount = roModel.getIndividuals("Goal").size();
        requirementCount = roModel.getIndividuals("Requirement").size();
        storyCount = roModel.getIndividuals("Story").size();
        softMetricCount = roModel.getIndividuals("SoftMetric").size();
        testCaseCount = roModel.getIndividuals("TestCase").size();
        exceptionCount = roModel.getIndividuals("Exception").size();
        refinementCount = roModel.getIndividuals("Refinement").size();
        sourceCount = roModel.getIndividuals("Source").size();
        stakeholderCount = roModel.getIndividuals("Stakeholder").size();
    }
    
    @Override
    public Point2D transform(IndividualVertex v)
    {
        Point2D.Double vertexPosition = new Point2D.Double();
        return vertexPosition;
    }
}
