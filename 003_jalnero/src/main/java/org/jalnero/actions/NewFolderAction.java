/*
 * Creates a folder whose name is entered in an InputDialog, either at project level for a given
 * fragment type or inside a parent folder. The action is enabled for every selected category and
 * folder. Each path builds a FragmentNameInputValidator from its target, either the project and
 * type or the parent folder, and JFace's InputDialog uses it to check the entered text. A dialog
 * that is not confirmed with OK yields null.
 */
package org.jalnero.actions;

import org.jalnero.gui.input.FragmentNameInputValidator;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class NewFolderAction extends AbstractNewFragmentAction {
  
  public NewFolderAction(IWorkbenchWindow window) {
    super(window);
    setText("Folder");
    setImageDescriptor(ImageHelper
        .getDeftIconDescriptor("enabled/fragment-folder.png"));
    setDisabledImageDescriptor(ImageHelper
        .getDeftIconDescriptor("disabled/fragment-folder.png"));
  }
  
  @Override
  protected void setEnabledStateForSelectedCategory() {
    setEnabled(true);
  }
  
  @Override
  protected void setEnabledStateForSelectedFolder() {
    setEnabled(true);
  }
  
  @Override
  public Folder createFragment(Project project, FragmentType fragType) {
    FragmentNameInputValidator validator = new FragmentNameInputValidator(
        project, fragType);
    InputDialog dialog = openAndGetInputDialog(validator);
    if (okPressed(dialog)) {
      String text = dialog.getValue();
      // At project level the folder is created with the requested fragment type.
      Folder folder = repository.createFolder(project, fragType, text);
      return folder;
    }
    return null;
  }
  
  @Override
  public Folder createFragment(Folder parentFolder) {
    FragmentNameInputValidator validator = new FragmentNameInputValidator(
        parentFolder);
    InputDialog dialog = openAndGetInputDialog(validator);
    if (okPressed(dialog)) {
      String text = dialog.getValue();
      // No fragment type is passed when creating a folder inside a parent folder.
      Folder folder = repository.createFolder(parentFolder, text);
      return folder;
    }
    return null;
  }
  
  private InputDialog openAndGetInputDialog(FragmentNameInputValidator validator) {
    String dialogText = "Please enter the name of the new folder.";
    String dialogTitle = "Enter name";
    InputDialog dialog = new InputDialog(Display.getDefault().getActiveShell(),
        dialogTitle, dialogText, null, validator);
    return dialog;
  }

  private boolean okPressed(InputDialog dialog) {
    // Opening blocks until the dialog closes; only OK_ID counts as confirmation.
    if (dialog.open() == IDialogConstants.OK_ID) {
      return true;
    }
    return false;
  }
}
