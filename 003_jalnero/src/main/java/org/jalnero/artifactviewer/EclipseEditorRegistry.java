/*
 * Like EclipseArtifactViewerConnectorRegistry, but over the org.eclipse.ui.editors extension
 * point, handing out editor parts by editor id. Contributions are read once in the constructor;
 * each request instantiates a new editor part.
 */
package org.jalnero.artifactviewer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorPart;

public class EclipseEditorRegistry {

	private static final String EXTENSION_POINT_NAME = "org.eclipse.ui.editors";
	private Map<String, EditorConfig> registeredEditors = new HashMap<String, EditorConfig>();

	public EclipseEditorRegistry() {
		getAndCacheRegisteredEditors();
	}

	private void getAndCacheRegisteredEditors() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);
		for(IConfigurationElement ce : point.getConfigurationElements()) {
			EditorConfig config = new EditorConfig(ce);
			// When contributions share an id, the one read last replaces the earlier ones.
			this.registeredEditors.put(config.getId(), config);
		}	
	}

	/**
	 * Returns null for an unknown id or when the editor could not be created.
	 */
	public IEditorPart getEditor(String editorId) {
		IEditorPart editor = null;
		EditorConfig config = this.registeredEditors.get(editorId);
		if(config != null) {
			editor = config.getEditor();			
		}
		return editor;
	}

	public List<String> getEditorIds() {
		List<String> ids = new LinkedList<String>(this.registeredEditors.keySet());
		return ids;
	}

	private class EditorConfig {

		private IConfigurationElement ce;

		public EditorConfig(IConfigurationElement ce) {
			this.ce = ce;
		}

		public String getId() {
			String id = ce.getAttribute("id");
			return id;
		}

		/**
		 * Every call creates a new part, because a part can be a page of a
		 * multi-page editor only once; null when the creation fails.
		 */
		public IEditorPart getEditor() {
			IEditorPart editor = null;
			try {
				editor = (IEditorPart) ce.createExecutableExtension("class");
			} catch (CoreException e) {
				e.printStackTrace();
			}
			return editor;
		}

	}

}
