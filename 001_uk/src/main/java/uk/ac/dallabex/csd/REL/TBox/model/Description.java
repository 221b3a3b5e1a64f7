/*
 * A class description of the classifier, kept by id in ELPOntology.descriptions: a named Concept or
 * an existential Exists. Its Entries say what follows for a concept once that concept is found to
 * lie below this description.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

import java.util.HashSet;

public abstract class Description implements Entry {

	public int id;
	
	/**
	 * A Concept is a further subsumer, an Exists a role edge to add and a Conjunction a set of
	 * concepts whose common subconcepts get one more subsumer.
	 */
	public HashSet<Entry> Entries = new HashSet<Entry>();

}
