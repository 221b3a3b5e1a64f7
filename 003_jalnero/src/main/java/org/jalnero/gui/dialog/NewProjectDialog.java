/*
 * Asks for the name and type of a new project, offering in a combo every project type the
 * repository facade reports, and keeps OK disabled until the name passes the project name
 * validator and a type is selected. The text field and the combo both rerun the same check on
 * every change and then store their current value, which the getters return after the dialog
 * closes. The combo's selection index is mapped back to a type by walking the facade's list again
 * in the same order used to fill it.
 */
package org.jalnero.gui.dialog;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.input.ProjectNameInputValidator;
import org.jalnero.repository.projecttype.ProjectType;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NewProjectDialog extends TitleAreaDialog {

	private String title;
	private Text projectNameText;
	private Combo projectTypesCombo;
	private String projectName;
	private ProjectType projectType;

	public NewProjectDialog(String title, Shell parentShell) {
		super(parentShell);
		this.title = title;
	}

	@Override
	public void create() {
		super.create();
		// Runs after super.create(), so the combo has already been filled by createDialogArea; OK
		// then stays disabled until a valid name is typed.
		selectFirstProjectType();
		Button okButton = getButton(OK);
		okButton.setEnabled(false);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = createAndSetupDialogComposite(parent);
		addProjectNameTextField(composite);
		addProjectTypesCombo(composite);
		fillProjectTypesCombo();
		return composite;
	}

	private Composite createAndSetupDialogComposite(Composite parent) {
		setTitle(title);
		setMessage("Enter project properties");
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		composite.setLayoutData(gd);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		return composite;
	}

	private void addProjectNameTextField(Composite composite) {
		GridData labelGd = new GridData();
		Label label = new Label(composite, SWT.NONE);
		label.setText("Project name: ");
		label.setLayoutData(labelGd);

		GridData textGd = new GridData(GridData.FILL_HORIZONTAL);
		textGd.grabExcessHorizontalSpace = true;
		projectNameText = new Text(composite, SWT.BORDER);

		projectNameText.setLayoutData(textGd);
		projectNameText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// The check runs before the name is stored, but it reads the text field directly,
				// so it does not depend on projectName.
				checkProjectNameInput();
				projectName = getInternalProjectName();
			}
		});
	}

	private void addProjectTypesCombo(Composite composite) {
		GridData labelGd = new GridData();
		Label label = new Label(composite, SWT.NONE);
		label.setText("Project type: ");
		label.setLayoutData(labelGd);

		GridData textGd = new GridData(GridData.FILL_HORIZONTAL);
		textGd.grabExcessHorizontalSpace = true;
		projectTypesCombo = new Combo(composite, SWT.DROP_DOWN);
		projectTypesCombo.setLayoutData(textGd);
		projectTypesCombo.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// Same order as for the name field; the check reads the combo's selection itself,
				// so storing projectType afterwards does not change its result.
				checkProjectNameInput();
				projectType = getSelectedProjectType();
			}
		});
	}

	private void selectFirstProjectType() {
		if (projectTypesCombo.getItemCount() > 0) {
			projectTypesCombo.select(0);
		}
	}

	private void fillProjectTypesCombo() {
		for (ProjectType type : RepositoryFacade.instance().getProjectTypes()) {
			projectTypesCombo.add(type.getDescription());
		}
	}

	/**
	 * Returns the facade's type at the combo's selection index, relying on fillProjectTypesCombo
	 * having added the descriptions in the same iteration order; for example, selection 1 yields
	 * the second type. A selection index of -1 gives null.
	 */
	private ProjectType getSelectedProjectType() {
		if (projectTypesCombo.getSelectionIndex() == -1) {
			return null;
		}
		int index = 0;
		for (ProjectType type : RepositoryFacade.instance().getProjectTypes()) {
			if (index == projectTypesCombo.getSelectionIndex()) {
				return type;
			}
			index++;
		}
		return null;
	}

	private String getInternalProjectName() {
		return projectNameText.getText();
	}

	/**
	 * OK starts disabled on each call and is enabled only with a selected type, a null validator
	 * result and a non-empty name. Without a selected type the method returns early and leaves any
	 * earlier error message in place.
	 */
	private void checkProjectNameInput() {
		Button okButton = getButton(OK);
		okButton.setEnabled(false);
		
		if (getSelectedProjectType() == null) {
			// If there is no project type selected, the project name must not be checked.
			return;
		}
		
		IInputValidator projectNameValidator = new ProjectNameInputValidator();
		String errorMsg = projectNameValidator.isValid(getInternalProjectName());
		if (errorMsg != null || getInternalProjectName() == null || "".equals(getInternalProjectName())) {
			setErrorMessage(errorMsg);
		} else {
			setErrorMessage(null);
			okButton.setEnabled(true);
		}
	}

	public ProjectType getProjectType() {
		return projectType;
	}

	public String getProjectName() {
		return projectName;
	}
}
