package org.jalnero.requirementsontology;

import edu.uci.ics.jung.graph.DirectedOrderedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.OrderedSparseMultigraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections15.multimap.MultiHashMap;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLCommentAnnotation;
import org.semanticweb.owl.model.OWLConstant;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLDataRange;
import org.semanticweb.owl.model.OWLDataSomeRestriction;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLTypedConstant;

import uk.ac.manchester.cs.owl.OWLDataSomeRestrictionImpl;
import uk.ac.manchester.cs.owl.OWLObjectSomeRestrictionImpl;

/**
 * Ontology-based model that represents the structure of an ontology.
 * <br>
 * It is a large graph where individuals are nodes and object properties are edges.
 * Data properties can have multiple instances for the same individual.
 *
 */
public abstract class AbstractROModel {
	
	/** Graph that contains the individuals and the object properties */
	private Graph<IndividualVertex, ObjectPropertyEdge> currentGoalModelGraph;
	
	/** Map from individuals to data properties */
	private MultiHashMap<IndividualVertex, DataProperty> currentDataProperties;
	
	/** Names of all the classes in the ontology */
	private Set<String> ontologyClassNames;
	
	/** Names of all the root classes in the ontology */
	private Set<String> ontologyRootClassNames;
	
	/** Names of all the classes in the ontology that are not below the attribute class */
	private Set<String> ontologyNoAttributeClassNames;
	
	/** Names of the attribute class, its subclasses and the 'Complete' class */
	private Set<String> ontologyAttributeClassNames;
	
	/** Names of all the individuals in the ontology */
	private Set<String> ontologyIndividualNames;
	
	/** Names of all the object properties in the ontology */
	private Set<String> ontologyObjectPropertyNames;
	
	/** Names of all the data properties in the ontology */
	private Set<String> ontologyDataPropertyNames;
	
	/** Names of all the main types in the ontology */
	private Set<String> ontologyMainTypeNames;

	/** Accessor to the useful data in the ontology */
	private OntologyAccessor ontologyAccessor;
	
	/**
	 * Constructs a concrete object
	 * 
	 * @param ontologyAccessor accessor to the useful data in the ontology
	 */
	public AbstractROModel(OntologyAccessor ontologyAccessor) {
		this.ontologyAccessor = ontologyAccessor;
		initialize();
	}
	
	
	public void initialize() {
		initializeGoalModelGraph();
		
		// data relations
		currentDataProperties = new MultiHashMap<IndividualVertex, DataProperty>();
		
		//String data
		ontologyClassNames = new TreeSet<String>();
		ontologyRootClassNames = new TreeSet<String>();
		ontologyNoAttributeClassNames = new TreeSet<String>();
		ontologyAttributeClassNames = new TreeSet<String>();
		ontologyObjectPropertyNames = new TreeSet<String>();
		ontologyDataPropertyNames = new TreeSet<String>();
		ontologyIndividualNames = new TreeSet<String>();
		ontologyMainTypeNames = new TreeSet<String>();
		
		insertOntologyDetails();
		insertAll();
	}
	
	/**
	 * Initializes a graph of a concrete type with the individuals and the object properties
	 */
	protected abstract void initializeGoalModelGraph();
	
	/**
	 * Initialize the graph of individuals and object properties as a standard graph.
	 */
	public void initializeStandardGoalModelGraph() {
		currentGoalModelGraph = new OrderedSparseMultigraph<IndividualVertex, ObjectPropertyEdge>();
	}
	
	/**
	 * Initialize the graph of individuals and object properties as a directed graph.
	 */
	public void initializeDirectedGoalModelGraph() {
		currentGoalModelGraph = new DirectedOrderedSparseMultigraph<IndividualVertex, ObjectPropertyEdge>();
	}
	
	
//=== Insert the ontology details ================================================================

	/** Insert all the ontology details: classes, properties and individuals and their info */
	private void insertOntologyDetails() {
		insertOntologyClassNames();
		
		insertOntologyRootClassNames();
		
		insertOntologyNoAttributeClassNames();

		insertOntologyAttributeClassNames();
	
		insertOntologyObjectPropertyNames();
		
		insertOntologyDataPropertyNames();
		
		insertOntologyIndividualNames();

		insertOntologyMainTypeNames();
	}
	
	/** Add the names of all the classes in the ontology to an attribute. */
	private void insertOntologyClassNames() {
		Set<String> classNameSet = new TreeSet<String>();
		Set<OWLClass> referencedClassSet = ontologyAccessor.getOwlClasses();
		for (OWLClass referencedClass : referencedClassSet) {
			classNameSet.add(referencedClass.toString());
		}
		ontologyClassNames.addAll(classNameSet);
	}
	
	/** Add the names of all the root classes in the ontology to an attribute. */
	private void insertOntologyRootClassNames() {
		Set<String> classNameSet = new TreeSet<String>();
		Set<OWLClass> rootClassNameSet = ontologyAccessor.getOwlRootClasses();
		for (OWLClass rootClass : rootClassNameSet) {
			classNameSet.add(rootClass.toString());
		}
		ontologyRootClassNames.addAll(classNameSet);
	}

	
	/** Add the names of all the classes that are not below the attribute class in 
	 *  the ontology to an attribute. */
	private void insertOntologyNoAttributeClassNames() {
		Set<String> classNameSet = new TreeSet<String>();
		Set<OWLDescription> classDescriptionSet = new TreeSet<OWLDescription>();
		Set<OWLClass> rootClassSet = ontologyAccessor.getOwlRootClasses();
		for(OWLClass rootClass : rootClassSet) {
			if (!rootClass.toString().equals("Attribute")) {
				classDescriptionSet.add(rootClass);
				classDescriptionSet.addAll(ontologyAccessor.getAllOwlSubclasses(rootClass.toString()));
			}
		}
		for(OWLDescription classDescription : classDescriptionSet) {
			classNameSet.add(classDescription.toString());
		}
		ontologyNoAttributeClassNames.addAll(classNameSet);
	}
	
	
	/** Add the names of the attribute class, its subclasses and the 'Complete' class
	 *  in the ontology to an attribute. */
	private void insertOntologyAttributeClassNames() {
		Set<String> classNameSet = new TreeSet<String>();
		Set<OWLDescription> classDescriptionSet = new TreeSet<OWLDescription>();
		classDescriptionSet.add(ontologyAccessor.getOwlClass("Attribute"));
		classDescriptionSet.addAll(ontologyAccessor.getAllOwlSubclasses("Attribute"));
		classDescriptionSet.add(ontologyAccessor.getOwlClass("Complete"));
		for (OWLDescription classDescription : classDescriptionSet) {
			classNameSet.add(classDescription.toString());
		}
		ontologyAttributeClassNames.addAll(classNameSet);
	}
	
	/** Add the names of all the object properties in the ontology to an attribute. */
	private void insertOntologyObjectPropertyNames() {
		Set<String> objectPropertyNameSet = new TreeSet<String>();
		Set<OWLObjectProperty> referencedObjectPropertySet = ontologyAccessor.getOwlObjectProperties();
		for (OWLObjectProperty referencedObjectProperty : referencedObjectPropertySet) {
			objectPropertyNameSet.add(referencedObjectProperty.toString());
		}
		ontologyObjectPropertyNames.addAll(objectPropertyNameSet);
	}
	
	/** Add the names of all the data properties in the ontology to an attribute. */
	private void insertOntologyDataPropertyNames() {
		Set<String> dataPropertyNameSet = new TreeSet<String>();
		Set<OWLDataProperty> referencedDataPropertySet = ontologyAccessor.getOwlDataProperties();
		for (OWLDataProperty referencedDataProperty : referencedDataPropertySet) {
			dataPropertyNameSet.add(referencedDataProperty.toString());
		}
		ontologyDataPropertyNames.addAll(dataPropertyNameSet);
	}
	
	/** Add the names of all the individuals in the ontology to an attribute. */
	private void insertOntologyIndividualNames() {
		Set<String> individualNameSet = new TreeSet<String>();
		for (String className : ontologyClassNames) {
			Set<OWLIndividual> individualSet = ontologyAccessor.getOwlIndividuals(className);
			for (OWLIndividual individual : individualSet) {
				individualNameSet.add(individual.toString());
			}
		}
		ontologyIndividualNames.addAll(individualNameSet);
	}
	
	/** Add the names of all the main types in the ontology to an attribute. */
	private void insertOntologyMainTypeNames() {
		ontologyMainTypeNames.add("Problem");
		ontologyMainTypeNames.add("Challenge");
		ontologyMainTypeNames.add("Goal");
		ontologyMainTypeNames.add("Requirement");
		ontologyMainTypeNames.add("Story");
		ontologyMainTypeNames.add("SoftMetric");
		ontologyMainTypeNames.add("TestCase");
		ontologyMainTypeNames.add("Exception");
		ontologyMainTypeNames.add("Refinement");
		ontologyMainTypeNames.add("Source");
		ontologyMainTypeNames.add("Stakeholder");
	}

	
//=== The 'insert' methods =======================================================================

	/**
	 * Automatically inserts all the individuals along with all the object properties and data properties among them.
	 * <br>
	 * Care should be taken when this method is issued because the data model can become very large and the whole process very slow.
	 */
	public void insertAll() {
		insertIndividuals();
		insertObjectProperties();
		insertDataProperties();
	}
	
	
	/** Inserts all the individuals that are in the ontology but not in the data model. */
	public void insertIndividuals() {
		for (String individualName : ontologyIndividualNames) {
			insertIndividual(individualName);
		}
	}
	
	/** Insert all the object properties in the ontology that are not in the data model.
	 *  <br>
	 *  The method inserts the object properties based on the individuals that are in the model. */
	public void insertObjectProperties() {
		if (currentGoalModelGraph.getVertexCount() > 0) {
			Collection<IndividualVertex> individualCollection = currentGoalModelGraph.getVertices();
			for (IndividualVertex individual : individualCollection) {
				insertObjectPropertiesForIndividual(individual.getSimpleName());
			}
		}	
	}
	
	/** Insert all the data properties in the ontology that are not in the data model.
	 *  <br>
	 *  The method inserts the data properties based on the individuals that are in the model. */
	public void insertDataProperties() {
		if (currentGoalModelGraph.getVertexCount() > 0) {
			Collection<IndividualVertex> individualCollection = currentGoalModelGraph.getVertices();
			if (!individualCollection.isEmpty()) {
				for (IndividualVertex individual : individualCollection) {
					insertDataPropertiesForIndividual(individual.getSimpleName());
				}
			}
		}
	}
	
	

	
	/**
	 * Inserts an individual (without its object properties and data properties) based on its name (without the URI).
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 */
	public void insertIndividual(String simpleIndividualName) {
		Collection<IndividualVertex> individualCollection = getIndividuals();
		boolean individualAlreadyInGraph = false;
		
		if (!ontologyIndividualNames.contains(simpleIndividualName)) {
			throw new IllegalArgumentException("individual <" + simpleIndividualName + "> does not exists in the requirements ontology");
		}
		
		for (IndividualVertex individualInGraph : individualCollection) {
			if (individualInGraph.getSimpleName().equals(simpleIndividualName)) {
				individualAlreadyInGraph = true;
			}
		}
		if (!individualAlreadyInGraph) {
			String individualEssetialType = getIndividualEssentialType(simpleIndividualName);
			String individualMainType = getIndividualMainType(simpleIndividualName);
			Set<String> individualComments = getIndividualComments(simpleIndividualName);
			Set<String> individualAttributes = getIndividualAttributes(simpleIndividualName);
			ArrayList<MultiHashMap<String,String>> individualData = getIndividualData(simpleIndividualName);
			
			currentGoalModelGraph.addVertex(new IndividualVertex(simpleIndividualName,
					individualEssetialType, individualMainType, individualComments,
					individualAttributes,individualData.get(0),individualData.get(1),
					individualData.get(2), individualData.get(3),individualData.get(4),
					individualData.get(5),individualData.get(6),individualData.get(7))
			);
		}
	}
	
	/**
	 * Adds a property to the graph given the name of the property without the URI.
	 *
	 * @param simpleObjectPropertyName name of the property to be added without the URI
	 */
	protected abstract void insertObjectProperty(String simpleObjectPropertyName);

	
	/**
	 * Inserts all known data properties of the known individuals based on the data property name.
	 * <br>
	 * The name is provided without the URI.
	 * 
	 * @param simpleDataPropertyName name of the data property to be added without the URI
	 */
	public void insertDataProperty(String simpleDataPropertyName) {
		Collection<IndividualVertex> individualCollection = currentGoalModelGraph.getVertices();
		for (IndividualVertex sourceIndividual : individualCollection) {
			Collection<DataProperty> dataPropertyCollection = currentDataProperties.get(sourceIndividual);
			boolean dataPropertyAlreadyInMap = false;
			if (dataPropertyCollection != null) {
				for (DataProperty dataProperty : dataPropertyCollection) {
					if (dataProperty.getSimpleName().equals(simpleDataPropertyName)) {
						dataPropertyAlreadyInMap = true;
					}
				}
			}
			if (!dataPropertyAlreadyInMap) {
				Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = ontologyAccessor.getOwlDataProperties(sourceIndividual.getSimpleName());
				if (dataPropertyMap != null) {
					for (OWLDataPropertyExpression dataProperty : dataPropertyMap.keySet()) {
						if (dataProperty.toString().equals(simpleDataPropertyName)) {
							Set<OWLConstant> constantSet = dataPropertyMap.get(dataProperty);
							for (OWLConstant constant : constantSet) {
								currentDataProperties.put(sourceIndividual, new DataProperty(dataProperty.toString(), constant));
							}
						}
					}
				}
			}
		}			
	}
	
	/**
	 * Inserts an individual along with its object properties and data properties based on its name (without the URI).
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 */
	protected abstract void insertIndividualWithProperties(String simpleIndividualName);
			
	
	/**
	 * Inserts all the individuals of the provided class name.
	 * <br>
	 * Only inserts the individuals and not their object properties or data properties.
	 * 
	 * @param simpleClassName name of the class without the URI
	 */
	public void insertIndividuals(String simpleClassName) {
		Set<OWLIndividual> individualSet = ontologyAccessor.getAllOwlIndividuals(simpleClassName);
		for (OWLIndividual individual : individualSet) {
			insertIndividual(individual.toString());
		}
	}
	
	/**
	 * Inserts all the individuals based on the class name along with their object properties and data properties.
	 * 
	 * @param simpleClassName name of the class without the URI
	 */
	public void insertIndividualsWithProperties(String simpleClassName) {
		Set<OWLIndividual> individualSet = ontologyAccessor.getAllOwlIndividuals(simpleClassName);
		for (OWLIndividual individual : individualSet) {
			insertIndividual(individual.toString());
		}
		for (OWLIndividual individual : individualSet) {
			insertIndividualWithProperties(individual.toString());
		}
	}
	
	
	/**
	 * Inserts into the model all the individuals from the ontology
	 * that have a relation with the provided object relation
	 * without inserting any other relations not related to the provided one.
	 * <br>
	 * Relationships are considered between individuals of all classes.
	 * 
	 * @param simpleObjectPropertyName name of the property without the URI
	 */
	public void insertObjectPropertyWithIndividuals(String simpleObjectPropertyName) {
		Set<OWLIndividual> sourceIndividualSet = new TreeSet<OWLIndividual>();
		for (String individualName : ontologyIndividualNames) {
			sourceIndividualSet.add(ontologyAccessor.getOwlIndividual(individualName));
		}
		Set<OWLIndividual> wantedIndividualSet = new TreeSet<OWLIndividual>();
		for (OWLIndividual sourceIndividual : sourceIndividualSet) {
			Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = ontologyAccessor.getOwlObjectProperties(sourceIndividual.toString());
			if (objectPropertyMap != null) {
				for (OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet()) {
					if (objectProperty.toString().equals(simpleObjectPropertyName)) {
						Set<OWLIndividual> targetIndividualSet = objectPropertyMap.get(objectProperty);
						wantedIndividualSet.add(sourceIndividual);
						wantedIndividualSet.addAll(targetIndividualSet);
					}
				}
			}
		}

		for (OWLIndividual wantedIndividual : wantedIndividualSet) {
			insertIndividual(wantedIndividual.toString());
		}
		
		insertObjectProperty(simpleObjectPropertyName);
	}
	
	
	/**
	 * Inserts into the model all the individuals from the ontology
	 * that have a relation with the provided data property
	 * without inserting any other relations not related to the provided one.
	 * <br>
	 * Relationships are considered between individuals of all classes.
	 * 
	 * @param simpleDataPropertyName name of the property without the URI
	 */
	public void insertDataPropertyWithIndividuals(String simpleDataPropertyName) {
		Set<OWLIndividual> sourceIndividualSet = new TreeSet<OWLIndividual>();
		for (String individualName : ontologyIndividualNames) {
			sourceIndividualSet.add(ontologyAccessor.getOwlIndividual(individualName));
		}
		Set<OWLIndividual> wantedIndividualSet = new TreeSet<OWLIndividual>();
		for (OWLIndividual sourceIndividual : sourceIndividualSet) {
			Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = ontologyAccessor.getOwlDataProperties(sourceIndividual.toString());
			if (dataPropertyMap != null) {
				for (OWLDataPropertyExpression dataProperty : dataPropertyMap.keySet()) {
					if (dataProperty.toString().equals(simpleDataPropertyName)) {
						wantedIndividualSet.add(sourceIndividual);
					}
				}
			}
		}
		for (OWLIndividual wantedIndividual : wantedIndividualSet) {
			insertIndividual(wantedIndividual.toString());
		}
		insertDataProperty(simpleDataPropertyName);
	}

	
	
	/**
	 * Inserts all the object properties related to the individual into the model.
	 * <br>
	 * The name of the individual is provided without URI.
	 * 
	 * @param simpleIndividualName name of the individual without the URI.
	 */
	protected abstract void insertObjectPropertiesForIndividual(String simpleIndividualName);
	
	/**
	 * Inserts all the data properties related to the individual into the model.
	 * <br>
	 * The name of the individual is provided without URI.
	 * 
	 * @param simpleIndividualName name of the individual without the URI.
	 */
	public void insertDataPropertiesForIndividual(String simpleIndividualName) {
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = ontologyAccessor.getOwlDataProperties(simpleIndividualName);
		if (dataPropertyMap != null ) { // there are data relations for the concerned individual
			for (OWLDataPropertyExpression dataProperty : dataPropertyMap.keySet()) {
				Set<OWLConstant> constantSet = dataPropertyMap.get(dataProperty);
				for (OWLConstant constant : constantSet) {
					if (getIndividual(simpleIndividualName) != null) {
						Collection<DataProperty> dataPropertyCollection = currentDataProperties.get(getIndividual(simpleIndividualName));
						boolean dataPropertyAlreadyInMap = false;
						if (dataPropertyCollection != null) {
							for (DataProperty currentDataProperty : dataPropertyCollection) {
								if (currentDataProperty.getSimpleName().equals(dataProperty.toString()) && currentDataProperty.getDataValue().equals(constant.getLiteral())) {
									dataPropertyAlreadyInMap = true;
								}
							}
						}
						if (!dataPropertyAlreadyInMap) {
							currentDataProperties.put(getIndividual(simpleIndividualName), new DataProperty(dataProperty.toString(), constant));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Removes an individual and its object properties along with its data properties from the model.
	 * <br>
	 * It also removes all the object properties which have the individual as source or target from the model.
	 * <br>
	 * The name of the individual is provided without URI.
	 * 
	 * @param simpleIndividualName name of the individual without the URI.
	 */
	public void removeIndividual(String simpleIndividualName) {
		Collection<IndividualVertex> individualCollection = currentGoalModelGraph.getVertices();
		Collection<IndividualVertex> wantedIndividualSet = new HashSet<IndividualVertex>();
		for (IndividualVertex individual : individualCollection) {
			if (individual.getSimpleName().equals(simpleIndividualName)) {
				wantedIndividualSet.add(individual);
			}
		}
		for (IndividualVertex individual : wantedIndividualSet) {
			currentDataProperties.remove(individual);
			currentGoalModelGraph.removeVertex(individual);
		}
	}
	
	/**
	 * Removes an object property from all the object relations and from all the individuals.
	 * <br>
	 * The name of the object relation is provided without URI.
	 * 
	 * @param simpleObjectPropertyName name of the object relation without the URI.
	 */
	public void removeObjectProperty(String simpleObjectPropertyName) {
		Collection<ObjectPropertyEdge> objectPropertyCollection = currentGoalModelGraph.getEdges();
		Collection<ObjectPropertyEdge> wantedObjectPropertySet = new HashSet<ObjectPropertyEdge>();
		for (ObjectPropertyEdge objectProperty : objectPropertyCollection) {
			if (objectProperty.getSimpleName().equals(simpleObjectPropertyName)) {
				wantedObjectPropertySet.add(objectProperty);
			}
		}
		for (ObjectPropertyEdge objectProperty : wantedObjectPropertySet) {
			currentGoalModelGraph.removeEdge(objectProperty);
		}
	}
	
	/**
	 * Removes all object properties from all the individuals.
	 */
	public void removeObjectProperties() {
		Collection<ObjectPropertyEdge> objectPropertyEdgeCollection = currentGoalModelGraph.getEdges();
		Collection<ObjectPropertyEdge> wantedObjectPropertySet = new HashSet<ObjectPropertyEdge>();
		for (ObjectPropertyEdge objectPropertyEdge : objectPropertyEdgeCollection) {
			wantedObjectPropertySet.add(objectPropertyEdge);
		}
		for (ObjectPropertyEdge objectProperty : wantedObjectPropertySet) {
			currentGoalModelGraph.removeEdge(objectProperty);
		}
	}

	
	/**
	 * Removes a data property from all the data relations and from all the individuals.
	 * <br>
	 * The name of the data relation is provided without URI.
	 * 
	 * @param simpleDataPropertyName name of the data relation without the URI.
	 */
	public void removeDataProperty(String simpleDataPropertyName) {
		Collection<IndividualVertex> individualCollection = currentGoalModelGraph.getVertices();
		for (IndividualVertex individual : individualCollection) {
			Collection<DataProperty> dataPropertyCollection= currentDataProperties.get(individual);
			Collection<DataProperty> wantedDataPropertySet = new HashSet<DataProperty>();
			if(dataPropertyCollection != null) {
				for (DataProperty dataProperty : dataPropertyCollection) {
					if (dataProperty.getSimpleName().equals(simpleDataPropertyName)) {
						wantedDataPropertySet.add(dataProperty);
					}
				}
				
				dataPropertyCollection.removeAll(wantedDataPropertySet);
				if (dataPropertyCollection.size() <= 0) { // avoid having entries with empty data properties
					currentDataProperties.remove(individual);
				}
			}
		}
	}
	
	/**
	 * Removes all data relations from all the individuals.
	 */
	public void removeDataProperties() {
		currentDataProperties.clear();
	}
	
	/**
	 * Removes all individuals from the model.
	 */
	public void removeIndividuals() {
		removeAll();
	}
	
	/**
	 * Removes all the individuals and their object and data relations
	 * from the model that belong to the concerned class given by its name (without URI).
	 * <br>
	 * The individuals and their relations are removed from the model.
	 * 
	 * @param simpleClassName name of the class without URI.
	 */
	public void removeIndividuals(String simpleClassName) {
		Collection<IndividualVertex> individualCollection = getIndividuals(simpleClassName);
		Set<String> individualNameSet = new TreeSet<String>();
		for (IndividualVertex individual : individualCollection) {
			individualNameSet.add(individual.getSimpleName());
		}
		for (String individualName : individualNameSet) {
			removeIndividual(individualName);
		}
	}
	
	/**
	 * Removes all the individuals and their object and data relations
	 * from the model that do not have any object relationship among them.
	 */
	public void removeUnconnectedIndividuals() {
		Set<String> sourceIndividuals = new TreeSet<String>();
		Set<String> targetIndividuals = new TreeSet<String>();
		Set<String> allIndividualNames = new TreeSet<String>();
		
		for (IndividualVertex sourceIndividual : getIndividuals()) {
			allIndividualNames.add(sourceIndividual.getSimpleName());
			
			for (IndividualVertex targetIndividual : getIndividuals()) {
				if (!getObjectProperties(sourceIndividual.getSimpleName(),targetIndividual.getSimpleName()).isEmpty()) {
					sourceIndividuals.add(sourceIndividual.getSimpleName());
					targetIndividuals.add(targetIndividual.getSimpleName());
				}
			}
		}
		for (String individualName : allIndividualNames) {
			if (!sourceIndividuals.contains(individualName) && !targetIndividuals.contains(individualName)) {
				removeIndividual(individualName);
			}
		}
	}
	
	/**
	 * Removes all the individuals along with their object and data relations from the model.
	 */
	public void removeAll() {
		initializeGoalModelGraph();
		currentDataProperties = new MultiHashMap<IndividualVertex, DataProperty>();
	}
	

	
//=== The 'get' methods ==========================================================================
	
	/**
	 * Gets the graph of the model.
	 * 
	 * @return the model graph
	 */
	public Graph<IndividualVertex, ObjectPropertyEdge> getGoalModelGraph() {
		return currentGoalModelGraph;
	}
	
	/**
	 * Gets all the individuals in the model.
	 * 
	 * @return the collection of individuals in the model.
	 */
	public Collection<IndividualVertex> getIndividuals() {
		return currentGoalModelGraph.getVertices();
	}
	
	/**
	 * Gets all the data relations together with their individuals in the model.
	 * 
	 * @return map of individuals to their data relations.
	 */
	public MultiHashMap<IndividualVertex, DataProperty> getDataProperties() {
		return currentDataProperties;
	}
	
	
	/**
	 * Gets all the individuals of a certain class and its subclasses.
	 * <br>
	 * Returns an empty collection if there are no individuals of the class or its subclasses in the model.
	 * 
	 * @param simpleClassName name of the class without URI
	 * @return the collection of individuals of the concerned class
	 */
	public Collection<IndividualVertex> getIndividuals(String simpleClassName) {
		Set<String> classNameSet = new TreeSet<String>();
		Set<OWLDescription> wantedClassSet = ontologyAccessor.getAllOwlSubclasses(simpleClassName);
		wantedClassSet.add(ontologyAccessor.getOwlClass(simpleClassName));
		
		for (OWLDescription wantedClass : wantedClassSet) {
			classNameSet.add(wantedClass.toString());
		}
		
		Collection<IndividualVertex> individualCollection = getIndividuals();
		Collection<IndividualVertex> wantedIndividualSet = new HashSet<IndividualVertex>();
		for (IndividualVertex individual : individualCollection) {
			if (classNameSet.contains(individual.getEssentialType())) {
				wantedIndividualSet.add(individual);
			}
		}
		return wantedIndividualSet;
	}
	
	
	/**
	 * Gets the individual in the model based on its simple name (without URI).
	 * <br>
	 * Returns null if the model does not contain any individual with such a name.
	 * 
	 * @param simpleIndividualName the simple name (without URI) of the individual
	 * @return the wanted individual or null
	 */
	public IndividualVertex getIndividual(String simpleIndividualName) {
		Collection<IndividualVertex> individualCollection = currentGoalModelGraph.getVertices();
		IndividualVertex wantedIndividual = null;
		for (IndividualVertex individual : individualCollection) {
			if (individual.getSimpleName().equals(simpleIndividualName)) {
				wantedIndividual = individual;
			}
		}
		return wantedIndividual;
	}
	
	/**
	 * Indicates whether the model contains the provided individual.
	 * 
	 * @param simpleIndividualName name of the individual without URI.
	 * @return whether the model contains the individual
	 */
	public boolean containsIndividual(String simpleIndividualName) {
		Collection<IndividualVertex> individualCollection = currentGoalModelGraph.getVertices();
		boolean individualAlreadyInGraph = false;
		for (IndividualVertex individual : individualCollection) {
			if (individual.getSimpleName().equals(simpleIndividualName)) {
				individualAlreadyInGraph = true;			
			}
		}
		return individualAlreadyInGraph;
	}
	
	/**
	 * Prints the info about the data model to the console.
	 * <br>
	 * It contains the number of individuals and ontology properties along with the information about them.
	 */
	public void printInfo() {
		System.out.println("----------");
		System.out.println("----------");
		System.out.println("RO model:");
		System.out.println("----------");
		System.out.println("individual count: " + currentGoalModelGraph.getVertexCount());
		System.out.println("object property count: " + currentGoalModelGraph.getEdgeCount());
		System.out.println("data property count: " + currentDataProperties.totalSize());
		System.out.println("----------");
		System.out.println("individuals and object properties:\n" + currentGoalModelGraph.toString());
		System.out.println("data properties:\n" + currentDataProperties.toString());
		System.out.println("----------");
		System.out.println("----------");
	}
	
	/**
	 * Gets all the outgoing object properties of an individual.
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 * @return the object relations of the individual
	 */
	public Collection<ObjectPropertyEdge> getObjectProperties(String simpleIndividualName) {
		return currentGoalModelGraph.getOutEdges(getIndividual(simpleIndividualName));
	}
	
	/**
	 * Gets all the data properties of an individual or null if the individual does not exist.
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 * @return the data relations of the individual
	 */
	public Collection<DataProperty> getDataProperties(String simpleIndividualName) {
		if (getIndividual(simpleIndividualName) == null) {
			return null;
		}
		if (currentDataProperties.get(getIndividual(simpleIndividualName)) == null) {
			return new ArrayList<DataProperty>();
		} else {
			return currentDataProperties.get(getIndividual(simpleIndividualName));
		}
	}
	
	/**
	 * Gets all the object relations between the source and the target individuals.
	 * 
	 * @param simpleSourceIndividualName the name of the source individual
	 * @param simpleTargetIndividualName the name of the target individual
	 * @return the object relations between the source and the target individuals
	 */
	public Collection<ObjectPropertyEdge> getObjectProperties(String simpleSourceIndividualName, String simpleTargetIndividualName) {
		if (!ontologyIndividualNames.contains(simpleSourceIndividualName)) {
			throw new IllegalArgumentException("individual <" + simpleSourceIndividualName + "> does not exists in the requirements ontology");
		}
		if (!ontologyIndividualNames.contains(simpleTargetIndividualName)) {
			throw new IllegalArgumentException("individual <" + simpleTargetIndividualName + "> does not exists in the requirements ontology");
		}
		return currentGoalModelGraph.findEdgeSet(getIndividual(simpleSourceIndividualName), getIndividual(simpleTargetIndividualName));
	}

	
//=== The ontology details get methods ===========================================================

	/**
	 * Gets the accessor to the ontology model.
	 * 
	 * @return accessor to the ontology model
	 */
	public OntologyAccessor getOntologyAccessor() {
		return ontologyAccessor;
	}

	/**
	 * Gets the names of all the classes of the ontology.
	 * 
	 * @return the names of all the classes of the ontology
	 */
	public Set<String> getOntologyClassNames() {
		return ontologyClassNames;
	}
	
	/**
	 * Gets the names of all the object properties of the ontology.
	 * 
	 * @return the names of all the object properties of the ontology
	 */
	public Set<String> getOntologyObjectPropertyNames() {
		return ontologyObjectPropertyNames;
	}
	
	/**
	 * Gets the names of all the data properties of the ontology.
	 * 
	 * @return the names of all the data properties of the ontology
	 */
	public Set<String> getOntologyDataPropertyNames() {
		return ontologyDataPropertyNames;
	}
	
	/**
	 * Gets the names of all the individuals of the ontology.
	 * 
	 * @return the names of all the individuals of the ontology
	 */
	public Set<String> getOntologyIndividualNames() {
		return ontologyIndividualNames;
	}
	
	/**
	 * Gets the names of all the root classes of the ontology.
	 * 
	 * @return the names of all the root classes of the ontology
	 */
	public Set<String> getOntologyRootClassNames() {
		return ontologyRootClassNames;
	}
	
	/**
	 * Gets the names of the attribute class, its subclasses and the 'Complete' class.
	 * 
	 * @return the names of all the attribute classes
	 */
	public Set<String> getOntologyAttributeClassNames() {
		return ontologyAttributeClassNames;
	}
	
	/**
	 * Gets the names of all the classes that are not below the attribute class.
	 * 
	 * @return the names of all the non attribute classes
	 */
	public Set<String> getOntologyNoAttributeClassNames() {
		return ontologyNoAttributeClassNames;
	}
	
	/**
	 * Gets the names of all the main types in the ontology.
	 * 
	 * @return the names of all the main types in the ontology
	 */
	public Set<String> getOntologyMainTypeNames() {
		return ontologyMainTypeNames;
	}
	
	/**
	 * Gets the comments of an individual from its annotations.
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 * @return the comments of the individual
	 */
	public Set<String> getIndividualComments(String simpleIndividualName) {
		Set<OWLCommentAnnotation> commentAnnotationSet = ontologyAccessor.getOwlCommentAnnotations(simpleIndividualName);
		Set<String> comments = new TreeSet<String>();
		for (OWLCommentAnnotation commentAnnotation : commentAnnotationSet) {
			comments.add(((OWLConstant) commentAnnotation.getAnnotationValue()).toString());
		}
		return comments;
	}
	
	/**
	 * Gets the essential type of an individual.
	 * <br>
	 * The essential type is the type that is not an attribute class.
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 * @return the essential type of the individual
	 */
	public String getIndividualEssentialType(String simpleIndividualName) {
		Set<OWLDescription> typeSet = ontologyAccessor.getOwlTypes(simpleIndividualName);
		String essentialType = new String();
		for (OWLDescription type : typeSet) {
			if (!ontologyAttributeClassNames.contains(type.toString()) && !type.isOWLThing()) {
				essentialType = type.toString();
			}
		}
		return essentialType;
	}
	
	/**
	 * Gets the main type of an individual.
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 * @return the main type of the individual
	 */
	public String getIndividualMainType(String simpleIndividualName) {
		String mainType = new String();
		if (belongsToClassOrSubclass(simpleIndividualName, "Problem")) {
			mainType = "Problem";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Challenge")) {
			mainType = "Challenge";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Goal")) {
			mainType = "Goal";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Requirement")) {
			mainType = "Requirement";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Story")) {
			mainType = "Story";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "SoftMetric")) {
			mainType = "SoftMetric";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "TestCase")) {
			mainType = "TestCase";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Exception")) {
			mainType = "Exception";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Refinement")) {
			mainType = "Refinement";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Source")) {
			mainType = "Source";
		} else if (belongsToClassOrSubclass(simpleIndividualName, "Stakeholder")) {
			mainType = "Stakeholder";
		}
		return mainType;
	}
	
	/**
	 * Tells if the individual belongs to the concerned class or one of its subclasses.
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 * @param simpleClassName name of the concerned superclass without the URI
	 * @return if the individual belongs to the concerned class or one of its subclasses
	 */
	public boolean belongsToClassOrSubclass(String simpleIndividualName, String simpleClassName) {
		boolean belongsToClassOrSubclass = false;
		Set<String> classNameSet = new TreeSet<String>();
		Set<OWLDescription> wantedClassSet = ontologyAccessor.getAllOwlSubclasses(simpleClassName);
		wantedClassSet.add(ontologyAccessor.getOwlClass(simpleClassName));
		
		String essentialType = getIndividualEssentialType(simpleIndividualName);

		for (OWLDescription wantedClass : wantedClassSet) {
			classNameSet.add(wantedClass.toString());
		}
		
		for (String className : classNameSet) {
			if (className.equals(essentialType)) {
				belongsToClassOrSubclass = true;
			}
		}
		return belongsToClassOrSubclass;
	}
	

	/**
	 * Gets all the attributes of an individual
	 * 
	 * @param simpleIndividualName name of the individual without the URI
	 * @return the attributes of the individual
	 */
	public Set<String> getIndividualAttributes(String simpleIndividualName) {
		Set<OWLDescription> typeSet = ontologyAccessor.getOwlTypes(simpleIndividualName);
		Set<String> attributeNameSet = new TreeSet<String>();
		for (OWLDescription type : typeSet) {
			if (ontologyAttributeClassNames.contains(type.toString())) {			
				attributeNameSet.add(type.toString());
			}
		}
		return attributeNameSet;
	}
	
	/**
	 * Gets the names of the class together with their formal relations.
	 * <br>
	 * Formal relations are the relations that are defined in OWL 'SomeRestrictions' to the name of the class.
	 * <br>
	 * The formal attributes are retrieved as associations between the names of the attributes and
	 * the names of the values provided in SomeRestrictions.
	 * 
	 * @param simpleClassName the simple name (without URI) of the class for which to get the associations
	 * @return the associations between different types of formal attributes and their values
	 */
	public MultiHashMap<String,String> getFormalAttributes(String simpleClassName) {
		Set<OWLDescription> someRestrictionMap = ontologyAccessor.getOwlSomeRestrictions(simpleClassName);
		MultiHashMap<String,String> formalAttributes = new MultiHashMap<String, String>();
		for (OWLDescription someRestriction : someRestrictionMap) {
			if (someRestriction instanceof OWLObjectSomeRestrictionImpl) {
				formalAttributes.put(((OWLObjectSomeRestriction) someRestriction).getProperty().toString(),((OWLDescription) ((OWLObjectSomeRestriction) someRestriction).getFiller()).toString());
			} else if (someRestriction instanceof OWLDataSomeRestrictionImpl) {
				formalAttributes.put(((OWLDataSomeRestriction) someRestriction).getProperty().toString(),((OWLDataRange) ((OWLDataSomeRestriction) someRestriction).getFiller()).toString());
			}
		}
		return formalAttributes;
	}
	
	/**
	 * Gets the detailed attributes (both the formal attributes defined in the ontology based on the individual's essential types 
	 * and the actually asserted attributes) of an individual.
	 * <br>
	 * 
	 * The objective is to have all the formal attributes listed in the RO and showing their values as set in the ontology model.
	 * <br>
	 * In addition, we also want to list all the additional attributes of the individuals.
	 * 
	 * @param simpleIndividualName  name of the individual without the URI
	 * @return some data structures that contain the required data
	 */
	public ArrayList<MultiHashMap<String,String>> getIndividualData(String simpleIndividualName) {
		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = ontologyAccessor.getOwlObjectProperties(simpleIndividualName);
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = ontologyAccessor.getOwlDataProperties(simpleIndividualName);
		
		MultiHashMap<String,String> formalAttributes = getFormalAttributes(getIndividualEssentialType(simpleIndividualName));
		MultiHashMap<String,String> formalAttributesWithContent = new MultiHashMap<String, String>();
		MultiHashMap<String,String> additionalObjectProperties = new MultiHashMap<String, String>();
		MultiHashMap<String,String> additionalObjectPropertiesWithContent = new MultiHashMap<String, String>();
		MultiHashMap<String,String> additionalDataProperties = new MultiHashMap<String, String>();
		MultiHashMap<String,String> additionalDataPropertiesWithContent = new MultiHashMap<String, String>();
		MultiHashMap<String,String> incomingObectProperties = new MultiHashMap<String, String>();
		MultiHashMap<String,String> incomingObjectPropertiesWithContent = new MultiHashMap<String, String>();
		ArrayList<MultiHashMap<String,String>> individualData = new ArrayList<MultiHashMap<String,String>>(8);

		for (String formalAttribute : formalAttributes.keySet()) {
			Collection<String> formalAttributeValueTypes = formalAttributes.get(formalAttribute);
			for (String formalAttributeValueType : formalAttributeValueTypes) {

				// check if the formal attribute is an object property.
				if (ontologyObjectPropertyNames.contains(formalAttribute)) {
					// check if the formal attribute is asserted
					boolean formalAttributeAsserted = false;
					if (objectPropertyMap != null) {
						for (OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet()) {
							if (objectProperty.toString().equals(formalAttribute)) {
								for (OWLIndividual individual : objectPropertyMap.get(objectProperty)) {
									if (belongsToClassOrSubclass(individual.toString(), formalAttributeValueType)) {
										formalAttributeAsserted = true;
										formalAttributesWithContent.put(formalAttribute+"-"+formalAttributeValueType, individual.toString());
									}
								}
							}
						}
					}
					if (!formalAttributeAsserted) {
						formalAttributesWithContent.put(formalAttribute+"-"+formalAttributeValueType, "");
					}
				
				} else if (ontologyDataPropertyNames.contains(formalAttribute)) {
					// check if the formal attribute is asserted
					boolean formalAttributeAsserted = false;
					if (dataPropertyMap != null) {
						for (OWLDataPropertyExpression dataProperty : dataPropertyMap.keySet()) {
							if (dataProperty.toString().equals(formalAttribute)) {
								for (OWLConstant constant : dataPropertyMap.get(dataProperty)) {
									if (constant.isTyped() && formalAttributeValueType.equals(((OWLTypedConstant) constant).getDataType().toString())) {
										formalAttributeAsserted = true;
										formalAttributesWithContent.put(formalAttribute+"-"+formalAttributeValueType, constant.toString());
									}
								}
							}
						}
					}
					if (!formalAttributeAsserted) {
						formalAttributesWithContent.put(formalAttribute+"-"+formalAttributeValueType, "");
					}
					
				}
			}
		}
		if (objectPropertyMap != null) {
			for (OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet()) {
				if (formalAttributes.containsKey(objectProperty.toString())) {
					Set<String> keySet = new TreeSet<String>();
					Set<String> individualNameSet = new TreeSet<String>();
					
					for (String formalAttributeValue : formalAttributes.get(objectProperty.toString())) {
						keySet.add(objectProperty.toString()+"-"+formalAttributeValue);
					}
					for (String key : keySet) {
						individualNameSet.addAll(formalAttributesWithContent.get(key));
					}
					for (OWLIndividual individual : objectPropertyMap.get(objectProperty)) {
						if (!individualNameSet.contains(individual.toString())) {
							if (ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()) != null) {
								if (additionalObjectProperties.get(objectProperty.toString()) == null
										|| !additionalObjectProperties.get(objectProperty.toString()).contains(ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()).toString())) {
									additionalObjectProperties.put(objectProperty.toString(), ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()).toString());
								}
							} else {
								if (additionalObjectProperties.get(objectProperty.toString()) == null
										|| !additionalObjectProperties.get(objectProperty.toString()).contains("-")) {
									additionalObjectProperties.put(objectProperty.toString(), "-");
								}						
							}
							if (ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()) != null) {
								additionalObjectPropertiesWithContent.put(objectProperty.toString()+"-"+ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()).toString(), individual.toString());
							} else {
								additionalObjectPropertiesWithContent.put(objectProperty.toString()+"-"+"-", individual.toString());
							}
						}
					}
				} else {
					if (ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()) != null) {
						additionalObjectProperties.put(objectProperty.toString(), ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()).toString());
					} else {
						additionalObjectProperties.put(objectProperty.toString(), "-");
					}
					for (OWLIndividual individual : objectPropertyMap.get(objectProperty)) {
						if (ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()) != null) {
							additionalObjectPropertiesWithContent.put(objectProperty.toString()+"-"+ontologyAccessor.getOwlObjectPropertyRange(objectProperty.toString()), individual.toString());
						} else {
							additionalObjectPropertiesWithContent.put(objectProperty.toString()+"-"+"-", individual.toString());
						}
					}
				}
			}
		}
		if (dataPropertyMap != null) {
			for (OWLDataPropertyExpression dataProperty : dataPropertyMap.keySet()) {

				if (formalAttributes.containsKey(dataProperty.toString())) {
					Set<String> keySet = new TreeSet<String>();
					Set<String> individualNameSet = new TreeSet<String>();
					
					for (String formalAttributeValue : formalAttributes.get(dataProperty.toString())) {
						keySet.add(dataProperty.toString()+"-"+formalAttributeValue);
					}
					for (String key : keySet) {
						individualNameSet.addAll(formalAttributesWithContent.get(key));
					}
					for (OWLConstant constant : dataPropertyMap.get(dataProperty)) {
						if (!individualNameSet.contains(constant.toString())) {
							if (ontologyAccessor.getOwlDataPropertyRange(dataProperty.toString()) != null) {
								if (additionalDataProperties.get(dataProperty.toString()) == null
										|| !additionalDataProperties.get(dataProperty.toString()).contains(ontologyAccessor.getOwlDataPropertyRange(dataProperty.toString()).toString())) {
									additionalDataProperties.put(dataProperty.toString(), ontologyAccessor.getOwlDataPropertyRange(dataProperty.toString()).toString());
								}
							} else {
								if (additionalDataProperties.get(dataProperty.toString()) == null
										|| !additionalDataProperties.get(dataProperty.toString()).contains("-")) {
									additionalDataProperties.put(dataProperty.toString(), "-");
								}
							}
							additionalDataPropertiesWithContent.put(dataProperty.toString()+"-"+java.util.Objects.toString(ontologyAccessor.getOwlDataPropertyRange(dataProperty.toString()), "-"), constant.getLiteral());
						}
					}
				} else {
					additionalDataProperties.put(dataProperty.toString(), java.util.Objects.toString(ontologyAccessor.getOwlDataPropertyRange(dataProperty.toString()), "-"));
					for (OWLConstant constant : dataPropertyMap.get(dataProperty)) {
						additionalDataPropertiesWithContent.put(dataProperty.toString()+"-"+java.util.Objects.toString(ontologyAccessor.getOwlDataPropertyRange(dataProperty.toString()), "-"), constant.getLiteral());
					}
				}
			}
		}
	
		for (String sourceIndividual : ontologyIndividualNames) {
			objectPropertyMap = ontologyAccessor.getOwlObjectProperties(sourceIndividual);
			if (objectPropertyMap != null) {

				for (OWLObjectPropertyExpression objectProperty : objectPropertyMap.keySet()) {
					for (OWLIndividual targetIndividual : objectPropertyMap.get(objectProperty)) {

						if (targetIndividual.toString().equals(simpleIndividualName)) {
							if (incomingObectProperties.get(objectProperty.toString()) != null) {
								if (!incomingObectProperties.get(objectProperty.toString()).contains(getIndividualEssentialType(sourceIndividual))) {
									incomingObectProperties.put(objectProperty.toString(), getIndividualEssentialType(sourceIndividual));
									incomingObjectPropertiesWithContent.put(objectProperty.toString()+"-"+getIndividualEssentialType(sourceIndividual), sourceIndividual);
								} else {
									incomingObjectPropertiesWithContent.put(objectProperty.toString()+"-"+getIndividualEssentialType(sourceIndividual), sourceIndividual);
								}
							} else {
								incomingObectProperties.put(objectProperty.toString(), getIndividualEssentialType(sourceIndividual));
								incomingObjectPropertiesWithContent.put(objectProperty.toString()+"-"+getIndividualEssentialType(sourceIndividual), sourceIndividual);
							}
						}
					}
				}
			}
		}
		
		individualData.add(0,formalAttributes);
		individualData.add(1, formalAttributesWithContent);
		individualData.add(2, additionalObjectProperties);
		individualData.add(3, additionalObjectPropertiesWithContent);
		individualData.add(4, additionalDataProperties);
		individualData.add(5, additionalDataPropertiesWithContent);
		individualData.add(6, incomingObectProperties);
		individualData.add(7, incomingObjectPropertiesWithContent);
		
		return individualData;	
	}
	
	
	/**
	 * Prepares the model data structure to work as a forest graph.
	 * <br>
	 * It inserts individuals and the 'refinesTo' object properties.
	 * <br>
	 * After insertion, it removes all the individuals without any object relation.
	 */
	public void createRefinementForest() {
		removeAll();
		
		insertIndividuals();
		insertObjectProperty("refinesTo");
		removeUnconnectedIndividuals();
	}

}
