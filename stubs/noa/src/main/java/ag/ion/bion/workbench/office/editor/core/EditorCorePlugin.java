// Replacement for the office editor plug-in of the office-access library (NOA4e): holds the one office application this program manages.
package ag.ion.bion.workbench.office.editor.core;

import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.internal.application.LocalOfficeApplication;

public class EditorCorePlugin {

	private static EditorCorePlugin plugin;

	private IOfficeApplication managedApplication;

	public static synchronized EditorCorePlugin getDefault() {
		if (plugin == null) {
			plugin = new EditorCorePlugin();
		}
		return plugin;
	}

	/** The office started and ended by this program; it is not active until activated. */
	public synchronized IOfficeApplication getManagedLocalOfficeApplication() {
		if (managedApplication == null) {
			managedApplication = new LocalOfficeApplication();
		}
		return managedApplication;
	}

	/** The folder of the office installation used. */
	public String getLibrariesLocation() {
		return LocalOfficeApplication.findOfficeHome();
	}
}
