/*
 * Identifier for a model class; beyond the base it only supplies its icon path.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreClassIdentifier extends AbstractEcoreIdentifier {

	public EcoreClassIdentifier(String name, String id) {
		super(name, id);
	}

	public String getIconPath() {
		return "icons/eclass.gif"; //$NON-NLS-1$
	}

}
