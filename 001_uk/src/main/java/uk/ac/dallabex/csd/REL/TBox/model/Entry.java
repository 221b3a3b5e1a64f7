/*
 * Marker interface with no methods; implementers need provide nothing.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

public interface Entry {
	
}
