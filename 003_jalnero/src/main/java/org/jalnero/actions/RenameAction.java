/*
 * Renames the single selected project or fragment through an input dialog prefilled with its
 * current name. The validator depends on the target: projects get a project name validator,
 * fragments inside a folder get a fragment validator built from that folder, and fragments with no
 * parent folder get one built from their project and fragment type. On OK, the entered name is
 * passed to the repository facade's rename. Enablement requires the project view to be active and
 * exactly one project, artifact, chapter, folder or tutorial node to be selected.
 */
package org.jalnero.actions;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.gui.input.FragmentNameInputValidator;
import org.jalnero.gui.input.ProjectNameInputValidator;
import org.jalnero.gui.view.project.nodes.FragmentNode;
import org.jalnero.gui.view.project.nodes.ProjectNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Represents the action to rename fragments.
 * 
 */
public class RenameAction extends AbstractDeftAction {

	private RepositoryFacade repository = RepositoryFacade.instance();

	public RenameAction(IWorkbenchWindow window) {
		super(window);
		setText("Rename");
		// Binds the action to the workbench's standard rename command.
		setActionDefinitionId("org.eclipse.ui.edit.rename");
	}

	@Override
	protected void setEnabledState() {
		if (isProjectViewActive()) {
			boolean isSingleRenameableNodeSelected = isSingleRenameableNodeSelected();
			setEnabled(isSingleRenameableNodeSelected);
		} else {
			setEnabled(false);
		}
	}

	private boolean isSingleRenameableNodeSelected() {
		SelectionHelper helper = getSelectionHelper();
		boolean renameable = helper.isOnlySingleProjectNodeSelected()
				|| helper.isOnlySingleArtifactNodeSelected()
				|| helper.isOnlySingleChapterNodeSelected()
				|| helper.isOnlySingleFolderNodeSelected()
				|| helper.isOnlySingleTutorialNodeSelected();
		return renameable;
	}

	@Override
	public void run() {
		// Enablement ensures a single node is selected, so the first selected node is the target.
		// Node types other than project and fragment nodes are ignored.
		ProjectViewNode node = getSelectionHelper()
				.getFirstSelectedProjectViewNode();
		if (node instanceof ProjectNode) {
			ProjectNode pn = (ProjectNode) node;
			renameProject(pn.getProject());
		} else if (node instanceof FragmentNode) {
			FragmentNode fn = (FragmentNode) node;
			renameFragment(fn.getFragment());
		}
	}

	/**
	 * Public, so other code can rename a given project without going through the selection.
	 */
	public void renameProject(Project project) {
		// Open a dialog and ask for a new name. Make sure the new name is a
		// valid project name.
		ProjectNameInputValidator validator = new ProjectNameInputValidator();
		InputDialog dialog = openAndGetInputDialog(validator, project.getName());
		if (okPressed(dialog)) {
			String newName = dialog.getValue();
			repository.rename(project, newName);
		}
	}

	/**
	 * Public counterpart of renameProject for fragments, and it also takes its target directly.
	 */
	public void renameFragment(Fragment fragment) {
		FragmentNameInputValidator validator = createFragmentNameValidator(fragment);
		InputDialog dialog = openAndGetInputDialog(validator, fragment.getName());
		if (okPressed(dialog)) {
			String newName = dialog.getValue();
			repository.rename(fragment, newName);
		}
	}

	private FragmentNameInputValidator createFragmentNameValidator(
			Fragment fragment) {
		if (isFragmentAtRoot(fragment)) {
			return createFragmentNameValidatorForRootFragment(fragment);
		} else {
			return createFragmentNameValidatorForFragmentInFolder(fragment);
		}
	}

	private boolean isFragmentAtRoot(Fragment fragment) {
		Folder parentFolder = fragment.getParentFolder();
		// A fragment with no parent folder sits at the top level of its project.
		if (parentFolder == null) {
			return true;
		}
		return false;
	}

	private FragmentNameInputValidator createFragmentNameValidatorForRootFragment(
			Fragment fragment) {
		Project project = fragment.getProject();
		// Folders are validated with their fragment type affiliation instead of their own fragment
		// type.
		FragmentType fragType = getFragType(fragment);
		FragmentNameInputValidator validator = new FragmentNameInputValidator(
				project, fragType);
		return validator;
	}

	private FragmentType getFragType(Fragment fragment) {
		if (fragment instanceof Folder) {
			Folder folder = (Folder) fragment;
			return folder.getFragmentTypeAffiliation();
		} else {
			return fragment.getFragmentType();
		}
	}

	private FragmentNameInputValidator createFragmentNameValidatorForFragmentInFolder(
			Fragment fragment) {
		Folder folder = fragment.getParentFolder();
		// Inside a folder, the validator is built from the parent folder alone, with no fragment
		// type.
		FragmentNameInputValidator validator = new FragmentNameInputValidator(
				folder);
		return validator;
	}

	private InputDialog openAndGetInputDialog(IInputValidator validator,
			String initialValue) {
		String dialogText = "Please enter a new name.";
		String dialogTitle = "Enter name";
		// The dialog is only created here; okPressed opens it.
		InputDialog dialog = new InputDialog(Display.getDefault()
				.getActiveShell(), dialogTitle, dialogText, initialValue,
				validator);
		return dialog;
	}

	private boolean okPressed(InputDialog dialog) {
		// A JFace dialog blocks in open by default, so the returned code is the button the user
		// pressed. Cancel or closing the window gives a code other than OK.
		if (dialog.open() == InputDialog.OK) {
			return true;
		}
		return false;
	}

}
