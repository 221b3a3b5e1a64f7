/*
 * Dynamic menu item listing ways to insert a representation of the selected artifact into the
 * active chapter editor. From the artifact type id and the active editor's chapter type id, it
 * asks the extension service for compatible operation chains. For each chain it adds one
 * InsertRepresentationAction per editor integrator that supports the chapter type. Nothing is
 * added unless exactly one artifact node is selected.
 */
package org.jalnero.actions.contributionitem;

import java.util.List;

import org.jalnero.ExtensionServiceExtension;
import org.jalnero.RepositoryFacade;
import org.jalnero.actions.InsertRepresentationAction;
import org.jalnero.gui.EditorHelper;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;

public class InsertMenu extends ContributionItem {
  private IWorkbenchWindow window;
  private ExtensionServiceExtension extService;
  private SelectionHelper selection;
  private EditorHelper editorHelper;

  public InsertMenu(IWorkbenchWindow window, String id) {
    super(id);
    this.window = window;
    this.selection = new SelectionHelper(window);
    this.editorHelper = new EditorHelper(window);
    this.extService = RepositoryFacade.instance().getExtensionService();
  }

  @Override
  public void fill(Menu menu, int index) {
    // This guard makes getSelectedArtifact() below reliable. With any other selection the menu
    // stays empty.
    if (selection.isOnlySingleArtifactNodeSelected()) {
      // Determine source artifact type id
      String artifactTypeId = getTypeIdOfSelectedArtifact();

      // Determine the type id of the active chapter editor, if any
      String chapterTypeId = getTypeIdOfActiveChapterEditor();

      // Determine compatible operation chains
      List<OperationChain> chains = extService.getCompatibleOperationChainsForEditorIntegration(
          artifactTypeId, chapterTypeId);
      addMenuForEachChain(menu, chains, chapterTypeId);
    }
  }

  private String getTypeIdOfSelectedArtifact() {
    Artifact selectedArtifact = selection.getSelectedArtifact();
    return selectedArtifact.getArtifactTypeId();
  }

  /**
   * Returns null when no chapter editor is active, and the null id is then passed to the service
   * and used in the integrator match below.
   */
  private String getTypeIdOfActiveChapterEditor() {
    IEditorPart activeEditor = editorHelper.getActiveChapterEditor();
    if (activeEditor == null) {
      return null;
    }
    Chapter chapter = editorHelper.getChapterOfActiveEditor();
    String typeId = chapter.getTypeId();
    return typeId;
  }

  /**
   * A chain can yield several entries, one per matching integrator, or none if no integrator lists
   * the chapter type.
   */
  private void addMenuForEachChain(Menu menu, List<OperationChain> operationChains,
      String chapterTypeId) {
    for (OperationChain chain : operationChains) {
      List<EditorIntegrator> integrators = extService
          .getEditorIntegratorsForOperationChain(chain.getId());
      for (EditorIntegrator integrator : integrators) {
        // The integrator must list the active chapter's type id, which keeps it to integrators
        // that can write into the open editor.
        if (integrator.getChapterTypeIds().contains(chapterTypeId)) {
          addMenuForChainAndIntegrator(menu, chain, integrator);
        }
      }
    }
  }

  private void addMenuForChainAndIntegrator(Menu menu, OperationChain chain,
      EditorIntegrator integrator) {

    InsertRepresentationAction action = new InsertRepresentationAction(window, chain,
        integrator);
    IContributionItem item = new ActionContributionItem(action);
    item.fill(menu, -1);
  }
}
