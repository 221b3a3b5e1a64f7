/*
 * Asks for a project name and project type in a NewProjectDialog and creates the project in the
 * repository. If the repository reports that the project already exists, the dialog opens again
 * with the exception message in its prompt. This repeats until a project is created or the user
 * cancels.
 */
package org.jalnero.actions;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.dialog.NewProjectDialog;
import org.jalnero.repository.exception.DeftProjectAlreadyExistsException;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

public class NewProjectAction extends Action implements ActionFactory.IWorkbenchAction {
  
  private RepositoryFacade repository = RepositoryFacade.instance();
  
  
  public NewProjectAction() {
    setText("Project");
    setImageDescriptor(ImageHelper
        .getDeftIconDescriptor("enabled/fragment-project.png"));
    setDisabledImageDescriptor(ImageHelper
        .getDeftIconDescriptor("disabled/fragment-project.png"));
  }
  
  @Override
  public void run() {
    openInputDialog("Enter project name");
  }
  
  private void openInputDialog(String message) {
    
    NewProjectDialog dialog = new NewProjectDialog(message,
        Display.getDefault().getActiveShell());
    
    // A cancelled dialog ends the action without touching the repository.
    if (dialog.open() != IDialogConstants.OK_ID){
      return;
    }
    try {
        String projectTypeId = dialog.getProjectType().getProjectTypeId();
        String projectName = dialog.getProjectName();
        repository.createNewProject(projectName,projectTypeId);
    } catch (DeftProjectAlreadyExistsException e) {
      // Each retry calls this method again, so repeated name clashes keep reopening the dialog
      // until the user either succeeds or cancels.
      openInputDialog("Retype project name (" + e.getMessage() + ")");
    }
  }
  
  @Override
  public void dispose() {
    
  }
  
}
