/*
 * Activator for the guidance bundle. It records the running instance and registers a resource
 * handler, so that the bundled ontology files can be resolved to absolute URLs.
 */
package org.jalnero.guidance;

import java.net.URL;

import org.jalnero.resource.ResourceHandler;
import org.jalnero.resource.ResourceHandlerFactory;
import org.jalnero.resource.ResourceHandlerProvider;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class OWLPlugin extends AbstractUIPlugin{
    public static final String PLUGIN_ID = "org.jalnero.guidance";
    private static OWLPlugin plugin;
    /**
     * Static, and set only by the constructor, so the URL getters need an OWLPlugin to have been
     * constructed first.
     */
    private static ResourceHandlerProvider provider;
    
    public OWLPlugin() {
	plugin = this;
	initResourceManagement();
	System.out.println("OWL-Guidance activated");
    }
    
    private void initResourceManagement() {
	ResourceHandler handler = ResourceHandlerFactory
		.createSimpleResourceHandler(PLUGIN_ID, "eclipse");
	provider = new ResourceHandlerProvider();
	provider.registerResourceHandler(handler);
    }
    
    /**
     * Resolves the blank template ontology, which OWLWriter loads and then fills from the
     * repository.
     */
    public static URL getEmptyOntologyUrl() {
	URL url = provider.getAbsoluteResourceUrl(PLUGIN_ID,
		"INPUTOWL/default.owl");
	return url;
    }
    
    public static URL getFilledOntologyUrl(){
	URL url = provider.getAbsoluteResourceUrl(PLUGIN_ID,
		"INPUTOWL/deft.owl");
	return url;
    }

    @Override
    public void start(BundleContext context) throws Exception {
	super.start(context);
	plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
	// Only the instance reference is cleared; provider stays set.
	plugin = null;
	super.stop(context);
    }
    
    public static OWLPlugin getDefault(){
	return plugin;
    }

}
