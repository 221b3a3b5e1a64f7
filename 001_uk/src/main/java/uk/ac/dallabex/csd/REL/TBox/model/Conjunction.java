/*
 * The axiom C1 and ... and Cn <= D as an entry of each Ci: a concept below all the Ci gets D.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

import java.util.HashSet;

public class Conjunction implements Entry {

	public HashSet<Concept> conjuncts = new HashSet<Concept>();
	public Concept concept;

}
