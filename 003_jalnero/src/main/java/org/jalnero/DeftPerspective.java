/*
 * Lays out the initial page: a project view takes the left quarter beside the editor area, and a
 * task view takes the bottom quarter below the editor.
 */
package org.jalnero;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class DeftPerspective implements IPerspectiveFactory {
	
	public void createInitialLayout(IPageLayout layout) {
        String editorArea = layout.getEditorArea();        
        layout.addView("org.jalnero.gui.view.project", IPageLayout.LEFT, 0.25f, editorArea);
        layout.addView("org.jalnero.guidance.views.TaskView", IPageLayout.BOTTOM, 0.75f, editorArea);
	}
}
