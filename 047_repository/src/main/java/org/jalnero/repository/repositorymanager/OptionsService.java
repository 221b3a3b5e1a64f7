/*
 * Declares the repository location setting, with a getter and setter, plus registration of
 * listeners for changes to repository options.
 */
package org.jalnero.repository.repositorymanager;

import org.jalnero.repository.event.RepositoryOptionsChangeListener;

public interface OptionsService {

	void addRepositoryOptionsChangeListener(RepositoryOptionsChangeListener listener);
	void removeRepositoryOptionsChangeListener(RepositoryOptionsChangeListener listener);

	void setRepositoryLocation(String location);
	String getRepositoryLocation();
}
