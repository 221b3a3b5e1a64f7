package org.jalnero.repository.datamodel;

/**
 * Interface describe, that entitys can be identified and returns a 
 * String which is the ID for this Entity.
 * 
 * @see Nameable which is similar, but used for retrieving a name.
 *
 */
public interface Identifiable {
	/**
	 * Returns the ID for this entity.
	 * 
	 * @return the ID as String for this entity.
	 */
	public String getId() ;
}
