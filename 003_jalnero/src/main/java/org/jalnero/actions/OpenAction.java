/*
 * Gives the selection a single "Open" command that delegates to a chapter-opening action, a
 * reference-following action or an artifact-viewer-opening action, depending on what is selected.
 * The delegates are created once, for the same window, and are reused for enablement and for run.
 */
package org.jalnero.actions;

import org.jalnero.gui.SelectionHelper;
import org.eclipse.ui.IWorkbenchWindow;

public class OpenAction extends AbstractDeftAction {
  
  private OpenChapterAction openChapterAction;
  private GoToReferencedRepresentationAction goToReferencedRepresentationAction;
  private OpenRepresentationAction openRepresentationAction;
  
  public OpenAction(IWorkbenchWindow window) {
    super(window);
    setText("Open");
    openChapterAction = new OpenChapterAction(window);
    goToReferencedRepresentationAction = new GoToReferencedRepresentationAction(window);
    openRepresentationAction = new OpenRepresentationAction(window);
  }
  
  @Override
  protected void setEnabledState() {
    AbstractDeftAction action = getConcreteOpenAction();
    if(action != null){
      // The delegate's state is refreshed first, so that reading isEnabled reflects the current
      // selection and this action mirrors it.
      action.setEnabledState();
      boolean enabled = action.isEnabled();
      setEnabled(enabled);
    } else {
      // With no matching delegate the action is disabled, and run does nothing.
      setEnabled(false);
    }
  }
  
  @Override
  public void run() {
    AbstractDeftAction action = getConcreteOpenAction();
    if(action != null){
      action.run();
    }
    
  }
  
  private AbstractDeftAction getConcreteOpenAction() {
    // A single chapter node is checked before a single artifact reference node.
    if(selectionIsChapter()){
      return openChapterAction;
    } else if(selectionIsReference()){
      return goToReferencedRepresentationAction;
    } else if(getSelectionHelper().isOnlySingleArtifactNodeSelected()){
      return openRepresentationAction;
    }
    return null;
  }
  
  private boolean selectionIsChapter() {
    SelectionHelper selection = getSelectionHelper();
    boolean isChapter = selection.isOnlySingleChapterNodeSelected();
    return isChapter;
  }

  private boolean selectionIsReference() {
    boolean isReference = getSelectionHelper().isOnlySingleArtifactReferenceNodeSelected();
    return isReference;
  }

}
