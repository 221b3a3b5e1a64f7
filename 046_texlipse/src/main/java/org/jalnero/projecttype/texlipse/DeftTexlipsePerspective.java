package org.jalnero.projecttype.texlipse;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class DeftTexlipsePerspective implements IPerspectiveFactory {

	/**
	 * Ids to be used when creating the layout
	 */
	private static final String ID_TABLE_VIEW = "net.sourceforge.texlipse.TableView";
	private static final String ID_FULL_OUTLINE = "net.sourceforge.texlipse.FullOutline";
	private static final String ID_PROJECT_WIZARD = "net.sourceforge.texlipse.TexProjectWizard";
	private static final String ID_LATEX_FILE_WIZARD = "net.sourceforge.texlipse.wizards.TexlipseNewTexFileWizard";
	// the id for the DeftProjectView
	private static final String ID_PROJECT_VIEW = "org.jalnero.gui.view.project";

	public void createInitialLayout(IPageLayout layout) {
		String editorId = layout.getEditorArea();

		// the project view (where you can view your projects and chapters) will
		// be added to the left
		layout.addView(ID_PROJECT_VIEW, IPageLayout.LEFT, 0.25f, editorId);

		// outline view and the full texlipse outline view
		IFolderLayout f1 = layout.createFolder("left", IPageLayout.BOTTOM,
				0.5f, ID_PROJECT_VIEW);
		f1.addView(IPageLayout.ID_OUTLINE);
		f1.addView(ID_FULL_OUTLINE);

		// bottom views
		IFolderLayout bottomFolder = layout.createFolder("bottom",
				IPageLayout.BOTTOM, 0.7f, editorId);
		bottomFolder.addView(IPageLayout.ID_PROBLEM_VIEW);
		bottomFolder.addView(IPageLayout.ID_TASK_LIST);
		bottomFolder.addPlaceholder(IPageLayout.ID_BOOKMARKS);
		bottomFolder.addView(ID_TABLE_VIEW);

		// add view shortcuts
		layout.addShowViewShortcut(IPageLayout.ID_BOOKMARKS);
		layout.addShowViewShortcut(IPageLayout.ID_PROJECT_EXPLORER);
		layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
		layout.addShowViewShortcut(ID_FULL_OUTLINE);
		layout.addShowViewShortcut(IPageLayout.ID_PROBLEM_VIEW);
		layout.addShowViewShortcut(IPageLayout.ID_TASK_LIST);
		layout.addShowViewShortcut(ID_TABLE_VIEW);

		// add new file wizard shortcuts
		layout.addNewWizardShortcut(ID_PROJECT_WIZARD);
		layout.addNewWizardShortcut(ID_LATEX_FILE_WIZARD);

	}
}
