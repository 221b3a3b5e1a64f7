package org.jalnero.gui.view.project;

import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the project view: every node tells its own text and icon.
 * The icons are shared images and are not disposed here.
 */
public class ProjectViewLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof ProjectViewNode) {
			return ((ProjectViewNode) element).getText();
		}
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof ProjectViewNode) {
			return ((ProjectViewNode) element).getIcon();
		}
		return null;
	}
}
