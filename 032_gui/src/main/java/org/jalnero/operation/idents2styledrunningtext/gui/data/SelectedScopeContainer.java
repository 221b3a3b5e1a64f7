/*
 * Holds the scope currently chosen in the selection widget and converts between a scope and its
 * fully qualified name. Only Scope objects are accepted as the selection. Text typed by the user
 * is turned back into a scope by a lookup that starts at the root passed to the constructor.
 */
package org.jalnero.operation.idents2styledrunningtext.gui.data;

import org.jalnero.gui.widgets.SelectedItemContainer;
import org.jalnero.representation.identifiers.data.Scope;

/**
 * Container for the selected scope in the GUI of the
 * Idents2StyledRunningText operation.
 */
public class SelectedScopeContainer extends SelectedItemContainer {

	/**
	 * The root of this composite's input, used to get Scope objects from
	 * Strings.
	 */
	private Scope root;

	/**
	 * Creates a new {@link SelectedScopeContainer}.
	 */
	public SelectedScopeContainer(Scope root) {
		this.root = root;
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.SelectedItemContainer#getSelectedItem()
	 */
	@Override
	public Scope getSelectedItem() {
		return (Scope) super.getSelectedItem();
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.SelectedItemContainer#setSelectedItem(java.lang.Object)
	 */
	@Override
	public void setSelectedItem(Object item) {
		// Items that are not scopes, null included, are ignored and the previous selection stays.
		if (item instanceof Scope) {
			super.setSelectedItem(item);
		}
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.SelectedItemContainer#getSelectedItemAsString()
	 */
	@Override
	public String getSelectedItemAsString() {
		Scope s = getSelectedItem();
		if (s != null) {
			String str = s.getFullyQualifiedName();
			return str;
		} else {
			// With no selection, an empty string is returned so that callers can show it without a
			// null check.
			return "";
		}
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.SelectedItemContainer#getRepresentedItem(java.lang.String)
	 */
	@Override
	public Scope getRepresentedItem(String text) {
		// Null text gives null without touching the root; any other text is resolved by the root's
		// findScope.
		if (text != null) {
			Scope s = root.findScope(text);
			return s;
		} else {
			return null;
		}
	}

}
