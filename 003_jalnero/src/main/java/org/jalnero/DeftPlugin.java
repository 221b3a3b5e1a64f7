/*
 * Keeps a static handle on the running bundle activator and hooks a LogHandler into the platform
 * log for the bundle's lifetime. start registers the listener after the base class starts; stop
 * removes it and clears the static handle before the base class stops. getInstance creates a fresh
 * instance when none is set, as after stop.
 */
package org.jalnero;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class DeftPlugin extends AbstractUIPlugin {

    private static DeftPlugin instance;

    private LogHandler logHandler;
    
    public final static String ID = "org.jalnero";
    
    public DeftPlugin(){
        instance = this;
    }

    public static DeftPlugin getInstance(){
        if(instance == null){
            instance = new DeftPlugin();
        }
        
        return instance;
    }
    
    @Override
    public void start(BundleContext context) throws Exception {
        System.err.println("######### STARTING org.jalnero #########"); //$NON-NLS-1$
        super.start(context);
        logHandler = new LogHandler();
        Platform.addLogListener(logHandler);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        System.err.println("######### STOPPING org.jalnero #########"); //$NON-NLS-1$
        if (logHandler != null) {
            Platform.removeLogListener(logHandler);
            logHandler = null;
        }
        instance = null;
        super.stop(context);
    }
}
