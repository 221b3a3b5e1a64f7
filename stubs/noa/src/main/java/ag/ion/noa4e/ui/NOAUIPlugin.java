// Replacement for the UI plug-in of the office-access library (NOA4e): starts the local office, reporting a failure in a dialog.
package ag.ion.noa4e.ui;

import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.application.OfficeApplicationException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class NOAUIPlugin {

	public static final String PLUGIN_ID = "ag.ion.noa4e.ui";

	public static IStatus startLocalOfficeApplication(Shell shell, IOfficeApplication officeApplication) {
		try {
			officeApplication.activate();
			return Status.OK_STATUS;
		} catch (OfficeApplicationException e) {
			IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e);
			if (shell != null) {
				ErrorDialog.openError(shell, "Office", "The office could not be started.", status);
			}
			return status;
		}
	}
}
