/*
 * Scope for one diagram; every instance uses the id "_diagram_", so their id strings are equal and
 * an id lookup returns the first one found.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreDiagramScope extends AbstractEcoreIdentifier {
	
	/**
	 * An empty name becomes "diagram"; a null name stays null.
	 */
	public EcoreDiagramScope(String name) {
		super("".equals(name) ? "diagram" : name, "_diagram_"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getIconPath() {
		return "icons/star.gif"; //$NON-NLS-1$
	}
	
}
