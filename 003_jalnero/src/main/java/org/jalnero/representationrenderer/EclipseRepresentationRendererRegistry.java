/*
 * Loads renderer declarations from an extension point into a map keyed by their id attribute, then
 * answers lookups from that map. Renderer objects are created lazily: RendererConfig instantiates
 * the class attribute on first request and keeps the instance, so repeated getRenderer calls for
 * one id return the same object. getRenderers builds on getRendererIds and getRenderer.
 */
package org.jalnero.representationrenderer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseRepresentationRendererRegistry implements RepresentationRendererRegistry {
	private final static String EXTENSION_POINT_NAME = "org.jalnero.representationrenderer";
	/**
	 * Keyed by the id attribute; for duplicate ids the element read last wins.
	 */
	private Map<String, RendererConfig> registeredRenderers = new HashMap<String, RendererConfig>();

	public EclipseRepresentationRendererRegistry() {
		getAndCacheRegisteredRenderers();
	}

	private void getAndCacheRegisteredRenderers() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The extension point must be declared, as the result is dereferenced directly.
		IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_NAME);
		for (IConfigurationElement ce : point.getConfigurationElements()) {
			RendererConfig config = new RendererConfig(ce);
			registeredRenderers.put(config.getId(), config);
		}
	}

	@Override
	public RepresentationRenderer getRenderer(String rendererId) {
		RendererConfig config = registeredRenderers.get(rendererId);
		if (config == null) {
			//TODO: do decent logging
			return null;
		} else {
			RepresentationRenderer renderer = config.getRenderer();
			return renderer;
		}
	}

	@Override
	public List<String> getRendererIds() {
		// A fresh list, so callers may change it without touching the map; its order follows the
		// HashMap and is not fixed.
		List<String> rendererIds = new LinkedList<String>(registeredRenderers.keySet());
		return rendererIds;
	}

	@Override
	public List<RepresentationRenderer> getRenderers() {
		List<RepresentationRenderer> renderers = new LinkedList<RepresentationRenderer>();
		for (String rendererId : getRendererIds()) {
			RepresentationRenderer renderer = getRenderer(rendererId);
			if (renderer != null) {
				renderers.add(renderer);
			}
		}
		return renderers;
	}

	@Override
	public String getArtifactViewerConnectorIdForRendererId(String rendererId) {
		RendererConfig config = registeredRenderers.get(rendererId);
		if (config == null) {
			//TODO: do decent logging
			return null;
		} else {
			String id = config.getArtifactViewerId();
			return id;
		}
	}

	private class RendererConfig {
		private IConfigurationElement ce;
		private RepresentationRenderer renderer;

		public RendererConfig(IConfigurationElement ce) {
			this.ce = ce;
		}
		public String getId() {
			String id= ce.getAttribute("id");
			return id;
		}
		public String getArtifactViewerId() {
			String id= ce.getAttribute("artifactviewer_id");
			return id;
		}
		public RepresentationRenderer getRenderer() {
			// If creation failed earlier, renderer is still null and creation is tried again on
			// the next call.
			if (renderer==null) {
				try {
					String rendererPropertyInExtensionPoint = "class";
					renderer= (RepresentationRenderer) ce.createExecutableExtension(rendererPropertyInExtensionPoint);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			return renderer;
		}
	}
}
