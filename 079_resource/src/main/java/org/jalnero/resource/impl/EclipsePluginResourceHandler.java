package org.jalnero.resource.impl;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.jalnero.resource.ResourceHandler;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Resource handler that is able to resolve resource paths relatively to an 
 * eclipse bundle ("plug-in" as eclipse developers use to say.).
 * 
 */
@SuppressWarnings("deprecation")
public class EclipsePluginResourceHandler implements ResourceHandler{

	private String resourceHandlerId;
	private Bundle bundle;
	
	/**
	 * Initializes the resource handler.
	 * @param resourceHandlerId The resource handler identifier that can also
	 * be used to reference a existing bundle.
	 */
	public EclipsePluginResourceHandler(String resourceHandlerId){
		this.resourceHandlerId = resourceHandlerId;
		// retrieves the bundle, if existing.
		this.bundle = Platform.getBundle( resourceHandlerId );	
	}

	/**
	 * Obtaining resources relatively to the bundle: it uses FileLocator which
	 * must be differentiated depending on the fact that the resource
	 * is inside an extracted bundle or inside a jar:
	 * {@link org.eclipse.core.runtime.FileLocator}.
	 */
	@Override
	public URL getResourceUrl(String resource) {

		// the resource must be relative to the bundle in which it is located
		if( null == bundle ) return null;
		URL ruta = bundle.getEntry( resource );
		if( null == ruta ) return null;
		URL fileUrl;
		try {
			fileUrl = FileLocator.resolve( ruta );
			boolean revertJar = false;
			String fileUrlStr = fileUrl.toString();
			if( fileUrlStr.startsWith("jar:file:/") ) {
				revertJar = true;
				fileUrlStr = fileUrlStr.replaceFirst("jar:file:/", "file:/");
			}
			fileUrl = new URL(fileUrlStr);
			URI uriSinEspacios = new URI( fileUrl.getProtocol(), fileUrl.getHost(), fileUrl.getPath(), fileUrl.getQuery(), null );
			if( revertJar ){
				String nuevoUriString = uriSinEspacios.toString();
				nuevoUriString = "jar:" + nuevoUriString;
				URL nuevoUrl = new URL( nuevoUriString );
				return nuevoUrl;
			}
			else{
				URL urlSinEspacios = uriSinEspacios.toURL();
				return urlSinEspacios;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Retrieves the resource handler identifier, which is also the bundle identifier.
	 */
	@Override
	public String getResourceHandlerId() {
		return resourceHandlerId;
	}

}
