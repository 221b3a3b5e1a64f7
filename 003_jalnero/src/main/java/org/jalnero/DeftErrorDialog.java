/*
 * Shows an error status in a dialog whose details list is created only on demand and torn down
 * again when hidden. The static open builds the dialog with a mask that accepts OK, info, warning
 * and error statuses. The button bar adds a Details button only when the base class reports
 * details to show, and pressing it toggles the list in and out of the dialog area, repacking the
 * shell each time.
 */
package org.jalnero;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class DeftErrorDialog extends ErrorDialog {

	private Button details;
	private boolean detailsOpen = false;
	/**
	 * A list with the expandable details area.
	 */
	private List list;
	
	public DeftErrorDialog(Shell parentShell, String dialogTitle,
			String message, IStatus status, int displayMask) {
		super(parentShell, dialogTitle, message, status, displayMask);
	}
	
	public static int open(Shell parentShell, String title, String message,
			IStatus status) {
		DeftErrorDialog dialog = new DeftErrorDialog(
				parentShell, title, message, status, IStatus.OK | IStatus.INFO
						| IStatus.WARNING | IStatus.ERROR);
		return dialog.open();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		// The message area and the composite are both added to the parent; the composite spans two
		// columns and is returned as the dialog area that handleDetailsArea later fills with the
		// list.
		createMessageArea(parent);
		
		// create a composite holding the dialog contents
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData childData = new GridData(GridData.FILL_BOTH);
		childData.horizontalSpan = 2;
		composite.setLayoutData(childData);
		composite.setFont(parent.getFont());

		return composite;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Details buttons
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		if (shouldShowDetailsButton()) {
			details = createButton(parent, IDialogConstants.DETAILS_ID,
					IDialogConstants.SHOW_DETAILS_LABEL, false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int id) {
		
		if (id == IDialogConstants.DETAILS_ID) {
			// was the details button pressed?
			handleDetailsArea();
		} else {
			super.buttonPressed(id);
		}
	}

	/**
	 * Hiding disposes the list rather than just hiding it, so the next show finds it disposed and
	 * builds a new one; pack then resizes the shell to fit the changed content.
	 */
	private void handleDetailsArea() {
		if (detailsOpen) {
			details.setText(IDialogConstants.SHOW_DETAILS_LABEL);
			list.dispose();
			detailsOpen = false;
		} else {
			if (list == null || list.isDisposed()) {
				list = createDropDownList((Composite) getDialogArea());
			}
			details.setText(IDialogConstants.HIDE_DETAILS_LABEL);
			detailsOpen = true;
		}
		getShell().pack();
	}
	
}
