/*
 * Inserts a representation of the selected artifact into the chapter shown in the active chapter
 * editor. insertRepresentation first stores a reference to the artifact for that chapter in the
 * repository, then resets the shared operation chain and builds its configuration GUI around that
 * reference. If the chain has configuration tabs and the user confirms, the reference is updated
 * and inserted at the editor's cursor; if the user cancels, the stored reference is removed again.
 * Without tabs the reference is inserted directly, and focus always returns to the open editor at
 * the end.
 */
package org.jalnero.actions;

import org.jalnero.RepositoryFacade;
import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.configuration.OperationChainGui;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.integrator.ArtifactReferencePosition;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;

public class InsertRepresentationAction extends AbstractDeftAction {
  
  private RepositoryFacade repository = RepositoryFacade.instance();
  /**
   * The same chain instance is passed to the repository when the reference is created and again
   * when it is updated, and it is reset before each GUI is built.
   */
  private OperationChain operationChain;
  private EditorIntegrator integrator;
  
  public InsertRepresentationAction(IWorkbenchWindow window,
      String caption, OperationChain operationChain, EditorIntegrator integrator) {
    super(window);
    this.operationChain = operationChain;
    this.integrator = integrator;
    setText(caption);
  }
  
  /**
   * The menu caption is taken from the chain's own description.
   */
  public InsertRepresentationAction(IWorkbenchWindow window,
      OperationChain operationChain, EditorIntegrator integrator) {
    this(window, operationChain.getDescription(), operationChain, integrator);
  }
  
  @Override
  protected void setEnabledState() {
    // The check below always returns true, so this action is always enabled.
    boolean canInsert = isChapterEditorCursorAtValidPosition();
    setEnabled(canInsert);
  }
  
  private boolean isChapterEditorCursorAtValidPosition() {
    // every cursor position is currently accepted
    return true;
  }
  
  @Override
  public void run() {
      
    SelectionHelper selection = getSelectionHelper();
    // Anything other than exactly one selected artifact node makes run do nothing.
    if (selection.isOnlySingleArtifactNodeSelected()) {
      Artifact artifact = selection.getSelectedArtifact();
      insertRepresentation(artifact);
    }
  }
  
  public void insertRepresentation(Artifact artifact) {
    // The reference is stored before the GUI opens because the GUI is constructed with it; this is
    // why a cancelled dialog has to remove it again.
    ArtifactReference reference = insertReferenceIntoRepository(artifact);
    operationChain.resetChainConfigurations();
    OperationChainGui ocg = new OperationChainGui(operationChain, integrator,
        reference);
    if (ocg.hasConfigurationTabs()) {
      int result = ocg.openConfigurationGui();
      if (result == Window.OK) {
        updateReference(reference);
        insertRepresentationIntoEditor(reference);
      } else {
        // Any result other than OK, such as cancel or closing the window, deletes the reference,
        // so no reference stays in the repository without a representation in the chapter.
        removeReferenceFromRepository(reference);
      }
    } else {
        insertRepresentationIntoEditor(reference);
    }
    // Runs in every branch, including after a cancelled dialog.
    getEditorHelper().setFocusToOpenEditor();
  }
  
  private ArtifactReference insertReferenceIntoRepository(Artifact artifact) {
    ChapterEditorPart editor = getActiveChapterEditorPart();
    if (editor != null) {
      EditorChapterDocument chapterDoc = editor.getChapterDocument();
      Chapter chapter = chapterDoc.getChapter();
      ArtifactReference reference = createAndStoreReferenceInRepository(
          chapter, artifact);
      return reference;
    } 
    // Reached when the active editor is not a chapter editor; the null is then passed on through
    // the rest of insertRepresentation.
    return null;
  }
  
  private void insertRepresentationIntoEditor(ArtifactReference reference) {
    ChapterEditorPart editor = getActiveChapterEditorPart();
    if (editor != null) {
      EditorChapterDocument chapterDoc = editor.getChapterDocument();
      // The cursor position is read at insertion time, after any configuration dialog has closed.
      ArtifactReferencePosition pos = chapterDoc.getCursorPosition();
      chapterDoc.insertRepresentation(reference, pos);
    }
  }
  
  private ChapterEditorPart getActiveChapterEditorPart() {
    // instanceof is false for a missing editor as well as for another editor type, and both give
    // null.
    IEditorPart activeEditor = getWindow().getActivePage().getActiveEditor();
    if (activeEditor instanceof ChapterEditorPart) {
      return (ChapterEditorPart) activeEditor;
    } else {
      return null;
    }
  }
  
  private ArtifactReference createAndStoreReferenceInRepository(Chapter chapter, 
      Artifact artifact) {
    ArtifactReference ref = repository.createArtifactReference(chapter,
        artifact, operationChain, integrator);
    return ref;
  }
  
  private void updateReference(ArtifactReference reference) {
    repository.updateArtifactReference(reference, operationChain, integrator);
  }
  
  private void removeReferenceFromRepository(ArtifactReference reference) {
    repository.remove(reference);
  }
  
}
