/*
 * Keeps the single root ProjectsContainer of the in-memory model and calls registered listeners
 * whenever initialize or setRootContainer replaces it.
 */
package org.jalnero.repository.repositorymanager.impl;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelFactory;
import org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer;
import org.jalnero.repository.event.IContentChangeListener;

/**
 * Holds the root container of the data model and notifies listeners when
 * it changes.
 */
public class EcoreDataModelImplCore {

	// holds global content of all projects
	private ProjectsContainer projects;

	protected DatamodelFactory factory = DatamodelFactory.eINSTANCE;

	/**
	 * Listeners are called in registration order. A listener added twice is called twice, and each
	 * remove drops one occurrence.
	 */
	private List<IContentChangeListener> contentChangeListeners = new LinkedList<IContentChangeListener>();

	public EcoreDataModelImplCore() {
		// Runs after the field initializers, so the listener list is still empty and no one is
		// notified at construction.
		initialize();
	}

	public void initialize() {
		projects = factory.createProjectsContainer();
		fireContentChanged();
	}
	
	/**
	 * Unlike initialize, replaces the container without notifying listeners.
	 */
	public void clear(){
		projects = factory.createProjectsContainer();
	}

	public ProjectsContainer getRootContainer() {
		return projects;
	}

	public void setRootContainer(ProjectsContainer projects) {
		this.projects = projects;
		fireContentChanged();
	}

	public void addContentChangeListener(IContentChangeListener listener) {
		contentChangeListeners.add(listener);
	}

	public void removeContentChangeListener(IContentChangeListener listener) {
		contentChangeListeners.remove(listener);
	}

	private void fireContentChanged() {
		for (IContentChangeListener listener : contentChangeListeners) {
			listener.contentChanged();
		}
	}

}
