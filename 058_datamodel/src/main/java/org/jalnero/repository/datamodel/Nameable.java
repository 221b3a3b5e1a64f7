package org.jalnero.repository.datamodel;

/**
 * This class represents an entity with a name.
 * 
 *
 */
public interface Nameable {
	/**
	 * Retrieves the name of this named entity.
	 * 
	 * @return the name as string.
	 */
	public String getName();
}
