/*
 * Wraps one ontology together with a reasoner that is loaded and classified on construction, and
 * answers name and hierarchy questions for the guidance tasks. Names map to URIs by appending
 * "#name" to the ontology URI, and back by keeping the text after the '#'. The hierarchy queries
 * scan every class the ontology references and test it against the reasoner's subsumer sets. A
 * class counts as direct when no other subsumer sits between it and the queried class.
 */
package org.jalnero.guidance.tasks;

import java.net.URI;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.dallabex.csd.REL.reasoner.RELReasoner;

public class GuidanceOntologyAccessor {
	
	/**
	 * The data factory and reasoner are both built from this one manager, so the classes they
	 * create share its context.
	 */
	private OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
	private OWLDataFactory factory = manager.getOWLDataFactory();
	private RELReasoner reasoner = new RELReasoner(manager);
	private OWLOntology ontology;
	
	/**
	 * Construction runs the whole reasoner setup, so every public query below works on an already
	 * classified ontology.
	 */
	public GuidanceOntologyAccessor(OWLOntology ontology) {
		this.ontology = ontology;
		init();
	}
	
	/**
	 * Load, classify and build the pseudo model in this order; a failure is rethrown unchecked, so
	 * no accessor is built over an unloaded or unclassified reasoner.
	 */
	private void init() {
		try {
			reasoner.loadOntology(ontology);
			reasoner.TBoxClassification();
			reasoner.generatePseudoModel(ontology);			
		} catch(OWLOntologyChangeException oche) {
			throw new IllegalStateException(oche);
		} catch(OWLOntologyCreationException ocre) {
			throw new IllegalStateException(ocre);
		}
	}
	
	public RELReasoner getReasoner() {
		return reasoner;
	}
	
	public OWLClass getOwlClass(String name) {
		URI uri = getUri(name);
		OWLClass owlClass = factory.getOWLClass(uri);
		return owlClass;
	}
	
	/**
	 * Appends "#" and the given name to the ontology URI as written. For example, with an ontology
	 * URI U and the name "TaskType", the result is "U#TaskType".
	 */
	public URI getUri(String classOrProperty) {
		String ontologyUriString = ontology.getURI().toString();
		URI classOrPropertyUri = URI.create(ontologyUriString + "#" + classOrProperty);
		return classOrPropertyUri;
	}
	
	public String getUriString(String classOrProperty) {
		URI uri = getUri(classOrProperty);
		return uri.toString();		
	}
	
	public String getSimpleName(OWLClass owlClass) {
		String classUriString = owlClass.getURI().toString();
		String name = getSimpleName(classUriString);
		return name;
	}
	
	/**
	 * Keeps everything after the first '#'. "a#b#c" gives "b#c". With no '#', indexOf gives -1 and
	 * substring(0) returns the whole string.
	 */
	public String getSimpleName(String uriString) {
		int posOfHashChar = uriString.indexOf('#');
		String name = uriString.substring(posOfHashChar + 1);
		return name;
	}
	
	/**
	 * A class is kept when the given class is among its subsumers and none of its other subsumers
	 * is itself below the given class. For A under B under C, querying C: A's subsumers {A,B,C}
	 * reduce to {B}, and B has C as a subsumer, so A is dropped and only B is returned.
	 */
	public List<OWLClass> getDirectlySubsumedClasses(OWLClass subsumingClass) {
		List<OWLClass> subsumedClasses = new LinkedList();
		for(OWLClass concept : ontology.getReferencedClasses()) {
			if(!concept.isOWLNothing() && !concept.equals(subsumingClass)) {
				boolean toAdd = false;
				Set<OWLClass> subsumers = getSubsumers(reasoner, concept);
				if(subsumers.contains(subsumingClass)) {
					toAdd = true;
					subsumers.remove(concept);
					subsumers.remove(subsumingClass);
					// not direct if another subsumer lies in between
					for(OWLClass subsumer : subsumers) {
						if(reasoner.getsubsumer(subsumer).contains(subsumingClass)) {
							toAdd = false;
							break;
						}
					}
				}
				if(toAdd) {
					subsumedClasses.add(concept);
				}
			}
		}
		return subsumedClasses;		
	}
	
	/**
	 * Returns every referenced class below the given one, direct or not. OWL Nothing and the class
	 * itself are excluded.
	 */
	public List<OWLClass> getAllSubsumedClasses(OWLClass subsumingClass) {
		List<OWLClass> subsumedClasses = new LinkedList();
		for(OWLClass concept : ontology.getReferencedClasses()) {
			if(!concept.isOWLNothing() && !concept.equals(subsumingClass)) {
				boolean toAdd = false;
				Set<OWLClass> subsumers = getSubsumers(reasoner, concept);
				if(subsumers.contains(subsumingClass)) {
					toAdd = true;
					subsumers.remove(concept);
					subsumers.remove(subsumingClass);
				}
				if(toAdd) {
					subsumedClasses.add(concept);
				}
			}
		}
		return subsumedClasses;		
	}
	
	/**
	 * Any reasoner exception yields an empty set, so that class is treated as having no subsumers
	 * and is left out of every result.
	 */
	private Set<OWLClass> getSubsumers(RELReasoner reasoner, OWLClass concept) {
		Set<OWLClass> subsumers = new HashSet();
		try {
			subsumers = reasoner.getsubsumer(concept);					
		} catch(Exception e) {					
		}
		return subsumers;
	}
	
	/**
	 * Applies the same direct-subsumption test as getDirectlySubsumedClasses, against the
	 * ontology's "TaskType" class.
	 */
	public List<OWLClass> getTaskTypes() {
		URI taskTypeUri = getUri("TaskType");
		OWLClass taskTypeClass = factory.getOWLClass(taskTypeUri);
		List<OWLClass> taskTypes = new LinkedList();
		for(OWLClass concept : ontology.getReferencedClasses()) {
			if(!concept.isOWLNothing() && !concept.equals(taskTypeClass)) {
				boolean toAdd = false;
				Set<OWLClass> subsumers = getSubsumers(reasoner, concept);
				if(subsumers.contains(taskTypeClass)) {
					toAdd = true;
					subsumers.remove(concept);
					subsumers.remove(taskTypeClass);
					for(OWLClass subsumer : subsumers) {
						if(reasoner.getsubsumer(subsumer).contains(taskTypeClass)) {
							toAdd = false;
							break;
						}
					}
				}
				if(toAdd) {
					taskTypes.add(concept);
				}
			}
		}
		return taskTypes;
	}
}
