/*
 * Asks for a repository directory, either typed into an editable combo or chosen with a directory
 * browser, and enables OK only while RepositoryLocationInputValidator accepts the text. The combo
 * is prefilled from the plugin's dialog settings with the most recently used paths. When OK is
 * pressed, the chosen path moves to the front of that list, which is capped at five entries and
 * saved back. The path field follows every edit, and getDirectory turns it into an IPath after the
 * dialog closes.
 */
package org.jalnero.gui.dialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.DeftPlugin;
import org.jalnero.gui.input.RepositoryLocationInputValidator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SelectRepositoryDialog extends TitleAreaDialog {

	/**
	 * Section and key under which the recent paths are kept in the plugin's dialog settings.
	 */
	private final String DIALOG_SETTINGS_SECTION = "SelectRepositoryDialog";
	private final String DIALOG_SETTINGS_ENTRY = "LastUsedPaths";

	private String path;
	private Combo combo;

	public SelectRepositoryDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	public void create() {
		super.create();
		Button okButton = getButton(OK);
		okButton.setEnabled(false);
		// check the last used path that the combo shows
		if (combo.getText().length() > 0) {
			// The combo text was set in addPathsToCombo before the modify listener existed, so no
			// event fired then; sending a Modify event here runs the validator on the prefilled
			// path and may enable OK.
			combo.notifyListeners(SWT.Modify, new Event());
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		composite.setLayoutData(gd);
		GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);

		GridData labelGd = new GridData();
		Label label = new Label(composite, SWT.NONE);
		label.setText("Repository: ");
		label.setLayoutData(labelGd);

		GridData textGd = new GridData(GridData.FILL_HORIZONTAL);
		textGd.grabExcessHorizontalSpace = true;

		combo = new Combo(composite, SWT.DROP_DOWN);
		addPathsToCombo();
		combo.setLayoutData(textGd);
		combo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				path = combo.getText();
				IInputValidator validator = new RepositoryLocationInputValidator();
				String errorMsg = validator.isValid(path);
				// Any non-null message from the validator disables OK and is shown as the error; a
				// null result enables OK and clears the error.
				if (isInvalidInput(errorMsg)) {
					handleInvalidInput(errorMsg);
				} else {
					handleValidInput();
				}
			}
		});

		GridData buttonGd = new GridData();
		Button button = new Button(composite, SWT.PUSH);
		button.setText("Browse...");
		button.setLayoutData(buttonGd);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dia = new DirectoryDialog(getShell());
				String pathInCombo = combo.getText();
				dia.setFilterPath(pathInCombo);
				// open() returns null when the user cancels, which leaves the combo unchanged;
				// setting a chosen path fires the modify listener, and that listener validates it.
				String path = dia.open();

				if (path != null)
					combo.setText(path);
			}
		});

		return composite;
	}

	private boolean isInvalidInput(String errorMsg) {
		if (errorMsg != null) {
			return true;
		}
		return false;
	}

	private void handleInvalidInput(String errorMsg) {
		Button okButton = getButton(OK);
		okButton.setEnabled(false);
		setErrorMessage(errorMsg);
	}

	private void handleValidInput() {
		Button okButton = getButton(OK);
		okButton.setEnabled(true);
		setErrorMessage(null);
	}

	@Override
	protected void okPressed() {
		// Runs before super.okPressed() closes the dialog, while the combo's text and items can
		// still be read.
		savePathFromCombo();
		super.okPressed();
	}

	/**
	 * Returns null for a path that was never set or is empty; otherwise it returns an IPath built
	 * from the last text seen by the modify listener.
	 */
	public IPath getDirectory() {
		if (path == null || path.equals("")) {
			return null;
		} else {
			return new Path(path);
		}
	}

	private void addPathsToCombo() {
		IDialogSettings settings = DeftPlugin.getInstance().getDialogSettings();
		IDialogSettings section = settings.getSection(DIALOG_SETTINGS_SECTION);
		if (section != null) {
			String[] paths = section.getArray(DIALOG_SETTINGS_ENTRY);
			combo.setItems(paths);
			// Assumes the stored array is not empty; savePathFromCombo, the only writer in this
			// class, always stores at least one path. The first entry, the most recent one,
			// becomes the combo text.
			combo.setText(paths[0]);
			combo.update();
		}
	}

	private void savePathFromCombo() {
		String path = combo.getText();
		if (path == null || path.equals("")) {
			return;
		}
		Collection<String> storedPath = Arrays.asList(combo.getItems());
		List<String> pathList = new LinkedList<String>(storedPath);
		// Removing before addFirst keeps each path only once and moves a reused path to the front.
		// For example, items [a,b,c,d,e] with c chosen become [c,a,b,d,e]; a new path f gives
		// [f,a,b,c,d,e], which is cut to [f,a,b,c,d] below.
		pathList.remove(path);
		((LinkedList<String>) pathList).addFirst(path);
		if (pathList.size() > 5) {
			pathList = pathList.subList(0, 5);
		}
		IDialogSettings settings = DeftPlugin.getInstance().getDialogSettings();
		IDialogSettings section = settings.getSection(DIALOG_SETTINGS_SECTION);
		if (section == null) {
			// The section is created on the first save, when no paths have been stored yet.
			section = settings.addNewSection(DIALOG_SETTINGS_SECTION);
		}
		section.put(DIALOG_SETTINGS_ENTRY, pathList.toArray(new String[0]));
	}

}
