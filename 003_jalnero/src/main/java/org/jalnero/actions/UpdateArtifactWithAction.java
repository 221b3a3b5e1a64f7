/*
 * Re-imports one selected artifact from a single location chosen through a fragment source GUI.
 * The GUI supplies the menu label, the import locations and the fragment source. The repository
 * facade performs the update at the project's next revision, and any open viewer of the artifact
 * is then refreshed.
 */
package org.jalnero.actions;

import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.fragmentsourcegui.FragmentSourceGui;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.eclipse.ui.IWorkbenchWindow;

public class UpdateArtifactWithAction extends AbstractDeftAction {
  private FragmentSourceGui fragmentSourceGui;

  public UpdateArtifactWithAction(IWorkbenchWindow window, FragmentSourceGui fragmentSourceGui) {
    super(window);
    this.fragmentSourceGui = fragmentSourceGui;
    setText(fragmentSourceGui.getName());
  }

  @Override
  protected void setEnabledState() {
    SelectionHelper selection = getSelectionHelper();
    boolean isOnlySingleArtifactNodeSelected = selection
        .isOnlySingleArtifactNodeSelected();
    // Enabled only for exactly one selected artifact node, which lets run() call
    // getSelectedArtifact().
    setEnabled(isOnlySingleArtifactNodeSelected);
  }

  @Override
  public void run() {
    SelectionHelper selection = getSelectionHelper();
    Artifact selectedArtifact = selection.getSelectedArtifact();
    List<OriginalFragmentLocation> locations = fragmentSourceGui.getLocationsForImport();
    // The update proceeds only when the GUI returns exactly one location. Zero locations, such as
    // a cancelled dialog, or several locations leave the artifact unchanged.
    if (locations.size() == 1) {
      OriginalFragmentLocation location = locations.get(0);
      FragmentSource fragmentSource = fragmentSourceGui.getFragmentSource();

      Project project = selectedArtifact.getProject();
      int latestRevision = project.getLatestRevision();
      // For example, latest revision 7 gives revision 8.
      int newRevision = latestRevision + 1;

      RepositoryFacade.instance().updateArtifactWith(selectedArtifact, fragmentSource,
          location, newRevision);

      getEditorHelper().updateViewerIfOpen(selectedArtifact);
    }

  }

}
