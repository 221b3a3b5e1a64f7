package org.jalnero.resource;

import org.jalnero.resource.impl.EclipsePluginResourceHandler;
import org.jalnero.resource.impl.SimpleJavaResourceHandler;

/**
 * Factory class of resource handlers.
 * 
 */
public abstract class ResourceHandlerFactory {

	/**
	 * The type of resource handler for a plain java environment.
	 */
	public static final String JAVA = "java";
	
	/**
	 * The type of resource handler that is able to resolve resources relatively
	 * to eclipse bundles.
	 */
	public static final String ECLIPSE = "eclipse";

	/**
	 * Creates a resource handler.
	 * @param id The identifier of the resource handler to create.
	 * @param kind The kind of resource handler that is to be created. See
	 * ResourceHandlerFactory.JAVA and ResourceHandlerFactory.ECLIPSE.
	 * @return The resource handler instance, or null if the kind is unknown.
	 */
	public static ResourceHandler createSimpleResourceHandler(String id, String kind){
		
		if(kind.equals(JAVA)){
			ResourceHandler rh = createSimpleJavaResourceHandler(id);
			return rh;
		}
		
		if(kind.equals(ECLIPSE)){
			ResourceHandler rh = createEclipseResourceHandler(id);
			return rh;
		}
		
		return null;
	}
	
	/**
	 * Creates a resource handler for local, java environment.
	 * @param id The resource handler identifier.
	 * @return The resource handler instance.
	 */
	private static ResourceHandler createSimpleJavaResourceHandler(String id){	
		ResourceHandler rh = new SimpleJavaResourceHandler(id);
		return rh;
	}
	
	/**
	 * Creates a resource handler for eclipse environment. It allows reading
	 * resources inside an eclipse bundle ("plug-in" as eclipse developers use to say.).
	 * @param id The resource handler identifier.
	 * @return The resource handler instance.
	 */
	private static ResourceHandler createEclipseResourceHandler(String id){
		ResourceHandler rh = new EclipsePluginResourceHandler(id);
		return rh;
	}
	
}
