package org.jalnero.operation.idents2styledrunningtext.gui.data;

import org.jalnero.representation.identifiers.data.Scope;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The LabelProvider for the {@link ScopeSelectionComposite} of the GUI of the
 * Idents2StyledRunningText operation: the local name and the icon of a scope.
 */
public class ScopesLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof Scope) {
			Scope scope = (Scope) element;
			return scope.getFullLocalName();
		}
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof Scope) {
			Scope scope = (Scope) element;
			return ImageHelper.getImage(scope.getIconPath(), scope.getIconPluginId());
		}
		return null;
	}
}
