/*
 * Keeps the repository location in memory and tells registered listeners about each change to it:
 * every listener receives the about-to-change call while the old value is still readable, then the
 * changed call once the new value is stored.
 */
package org.jalnero.repository.repositorymanager.impl;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.event.RepositoryOptionsChangeListener;
import org.jalnero.repository.repositorymanager.OptionsService;

/**
 * Implementa las opciones del repositorio sin hacer uso de Eclipse.
 *
 */
public class OptionsServiceImpl implements OptionsService {

    private String repositoryLocation;
    private List<RepositoryOptionsChangeListener> listeners;

    public OptionsServiceImpl() {
        // Starts as an empty string, so the getter returns a non-null value until a caller passes
        // null to the setter.
        this.repositoryLocation = "";
        this.listeners = new LinkedList<RepositoryOptionsChangeListener>();
    }

    @Override
    public void setRepositoryLocation(String location) {
        fireRepositoryLocationAboutToChange();
        repositoryLocation = location;
        fireRepositoryLocationChanged();
    }

    @Override
    public String getRepositoryLocation() {
        return repositoryLocation;
    }

    @Override
    public void addRepositoryOptionsChangeListener(
        RepositoryOptionsChangeListener listener) {
        // The list accepts the same listener twice; such a listener is then notified twice per
        // change, and one remove call drops only one of the entries.
        listeners.add(listener);
    }

    @Override
    public void removeRepositoryOptionsChangeListener(
        RepositoryOptionsChangeListener listener) {
        listeners.remove(listener);
    }
    
    private void fireRepositoryLocationAboutToChange(){
        for(RepositoryOptionsChangeListener listener : listeners){
            listener.repositoryLocationAboutToChange();
        }
    }
    
    private void fireRepositoryLocationChanged(){
        for(RepositoryOptionsChangeListener listener : listeners){
            listener.repositoryLocationChanged();
        }
    }

}
