package org.jalnero;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Listens to the platform log. Every entry is passed to the Java logger;
 * errors of Deft's plug-ins are also shown to the user in a
 * {@link DeftErrorDialog}.
 */
public class LogHandler implements ILogListener {

	private static final Logger logger = Logger.getLogger(DeftPlugin.ID);

	@Override
	public void logging(final IStatus status, String plugin) {
		logger.log(getLevel(status), status.getPlugin() + ": " + status.getMessage(), status.getException());

		if (status.getSeverity() == IStatus.ERROR && isDeftStatus(status) && PlatformUI.isWorkbenchRunning()) {
			final Display display = PlatformUI.getWorkbench().getDisplay();
			display.asyncExec(new Runnable() {
				@Override
				public void run() {
					if (!display.isDisposed()) {
						DeftErrorDialog.open(display.getActiveShell(), "Error", status.getMessage(), status);
					}
				}
			});
		}
	}

	private boolean isDeftStatus(IStatus status) {
		String plugin = status.getPlugin();
		return plugin != null && plugin.startsWith(DeftPlugin.ID);
	}

	private Level getLevel(IStatus status) {
		switch (status.getSeverity()) {
		case IStatus.ERROR:
			return Level.SEVERE;
		case IStatus.WARNING:
			return Level.WARNING;
		default:
			return Level.INFO;
		}
	}
}
