/*
 * Opens a selected artifact in the multi-page artifact viewer through EditorHelper. The action is
 * enabled only when exactly one artifact node is selected and the editor helper reports that this
 * artifact can be shown in the viewer.
 */
package org.jalnero.actions;

import org.jalnero.gui.SelectionHelper;
import org.jalnero.repository.datamodel.Artifact;
import org.eclipse.ui.IWorkbenchWindow;

public class OpenRepresentationAction extends AbstractDeftAction {
  
  public OpenRepresentationAction(IWorkbenchWindow window) {
    super(window);
    setText("Open");
  }
  
  @Override
  protected void setEnabledState() {
    // Starts disabled, and only the artifact check below can enable it.
    setEnabled(false);
    if (selectionIsAnArtifact()) {
      Artifact artifact = getSelectionHelper().getSelectedArtifact();
      if (getEditorHelper().canBeDisplayedInViewer(artifact)) {
        setEnabled(true);
      }
    }
  }
  
  private boolean selectionIsAnArtifact() {
    SelectionHelper selection = getSelectionHelper();
    boolean isArtifact = selection.isOnlySingleArtifactNodeSelected();
    return isArtifact;
  }

  @Override
  public void run() {
    SelectionHelper selection = getSelectionHelper();
    // run checks the selection again, but not whether the viewer can display the artifact; that
    // check happens only in setEnabledState.
    if (selection.isOnlySingleArtifactNodeSelected()) {
      Artifact artifact = selection.getSelectedArtifact();
      openRepresentationsInMultiPageArtifactViewer(artifact);
    }
  }

  public void openRepresentationsInMultiPageArtifactViewer(Artifact artifact) {
    getEditorHelper().openViewer(artifact);
  }
  
}
