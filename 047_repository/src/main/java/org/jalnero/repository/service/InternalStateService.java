package org.jalnero.repository.service;

import org.jalnero.repository.datamodel.Artifact;

/**
 * <code>InternalStateService</code>
 * Saves necessary internal states of the framework
 *
 * e.g. a recently used artifact might have the key "recently_used_artifact"
 *
 */
public interface InternalStateService {
    /**
     * Save an object with a key to the service in order save state.
     * @param key key to store object.
     * @param o object
     */
    void save ( String key, Object o );

    /**
     * Load an object from the service with a given key.
     * @param key key of the object
     * @return an object, null if no object is stored with the given key
     */
    Object load ( String key );

    /**
     * saves as recently used artifact.
     *
     * @param recentlyUsedArtifact used artifact
     */
    void saveRecentlyUsedArtifact ( Artifact recentlyUsedArtifact );

    /**
     * gets the recently inserted artifact
     *
     * @return the recently inserted artifact
     */
    Artifact getRecentlyInsertedArtifact ();
}
