/*
 * Runs an export of a Chapter or Tutorial inside a modal progress dialog and routes it to the
 * subclass's export method for that type. exportWithProgress checks its arguments and stores the
 * fragment and options in fields. It then hands itself to the dialog, which calls run with a
 * monitor; run stores that monitor and dispatches on the fragment's runtime type. A failure shows
 * an error dialog and then throws a RuntimeException. Each call overwrites the fields left by the
 * previous one.
 */
package org.jalnero.exporter;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Tutorial;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractExporter implements IRunnableWithProgress, Exporter {

	private Fragment fragment;
	private Map<String, Object> options;
	private IProgressMonitor monitor;

	@Override
	public void exportWithProgress(Fragment fragment,
			Map<String, Object> options) {
		// A null fragment fails both instanceof tests, so it is rejected here with the type
		// message; the next check only catches null options.
		if (!(fragment instanceof Chapter) && !(fragment instanceof Tutorial))
			throw new IllegalArgumentException("Must be Chapter or Tutorial.");	
		if ((fragment == null) || options == null)
			throw new IllegalArgumentException("No null values are allowed.");
		this.fragment = fragment;
		this.options = options;
		// Open progress monitor dialog
		ProgressMonitorDialog dia = new ProgressMonitorDialog(Display
				.getDefault().getActiveShell());
		try {
			// With fork true, run executes off the UI thread while the dialog shows progress; with
			// cancelable false, the dialog offers no cancel button.
			dia.run(true, false, this);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					"Export failed", String.valueOf(e.getCause()));
			throw new RuntimeException("Export failed.", e.getCause());
		} catch (InterruptedException e) {
			e.printStackTrace();
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					"Export failed", "The export was interrupted.");
			throw new RuntimeException("Export was interrupted.", e);
		} finally {
			// monitor is set only once run starts, so it can still be null here.
			if (monitor != null)
				monitor.done();
		}
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		// Store progress monitor
		this.monitor = monitor;
		// Export different types of fragments
		if(fragment instanceof Chapter)
			export((Chapter)fragment, options, monitor);
		else if (fragment instanceof Tutorial)
			export((Tutorial)fragment, options, monitor);
	}

	protected abstract void export(Chapter chapter,	Map<String, Object> options, IProgressMonitor monitor);
	
	protected abstract void export(Tutorial tutorial, Map<String, Object> options, IProgressMonitor monitor);

}
