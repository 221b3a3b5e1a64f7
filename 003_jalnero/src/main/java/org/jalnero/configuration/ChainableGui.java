/*
 * Contract for a GUI that builds its widgets as a composite under a given parent.
 */
package org.jalnero.configuration;

import org.eclipse.swt.widgets.Composite;

public interface ChainableGui {

	public Composite createGuiComposite(Composite parent);
}
