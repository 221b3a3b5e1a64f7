/*
 * Creates a tutorial whose name is entered in an InputDialog, either in a project or inside a
 * folder, and hands the result back to the base action. The action is enabled only when the
 * selected category node or folder belongs to FragmentType.TUTORIAL. Each path builds a
 * FragmentNameInputValidator for its target, and JFace's InputDialog uses it to check the entered
 * text. A dialog that is not confirmed with OK yields null and creates nothing.
 */
package org.jalnero.actions;

import org.jalnero.gui.input.FragmentNameInputValidator;
import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class NewTutorialAction extends AbstractNewFragmentAction {
  
  public NewTutorialAction(IWorkbenchWindow window) {
    super(window);
    setText("Tutorial");
    setImageDescriptor(ImageHelper
        .getDeftIconDescriptor("enabled/fragment-tutorial.png"));
    setDisabledImageDescriptor(ImageHelper
        .getDeftIconDescriptor("disabled/fragment-tutorial.png"));
  }
  
  @Override
  protected void setEnabledStateForSelectedCategory() {
    CategoryNode cat = getSelectedCategoryNode();
    FragmentType fragType = cat.getType();
    // For example, a category of type CHAPTER disables this action, while one of type TUTORIAL
    // enables it.
    boolean isTutorialCategory = fragType == FragmentType.TUTORIAL;
    setEnabled(isTutorialCategory);
  }
  
  @Override
  protected void setEnabledStateForSelectedFolder() {
    Folder folder = getSelectionHelper().getSelectedFolder();
    // A folder is judged by the fragment type it is affiliated with, not by its own kind.
    FragmentType fragType = folder.getFragmentTypeAffiliation();
    boolean isTutorialCategory = fragType == FragmentType.TUTORIAL;
    setEnabled(isTutorialCategory);
  }
  
  @Override
  public Tutorial createFragment(Project project, FragmentType fragType) {
    // fragType is used only to build the validator; the repository call below takes just the
    // project and the name.
    FragmentNameInputValidator validator = new FragmentNameInputValidator(
        project, fragType);
    InputDialog dialog = openAndGetInputDialog(validator);
    if (okPressed(dialog)) {
      String text = dialog.getValue();
      Tutorial tutorial = repository.createTutorial(project, text);
      return tutorial;
    }
    return null;
  }
  
  @Override
  public Tutorial createFragment(Folder parentFolder) {
    FragmentNameInputValidator validator = new FragmentNameInputValidator(
        parentFolder);
    InputDialog dialog = openAndGetInputDialog(validator);
    if (okPressed(dialog)) {
      String text = dialog.getValue();
      // The tutorial is created inside parentFolder, and the validator is built from that same
      // folder.
      Tutorial tutorial = repository.createTutorial(parentFolder, text);
      return tutorial;
    }
    return null;
  }
  
  private InputDialog openAndGetInputDialog(
      FragmentNameInputValidator validator) {
    String dialogText = "Please enter the name of the new tutorial.";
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
