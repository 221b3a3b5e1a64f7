package org.jalnero.resource.impl;

import java.net.URL;

import org.jalnero.resource.ResourceHandler;

/**
 * Resource handler for a plain java environment: resource paths are resolved
 * relatively to the class path.
 * 
 */
public class SimpleJavaResourceHandler implements ResourceHandler {

	private String resourceHandlerId;

	public SimpleJavaResourceHandler(String resourceHandlerId) {
		this.resourceHandlerId = resourceHandlerId;
	}

	@Override
	public URL getResourceUrl(String resource) {
		return getClass().getClassLoader().getResource(resource);
	}

	@Override
	public String getResourceHandlerId() {
		return resourceHandlerId;
	}

}
