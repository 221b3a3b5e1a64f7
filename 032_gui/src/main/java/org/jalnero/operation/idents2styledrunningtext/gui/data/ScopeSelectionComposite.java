/*
 * Supplies the scope-specific data for a tree-plus-autocomplete selection widget. The proposals,
 * delimiter, tree input, content and label providers and the selected item container all come from
 * one root scope. The root stays null until setRootScope is called, and until then each override
 * returns an empty array or null, so the root must be set before the widget loads its data.
 */
package org.jalnero.operation.idents2styledrunningtext.gui.data;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite;
import org.jalnero.representation.identifiers.data.Scope;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite for scope selection in the GUI of the
 * Idents2StyledRunningText operation.
 */
public class ScopeSelectionComposite
		extends
		TreeAndAutoCompleteTextfieldComposite {

	/**
	 * The root of this composite's input.
	 */
	private Scope rootScope;

	/**
	 * Creates a new {@link ScopeSelectionComposite}.
	 * 
	 * @param parent
	 *            Parent of this composite.
	 * @param style
	 *            Style of this composite.
	 */
	public ScopeSelectionComposite(Composite parent, int style) {
		super(parent, style);
		// createContents runs while rootScope is still null, because setRootScope can only be
		// called after construction.
		super.createContents();
	}

	public void setRootScope(Scope rootScope) {
		this.rootScope = rootScope;
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite#getAllProposals()
	 */
	@Override
	protected String[] getAllProposals() {
		if (rootScope != null) {
			// The proposals are the fully qualified names of the root and all its descendants, in
			// the list's order; a root with two child scopes gives three strings.
			List<String> scopeStrings = new LinkedList<String>();
			List<Scope> thisAndDescendants = rootScope
					.getThisAndDescendentScopesAsList();
			for (Scope scope : thisAndDescendants) {
				String string = scope.getFullyQualifiedName();
				scopeStrings.add(string);
			}
			return scopeStrings.toArray(new String[0]);
		} else {
			// Without a root there is nothing to propose, so an empty array is returned instead of
			// null.
			return new String[0];
		}
	}

	protected Character getDelimiter() {
		if (rootScope != null) {
			// The delimiter belongs to the root scope, and null means no root is known yet.
			return rootScope.getDelimiter();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite#createSelectedItemContainer()
	 */
	@Override
	public SelectedScopeContainer createSelectedItemContainer() {
		if (rootScope != null) {
			// Each call makes a new container bound to the current root, which it needs to turn
			// typed text back into Scope objects.
			return new SelectedScopeContainer(rootScope);
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite#getSelectedItemContainer()
	 */
	@Override
	public SelectedScopeContainer getSelectedItemContainer() {
		// The cast assumes the container held by the superclass is a SelectedScopeContainer.
		return (SelectedScopeContainer) super.getSelectedItemContainer();
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite#createContentProvider()
	 */
	@Override
	protected IContentProvider createContentProvider() {
		return new ScopesContentProvider();
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite#createLabelProvider()
	 */
	@Override
	protected ILabelProvider createLabelProvider() {
		return new ScopesLabelProvider();
	}

	/* (non-Javadoc)
	 * @see org.jalnero.gui.widgets.TreeAndAutoCompleteTextfieldComposite#getInput()
	 */
	@Override
	protected Object getInput() {
		if (rootScope != null) {
			// The root is wrapped in a one-element array because
			// ScopesContentProvider.inputChanged accepts only a Scope array and takes its first
			// entry as the tree root.
			Scope[] input = new Scope[] { rootScope };
			return input;
		} else {
			return null;
		}
	}
}
