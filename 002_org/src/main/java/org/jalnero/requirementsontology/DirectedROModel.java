package org.jalnero.requirementsontology;

import edu.uci.ics.jung.graph.DelegateForest;
import edu.uci.ics.jung.graph.DirectedOrderedSparseMultigraph;
import edu.uci.ics.jung.graph.util.EdgeType;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owl.model.OWLConstant;
import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;

/**
 * A DirectedROModel is a directed nfr goal model derived from an ontology accessor
 * (see {@link OntologyAccessor}).
 *
 */
public class DirectedROModel extends AbstractROModel {

	/**
	 * Creates a new directed goal model that it derives from an ontology accessor.
	 * 
	 * @param ontologyAccessor The ontology accessor (see {@link OntologyAccessor})
	 */
	public DirectedROModel( OntologyAccessor ontologyAccessor ) {
		super( ontologyAccessor );
	}

	/*
	 * @see ROModel#initializeGoalModelGraph()
	 */
	protected void initializeGoalModelGraph() {
		//initialize goal model
		initializeDirectedGoalModelGraph();
	}
	
	/*
	 * @see AbstractROModel#insertObjectProperty(String)
	 */
	public void insertObjectProperty( String simpleObjectPropertyName ) {		
		Collection<IndividualVertex> sourceIndividualCollection = getGoalModelGraph().getVertices();
		Collection<IndividualVertex> targetIndividualCollection = getGoalModelGraph().getVertices();
		
		//get edge from ro model
		for( IndividualVertex sourceIndividualVertex : sourceIndividualCollection )
			for( IndividualVertex targetIndividualVertex : targetIndividualCollection ) {
				//check if object properties is already in ro model
				Collection<ObjectPropertyEdge> objectPropertyCollection = getObjectProperties(sourceIndividualVertex.getSimpleName(), targetIndividualVertex.getSimpleName());
				boolean objectPropertyAlreadyInGraph = false;
				for( ObjectPropertyEdge objectProperty : objectPropertyCollection )
					if( objectProperty.getSimpleName().equals(simpleObjectPropertyName) )
						objectPropertyAlreadyInGraph = true;

				//add object property if not present
				if( !objectPropertyAlreadyInGraph ) {
					//check if ro contains object properties for the given source individual
					Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = getOntologyAccessor().getOwlObjectProperties(sourceIndividualVertex.getSimpleName());
					
					if( objectPropertyMap != null ) {
						//search for the given object property in the get object properties
						for( OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet() ) 
							if( objectProperty.toString().equals(simpleObjectPropertyName) ) {
								//search for the specific individual target
								for( OWLIndividual individual : objectPropertyMap.get(objectProperty) ) {
									//check if individual target is the same than the given target individual
									if( individual.toString().equals(targetIndividualVertex.getSimpleName()) ) {
										getGoalModelGraph().addEdge(new ObjectPropertyEdge(objectProperty.toString(), sourceIndividualVertex, targetIndividualVertex ), sourceIndividualVertex, targetIndividualVertex, EdgeType.DIRECTED );
									}
								}
							}
					}
				}
			}
	}

	/*
	 * @see AbstractROModel#insertObjectPropertiesForIndividual(String)
	 */
	public void insertObjectPropertiesForIndividual( String sourceIndividualName ) {
		//check if source individual is already in model
		IndividualVertex sourceIndividualVertex = getIndividual(sourceIndividualName);
		
		if( sourceIndividualVertex != null ) {
			Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = getOntologyAccessor().getOwlObjectProperties(sourceIndividualName);

			if( objectPropertyMap != null ) {
				for( OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet() ) {
					Set<OWLIndividual> individualSet = objectPropertyMap.get(objectProperty);

					for( OWLIndividual targetIndividual : individualSet ) {
						Collection<IndividualVertex> individualVertexCollection = this.getIndividuals();

						for( IndividualVertex targetIndividualVertex : individualVertexCollection ) {
							if( targetIndividual.toString().equals(targetIndividualVertex.getSimpleName()) ) {
								//check if object properties is already in ro model
								Collection<ObjectPropertyEdge> objectPropertyCollection = getObjectProperties(sourceIndividualName, targetIndividualVertex.getSimpleName());
								boolean objectPropertyAlreadyInGraph = false;
								for( ObjectPropertyEdge objectPropertyInGraph : objectPropertyCollection )
									if( objectPropertyInGraph.getSimpleName().equals(objectProperty.toString()) )
										objectPropertyAlreadyInGraph = true;

								//add object property if not present
								if( !objectPropertyAlreadyInGraph )
								getGoalModelGraph().addEdge(new ObjectPropertyEdge(objectProperty.toString(), sourceIndividualVertex, targetIndividualVertex ), sourceIndividualVertex, targetIndividualVertex, EdgeType.DIRECTED );
							}
						}
					}
				}
			}
		}
	}

	/*
	 * @see AbstractROModel#insertIndividualWithProperties(String)
	 */
	public void insertIndividualWithProperties(String simpleIndividualName) {
		//add individual vertex
		insertIndividual(simpleIndividualName);

		//check of source individual has object properties
		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = getOntologyAccessor().getOwlObjectProperties(simpleIndividualName);

		//if individual has object properties
		if( objectPropertyMap != null ) {
			//set object properties in graph
			for( OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet() ) {
				//add edges to target individuals
				for( OWLIndividual targetIndividual : objectPropertyMap.get(objectProperty) ) {
					//only target individuals already in graph are connected
					if( containsIndividual(targetIndividual.toString()) ) {
						//check if object properties is already in ro model
						Collection<ObjectPropertyEdge> objectPropertyCollection_ = getObjectProperties(simpleIndividualName, targetIndividual.toString());
						boolean objectPropertyAlreadyInGraph = false;
						for( ObjectPropertyEdge objectPropertyInGraph : objectPropertyCollection_ )
							if( objectPropertyInGraph.getSimpleName().equals(objectProperty.toString()) )
								objectPropertyAlreadyInGraph = true;

						//add object property if not present
						if( !objectPropertyAlreadyInGraph )
							getGoalModelGraph().addEdge(new ObjectPropertyEdge(objectProperty.toString(), getIndividual(simpleIndividualName), getIndividual(targetIndividual.toString())), getIndividual(simpleIndividualName), getIndividual(targetIndividual.toString()), EdgeType.DIRECTED );
					}
				}
			}
		}
		
		//check if source individual has data properties
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = getOntologyAccessor().getOwlDataProperties(simpleIndividualName);
		
		//if data properties present set data properties in individual vertex
		if( dataPropertyMap != null ) {
			for( OWLDataPropertyExpression dataPropety : dataPropertyMap.keySet() )
				insertDataProperty(dataPropety.toString());
		}
	}
	
	/**
	 * Returns a forest that is created out of this directed goal model graph. 
	 * 
	 * @return The directed goal model forest
	 */
	public DelegateForest<IndividualVertex, ObjectPropertyEdge> getGoalModelForest() {
		return new DelegateForest<IndividualVertex, ObjectPropertyEdge>((DirectedOrderedSparseMultigraph<IndividualVertex, ObjectPropertyEdge>)getGoalModelGraph());
	}
}
