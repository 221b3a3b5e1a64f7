/*
 * Plugin lifecycle hook that creates an office manager when the bundle starts and, when the bundle
 * stops, asks it to shut down the running office application.
 */
package org.jalnero.openoffice;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "org.jalnero.openoffice";

    private OpenOfficeManager officeManager;

    @Override
    public void start(BundleContext context) throws Exception {
        System.err.println("######### STARTING org.jalnero.openoffice #########");
        super.start(context);
        officeManager = new OpenOfficeManager();
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        System.err.println("######### STOPPING org.jalnero.openoffice #########");
        // Runs before super.stop, so the office is terminated while the bundle is still active.
        officeManager.deactivateOpenOfficeIfPossible();
        super.stop(context);
    }

}
