/*
 * Keeps resource handlers keyed by their own identifiers and resolves a handler identifier plus
 * relative path to a URL by delegating to the matching handler, which must be registered first.
 */
package org.jalnero.resource;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Class providing resource handlers. Its method allows obtaining absolute 
 * URLs from resource handler identifiers and relative paths.
 * 
 *
 */
public class ResourceHandlerProvider {

	private Map<String, ResourceHandler> handlerMap;
	
	public ResourceHandlerProvider(){
		handlerMap = new HashMap<String, ResourceHandler>();
	}
	
	public void registerResourceHandler(ResourceHandler resourceHandler){
		// A handler with an already registered identifier replaces the earlier one.
		handlerMap.put(resourceHandler.getResourceHandlerId(), resourceHandler);
	}
	
	public ResourceHandler getResourceHandler(String resourceHandlerId){
		ResourceHandler rh = handlerMap.get(resourceHandlerId);
		return rh;
	}
	
	public URL getAbsoluteResourceUrl(String resourceHandlerId, String relativeResourcePath){
		ResourceHandler rh = getResourceHandler( resourceHandlerId );
		// An unregistered identifier leaves rh null, so this call throws NullPointerException.
		URL url = rh.getResourceUrl( relativeResourcePath );
		return url;
	}
	
}
