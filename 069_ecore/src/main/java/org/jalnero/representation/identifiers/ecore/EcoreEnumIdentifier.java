/*
 * Identifier for an enum; beyond the base it only supplies its icon path.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreEnumIdentifier extends AbstractEcoreIdentifier {

	public EcoreEnumIdentifier(String name, String id) {
		super(name, id);
	}

	public String getIconPath() {
		return "icons/eenum.png"; //$NON-NLS-1$
	}

}
