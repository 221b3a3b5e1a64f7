/*
 * Holds an existential description's role and concept as public fields.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

/**
 * Existential class description \exists r.C
 *
 */
public class Exists extends Description {

	public Role role;
	public Concept concept;

}
