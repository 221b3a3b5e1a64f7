/*
 * Declares loading and saving of the repository contents as a whole.
 */
package org.jalnero.repository.repositorymanager;

public interface PersistenceManager {

	void loadRepositoryContents();

	void saveRepositoryContents();
}
