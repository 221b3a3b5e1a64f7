/*
 * Loads the requirements ontology from an OWL file and builds two models over the same accessor.
 * It then opens two visualizer windows and a survey of one individual. The plain model loses its
 * Stakeholder individuals and is drawn as a graph. The directed model gets a refinement forest
 * plus four object properties with their individuals, and is drawn as a tree.
 */
package org.jalnero.requirementsontology;

import java.awt.Dimension;

/**
 * Main class of the Requirements Ontology project
 * 
 */
public class RequirementsOntologyProject {
    
    public static void main (String[] args) {
        OntologyAccessor ontologyAccessor = new OntologyAccessor("RO_version_1_4_1_social_network_consistent.owl");
        ROModel roModel = new ROModel(ontologyAccessor);
        DirectedROModel dRoModel = new DirectedROModel(ontologyAccessor);
        
        // Constructing the desired model...
        roModel.removeIndividuals("Stakeholder");
        // The refinement forest is built before the object properties are inserted, and all model
        // edits finish before any visualizer is constructed from the models.
        dRoModel.createRefinementForest();
        dRoModel.insertObjectPropertyWithIndividuals("hasScenario");
        dRoModel.insertObjectPropertyWithIndividuals("belongsToUseCase");
        dRoModel.insertObjectPropertyWithIndividuals("isInConflictWith");
        dRoModel.insertObjectPropertyWithIndividuals("hasRisk");
                
        // Initialization of the visualization elements
        GoalModelVisualizer gmVisualizer1 = new GoalModelVisualizer(roModel);
        GoalModelVisualizer gmVisualizer2 = new GoalModelVisualizer(dRoModel);
        IndividualDataVisualizer idVisualizer = new IndividualDataVisualizer(roModel);        
        Dimension graphicSize1 = new Dimension(1000,1000);        
        Dimension graphicSize2 = new Dimension(1800,1000);
        gmVisualizer1.createJFrame(graphicSize1, VisualizationLayoutType.GRAPH);
        gmVisualizer2.createJFrame(graphicSize2, VisualizationLayoutType.TREE);
        idVisualizer.getIndividualDataSurvey("UserHasPhotoAlbum");          
    }
}
