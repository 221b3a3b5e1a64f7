/*
 * Creates a chapter from a name and chapter type entered in a NewChapterDialog, either directly in
 * a project or inside a folder, and then opens it in the chapter editor. The action is enabled
 * only when the selected category node or folder belongs to FragmentType.CHAPTER. run lets the
 * base action do the creation and then opens whatever fragment it reports as created. Both
 * createFragment variants return null when the dialog is not confirmed with OK.
 */
package org.jalnero.actions;

import org.jalnero.gui.dialog.NewChapterDialog;
import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class NewChapterAction extends AbstractNewFragmentAction {
  
  public NewChapterAction(IWorkbenchWindow window) {
    super(window);
    setText("Chapter");
    setImageDescriptor(ImageHelper
        .getDeftIconDescriptor("enabled/fragment-chapter.png"));
    setDisabledImageDescriptor(ImageHelper
        .getDeftIconDescriptor("disabled/fragment-chapter.png"));
  }
  
  @Override
  public void run() {
    super.run();
    Fragment createdFragment = getCreatedFragment();
    if (createdFragment != null) {
      // The cast holds for the createFragment overrides in this class, which return only a Chapter
      // or null.
      Chapter chapter = (Chapter) createdFragment;
      IWorkbenchWindow window = getWindow();
      new OpenChapterAction(window).openChapter(chapter);
    }
  }
  
  @Override
  protected void setEnabledStateForSelectedCategory() {
    CategoryNode cat = getSelectedCategoryNode();
    FragmentType fragType = cat.getType();
    // For example, a category of type TUTORIAL disables this action, while one of type CHAPTER
    // enables it.
    boolean isChapterCategory = fragType == FragmentType.CHAPTER;
    setEnabled(isChapterCategory);
  }
  
  @Override
  protected void setEnabledStateForSelectedFolder() {
    Folder folder = getSelectionHelper().getSelectedFolder();
    // A folder is judged by the fragment type it is affiliated with, not by its own kind.
    FragmentType fragType = folder.getFragmentTypeAffiliation();
    boolean isChapterCategory = fragType == FragmentType.CHAPTER;
    setEnabled(isChapterCategory);
  }
  
  @Override
  public Chapter createFragment(Project project, FragmentType fragType) {
    String title = "Please enter the name of the new chapter.";
    NewChapterDialog dialog = new NewChapterDialog(title, project,
        Display.getDefault().getActiveShell());
    if (okPressed(dialog)) {
      String chapterName = dialog.getChapterName();
      String chapterTypeId = dialog.getChapterType().getId();
      // The fragType argument is not used here; the chapter is always created directly in the
      // project with the id of the chosen chapter type.
      Chapter chapter = repository.createChapter(
          project, chapterName, chapterTypeId);
      return chapter;
    }
    return null;
  }
  
  /**
   * Shortcut that always asks for a chapter at project level.
   */
  public Chapter createFragment(Project project) {
    Chapter chapter = createFragment(project, FragmentType.CHAPTER);
    return chapter;
  }
  
  @Override
  public Chapter createFragment(Folder parentFolder) {
    // The folder's project is only used to build the dialog; the chapter itself is created inside
    // parentFolder.
    Project project = parentFolder.getProject();
    String title = "Please enter the name of the new chapter.";
    NewChapterDialog dialog = new NewChapterDialog(title, project,
        Display.getDefault().getActiveShell());
    if (okPressed(dialog)) {
      String chapterName = dialog.getChapterName();
      String chapterTypeId = dialog.getChapterType().getId();
      Chapter chapter = repository.createChapter(
          parentFolder, chapterName, chapterTypeId);
      return chapter;
    }
    return null;
  }

  private boolean okPressed(NewChapterDialog dialog) {
    // Opens the dialog and blocks; any result other than OK_ID, such as cancel, counts as not
    // pressed.
    if (dialog.open() == IDialogConstants.OK_ID){
      return true;
    }
    return false;
  }
}
