package org.jalnero.artifactviewer;

import java.util.List;

/**
 * Classes that implement this interface cache implementations of the
 * ArtifactViewerConnector interface (see contribution to the org.jalnero.artifactviewer
 * extension point).
 */
public interface ArtifactViewerConnectorRegistry {
	
	/**
	 * Returns the ids of the registered artifact viewers.
	 * 
	 * @return
	 * 		The ids.
	 */
	public List<String> getEditorIds();
	
	
	/**
	 * Returns the ArtifactViewerConnector implementation for this artifact
	 * viewer id.
	 * 
	 * @param artifactViewerId
	 * 		The artifact viewer id.
	 * @return
	 * 		The artifact viewer connector.
	 */
	public ArtifactViewerConnector getConnector(String artifactViewerId);
	

}
