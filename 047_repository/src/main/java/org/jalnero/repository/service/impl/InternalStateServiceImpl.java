/*
 * Keeps framework state in one in-memory HashMap keyed by strings, shared by generic save/load and
 * the recently-used-artifact methods; the latter use the fixed key "recently_used_artifact", so
 * save under that key replaces the artifact too.
 */
package org.jalnero.repository.service.impl;

import java.util.HashMap;
import java.util.Map;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.service.InternalStateService;

public class InternalStateServiceImpl implements InternalStateService {

    private Map<String, Object> map;

    public InternalStateServiceImpl(){
        this.map = new HashMap<String, Object>();
    }

    @Override
    public void save(String key, Object o) {
        // HashMap accepts null values, so saving null makes load return null just as for an absent
        // key.
        this.map.put( key, o );
    }

    @Override
    public Object load(String key) {
        Object o = this.map.get(key);
        return o;
    }

    @Override
    public void saveRecentlyUsedArtifact(Artifact artifact) {
        // A null artifact is ignored, leaving the previously saved one in place.
        if( artifact != null ) {
            final String key = "recently_used_artifact";
            this.map.put(key, artifact);
        }
    }

    @Override
    public Artifact getRecentlyInsertedArtifact() {
        final String key = "recently_used_artifact";
        Object o = this.map.get(key);
        // Throws ClassCastException if a non-Artifact object was saved under this key through
        // save.
        return (Artifact)o;
    }
}
