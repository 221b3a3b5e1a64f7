/*
 * Opens the chapter selected as a single chapter node in the chapter editor through EditorHelper.
 * openChapter is public and returns the editor's chapter document, so other code, such as
 * NewChapterAction after creating a chapter, can open a chapter that is not selected.
 */
package org.jalnero.actions;

import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.gui.EditorHelper;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.integrator.EditorChapterDocument;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.ui.IWorkbenchWindow;

public class OpenChapterAction extends AbstractDeftAction {
  
  public OpenChapterAction(IWorkbenchWindow window) {
    super(window);
    setText("Open");
  }
  
  @Override
  public void run() {
    SelectionHelper selection = getSelectionHelper();
    if (selection.isOnlySingleChapterNodeSelected()) {
      Chapter chapter = selection.getSelectedChapter();
      openChapter(chapter);
    }
  }
  
  public EditorChapterDocument openChapter(Chapter chapter) {
    EditorHelper editorHelper = getEditorHelper();
    // The editor part returned by the helper is used directly to reach its chapter document.
    ChapterEditorPart editor = editorHelper.openEditor(chapter);
    EditorChapterDocument  chapterDocument = editor.getChapterDocument();
    return chapterDocument;
  }

  @Override
  protected void setEnabledState() {
    boolean enabled = selectionIsAChapter();
    // Enabled only while exactly one chapter node is selected, the same condition that run checks.
    setEnabled(enabled);
  }

  private boolean selectionIsAChapter() {
    SelectionHelper selection = getSelectionHelper();
    boolean isChapter = selection.isOnlySingleChapterNodeSelected();
    return isChapter;
  }
  
}
