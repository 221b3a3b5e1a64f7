package org.jalnero.resource;

import java.net.URL;

/**
 * Mechanism to obtain URLs to resources.
 * 
 *
 */
public interface ResourceHandler {

	/**
	 * Given a resource string, it may resolve this string to any URL format, 
	 * for instance a file URL.
	 * @param resource The resource path.
	 * @return The correspondent URL.
	 */
	public URL getResourceUrl(String resource);
	
	/**
	 * The identifier of the resource handler.
	 * @return The resource handler identifier.
	 */
	public String getResourceHandlerId();
	
}
