package org.jalnero.requirementsontology;

import edu.uci.ics.jung.graph.util.EdgeType;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owl.model.OWLConstant;
import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;

/**
 * A ROModel is an nfr goal model derived from an ontology accessor
 * (see {@link OntologyAccessor}). Unlike the {@link DirectedROModel} its graph is not
 * restricted to directed edges: a symmetric object property becomes one undirected edge,
 * every other object property a directed edge.
 *
 */
public class ROModel extends AbstractROModel {

	/**
	 * Creates a new goal model that it derives from an ontology accessor.
	 * 
	 * @param ontologyAccessor The ontology accessor (see {@link OntologyAccessor})
	 */
	public ROModel( OntologyAccessor ontologyAccessor ) {
		super( ontologyAccessor );
	}

	/*
	 * @see AbstractROModel#initializeGoalModelGraph()
	 */
	protected void initializeGoalModelGraph() {
		//initialize goal model
		initializeStandardGoalModelGraph();
	}

	/*
	 * @see AbstractROModel#insertObjectProperty(String)
	 */
	public void insertObjectProperty( String simpleObjectPropertyName ) {
		Collection<IndividualVertex> sourceIndividualCollection = getGoalModelGraph().getVertices();
		Collection<IndividualVertex> targetIndividualCollection = getGoalModelGraph().getVertices();

		for( IndividualVertex sourceIndividualVertex : sourceIndividualCollection )
			for( IndividualVertex targetIndividualVertex : targetIndividualCollection ) {
				Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = getOntologyAccessor().getOwlObjectProperties(sourceIndividualVertex.getSimpleName());

				if( objectPropertyMap != null ) {
					for( OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet() )
						if( objectProperty.toString().equals(simpleObjectPropertyName) )
							for( OWLIndividual individual : objectPropertyMap.get(objectProperty) )
								if( individual.toString().equals(targetIndividualVertex.getSimpleName()) )
									insertObjectPropertyEdge(objectProperty.toString(), sourceIndividualVertex, targetIndividualVertex);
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
				for( OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet() )
					for( OWLIndividual targetIndividual : objectPropertyMap.get(objectProperty) )
						for( IndividualVertex targetIndividualVertex : this.getIndividuals() )
							if( targetIndividual.toString().equals(targetIndividualVertex.getSimpleName()) )
								insertObjectPropertyEdge(objectProperty.toString(), sourceIndividualVertex, targetIndividualVertex);
			}
		}
	}

	/*
	 * @see AbstractROModel#insertIndividualWithProperties(String)
	 */
	public void insertIndividualWithProperties( String simpleIndividualName ) {
		//add individual vertex
		insertIndividual(simpleIndividualName);

		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = getOntologyAccessor().getOwlObjectProperties(simpleIndividualName);

		//only target individuals already in graph are connected
		if( objectPropertyMap != null ) {
			for( OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet() )
				for( OWLIndividual targetIndividual : objectPropertyMap.get(objectProperty) )
					if( containsIndividual(targetIndividual.toString()) )
						insertObjectPropertyEdge(objectProperty.toString(), getIndividual(simpleIndividualName), getIndividual(targetIndividual.toString()));
		}

		//if data properties present set data properties in individual vertex
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = getOntologyAccessor().getOwlDataProperties(simpleIndividualName);

		if( dataPropertyMap != null ) {
			for( OWLDataPropertyExpression dataPropety : dataPropertyMap.keySet() )
				insertDataProperty(dataPropety.toString());
		}
	}

	/**
	 * Adds the object property as an edge unless the two individuals are already linked by it;
	 * an undirected edge of a symmetric property links them in both directions, so the property
	 * asserted both ways gives one edge.
	 */
	private void insertObjectPropertyEdge( String simpleObjectPropertyName, IndividualVertex sourceIndividualVertex, IndividualVertex targetIndividualVertex ) {
		for( ObjectPropertyEdge objectPropertyInGraph : getObjectProperties(sourceIndividualVertex.getSimpleName(), targetIndividualVertex.getSimpleName()) )
			if( objectPropertyInGraph.getSimpleName().equals(simpleObjectPropertyName) )
				return;

		EdgeType edgeType = getOntologyAccessor().isSymmetricObjectProperty(simpleObjectPropertyName) ? EdgeType.UNDIRECTED : EdgeType.DIRECTED;
		getGoalModelGraph().addEdge(new ObjectPropertyEdge(simpleObjectPropertyName, sourceIndividualVertex, targetIndividualVertex), sourceIndividualVertex, targetIndividualVertex, edgeType);
	}
}
