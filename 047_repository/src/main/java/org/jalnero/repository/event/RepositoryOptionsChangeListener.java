/*
 * Listener with one callback before and one after the repository location changes.
 */
package org.jalnero.repository.event;

import java.util.EventListener;

public interface RepositoryOptionsChangeListener extends EventListener{
	
	public void repositoryLocationAboutToChange();
	
	public void repositoryLocationChanged();
}
