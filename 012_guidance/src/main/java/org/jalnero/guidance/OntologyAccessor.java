/*
 * Wraps an OWL API ontology manager and one loaded ontology. It turns simple names into full URIs
 * by appending them to the ontology URI after a '#', and answers lookups about classes,
 * individuals and their properties. A load method must succeed before any other call, because the
 * other calls read the ontology and its URI string. The transitive subclass and superclass walks
 * feed getSomeRestrictions and getAllSomeRestrictions, which collect the existential restrictions
 * found among a class's superclasses.
 */
package org.jalnero.guidance;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.io.StreamInputSource;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLConstant;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLIndividual;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.manchester.cs.owl.OWLDataSomeRestrictionImpl;
import uk.ac.manchester.cs.owl.OWLObjectSomeRestrictionImpl;

public class OntologyAccessor {

	/**
	 * The data factory below is taken from this manager, so this field must stay declared before
	 * it.
	 */
	private OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
	private OWLDataFactory factory = manager.getOWLDataFactory();

	private OWLOntology ontology;
	private File file;

	/**
	 * Set by each successful load and used as the prefix of every URI that getUri builds.
	 */
	private String ontologyUriString;

	public OntologyAccessor() {

	}

	/**
	 * A load error is only printed and no exception escapes, so ontology and its URI string keep
	 * their earlier values, which are null on a fresh accessor.
	 */
	public void loadOntologyFromFile(String filename) {
		try {
			file = new File(filename);
			ontology = manager.loadOntologyFromPhysicalURI(file.toURI());

			ontologyUriString = ontology.getURI().toString();
		} catch (OWLOntologyCreationException e) {
			System.out.println("failed to load ontology from file " + file.toURI() + "\n" + e.getMessage());
		}
	}

	/**
	 * Handles errors the same way as loading from a file.
	 */
	public void loadOntologyFromStream(InputStream stream) {
		try {
			StreamInputSource source = new StreamInputSource(stream);
			ontology = manager.loadOntology(source);
			ontologyUriString = ontology.getURI().toString();
		} catch (OWLOntologyCreationException e) {
			System.out.println("failed to load ontology from stream\n" + e.getMessage());
		}
	}

	/**
	 * Example: with ontology URI base and name Task, the result is base#Task. URI.create throws
	 * IllegalArgumentException if the name holds a character that is not allowed in a URI, such as
	 * a space.
	 */
	public URI getUri(String simpleClassOrPropertyOrIndividualName) {

		URI uri = URI.create(ontologyUriString + "#" + simpleClassOrPropertyOrIndividualName);
		return uri;
	}

	public String getUriString(String simpleClassOrPropertyOrIndividualName) {

		URI uri = getUri(simpleClassOrPropertyOrIndividualName);
		return uri.toString();
	}

	/**
	 * If there is no '#', indexOf returns -1 and substring(0) returns the whole string. For
	 * example, base#Task gives Task.
	 */
	public String getSimpleName(String uriString) {
		// everything after the '#' is the simple name of the class, property or individual

		int positionOfChar = uriString.indexOf('#');
		String simpleName = uriString.substring(positionOfChar + 1);
		return simpleName;
	}

	/**
	 * Builds the entity from the derived URI through the data factory, and the three getters below
	 * do the same for individuals and properties.
	 */
	public OWLClass getClass(String simpleClassName) {
		URI classUri = getUri(simpleClassName);
		OWLClass owlClass = factory.getOWLClass(classUri);

		return owlClass;
	}

	public OWLIndividual getIndividual(String simpleIndividualName) {
		URI individualUri = getUri(simpleIndividualName);
		OWLIndividual individual = factory.getOWLIndividual(individualUri);

		return individual;
	}

	public OWLObjectProperty getObjectProperty(String simpleObjectPropertyName) {
		URI objectPropertyUri = getUri(simpleObjectPropertyName);
		OWLObjectProperty objectProperty = factory.getOWLObjectProperty(objectPropertyUri);

		return objectProperty;
	}

	public OWLDataProperty getDataProperty(String simpleDataPropertyName) {
		URI dataPropertyUri = getUri(simpleDataPropertyName);
		OWLDataProperty dataProperty = factory.getOWLDataProperty(dataPropertyUri);

		return dataProperty;
	}

	public Set<OWLIndividual> getAllIndividuals(String simpleClassName) {
		OWLClass owlClass = getClass(simpleClassName);
		Set<OWLIndividual> individualSet = owlClass.getIndividuals(ontology);

		return individualSet;
	}

	public Map<OWLObjectPropertyExpression, Set<OWLIndividual>> getAllObjectProperties(OWLIndividual individual) {
		Map<OWLObjectPropertyExpression, Set<OWLIndividual>> objectPropertyMap = individual.getObjectPropertyValues(ontology);
		
		return objectPropertyMap;
	}

	public Map<OWLDataPropertyExpression, Set<OWLConstant>> getAllDataProperties(OWLIndividual individual) {
		Map<OWLDataPropertyExpression, Set<OWLConstant>> dataPropertyMap = individual.getDataPropertyValues(ontology);
		
		return dataPropertyMap;
	}

	public Set<OWLDescription> getTypes(OWLIndividual individual) {
		Set<OWLDescription> typeSet = individual.getTypes(ontology);
		
		return typeSet;
	}

	/**
	 * Compares each type's toString with the given simple name and scans every type without
	 * stopping early, returning true if any one matches.
	 */
	public boolean isType(OWLIndividual individual, String simpleClassName) {
		boolean isType = false;
		Set<OWLDescription> typeSet = getTypes(individual);

		Iterator<OWLDescription> iterator = typeSet.iterator();
		while (iterator.hasNext()) {
			OWLDescription type = iterator.next();
			if (type.toString().equals(simpleClassName)) {
				isType = true;
			}
		}

		return isType;
	}

	/**
	 * Recursion stops at classes with no subclasses. Example: if A has subclass B and B has
	 * subclass C, the result for A is {B, C}.
	 */
	public Set<OWLDescription> getAllSubclassNames(String simpleClassName) {
		Set<OWLDescription> subClassNameSet = getSubclassNames(simpleClassName);

		if (!subClassNameSet.isEmpty()) {
			// The loop iterates this copy, so it walks a stable set while addAll grows the
			// original.
			TreeSet<OWLDescription> tempSubclassNameSet = new TreeSet<OWLDescription>();
			for (OWLDescription classDescription: subClassNameSet) {
				tempSubclassNameSet.add(classDescription);
			} 

			// for all sub class get its sub class 
			for (OWLDescription classDescription: tempSubclassNameSet) {
				// The recursion key is the description's string form, which getClass turns back
				// into a URI.
				subClassNameSet.addAll(getAllSubclassNames(classDescription.toString()));
			} 
		} else {
			return subClassNameSet;
		}

		return subClassNameSet;
	}
	
	public Set<OWLDescription> getSubclassNames(String simpleClassName) {
		OWLClass owlClass = getClass(simpleClassName);
		Set<OWLDescription> subClassNameSet = owlClass.getSubClasses(ontology);
		
		return subClassNameSet;
	}
	

	/**
	 * Works like getAllSubclassNames, but restrictions stay in the result while only named classes
	 * are followed upward.
	 */
	public Set<OWLDescription> getAllSuperclassNames(String simpleClassName) {
		Set<OWLDescription> superClassNameSet = getSuperclassNames(simpleClassName);

		if (!superClassNameSet.isEmpty()) {
			TreeSet<OWLDescription> tempSuperclassNameSet = new TreeSet<OWLDescription>();
			for (OWLDescription classDescription: superClassNameSet) {
				tempSuperclassNameSet.add(classDescription);
			} 

			// for all super class get its super class 
			// ignore if super class is restriction
			for (OWLDescription classDescription: tempSuperclassNameSet) {
				// Uses the runtime implementation class name to tell named classes apart from
				// restrictions.
				if (classDescription.getClass().getSimpleName().equals("OWLClassImpl")) {
					superClassNameSet.addAll(getAllSuperclassNames(classDescription.toString()));
				}
			} 
		} else {
			return superClassNameSet;
		}

		return superClassNameSet;
	}
	
	public Set<OWLDescription> getSuperclassNames(String simpleClassName) {
		OWLClass owlClass = getClass(simpleClassName);
		Set<OWLDescription> superClassNameSet = owlClass.getSuperClasses(ontology);
				
		return superClassNameSet;
	}

	/**
	 * Collects every superclass transitively, then keeps only object and data some-restrictions.
	 * For example, superclasses {Base, hasPart some Chapter} leave only the restriction.
	 */
	public Set<OWLDescription> getSomeRestrictions(String simpleClassName) {
		Set<OWLDescription> someRestrictionSet = getAllSuperclassNames(simpleClassName);

		if (!someRestrictionSet.isEmpty()) {
			// Removal iterates this copy, so the set being shrunk is never the one being iterated.
			TreeSet<OWLDescription> tempObjectSomeRestrictionSet = new TreeSet<OWLDescription>();
			for (OWLDescription classDescription: someRestrictionSet) {
				tempObjectSomeRestrictionSet.add(classDescription);
			} 

			// remove if it is not a some-restriction
			for (OWLDescription classDescription: tempObjectSomeRestrictionSet) {
				if(!(classDescription instanceof OWLObjectSomeRestrictionImpl) && !(classDescription instanceof OWLDataSomeRestrictionImpl)) {
					someRestrictionSet.remove(classDescription);
				}	
			} 
		} else {
			return someRestrictionSet;
		}

		return someRestrictionSet;
	}

	/**
	 * Joins the some-restrictions of every transitive subclass. The class's own restrictions are
	 * used only when it has no subclasses, and in that case that set is returned directly.
	 */
	public Set<OWLDescription> getAllSomeRestrictions(String simpleClassName) {
		Set<OWLDescription> subclassNameSet = getAllSubclassNames(simpleClassName);
		Set<OWLDescription> someRestrictionSet = new TreeSet<OWLDescription>();
		
		if (!subclassNameSet.isEmpty()) {
			for (OWLDescription classDescription: subclassNameSet) {
				someRestrictionSet.addAll(getSomeRestrictions(classDescription.toString()));
			} 
		} else {
			someRestrictionSet = getSomeRestrictions(simpleClassName);
		}

		return someRestrictionSet;
	}
	
	/**
	 * Null until a load succeeds.
	 */
	public OWLOntology getOntology(){
		return ontology;
	}

}
