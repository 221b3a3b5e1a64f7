/*
 * Identifier for one enum literal; beyond the base it only supplies its icon path.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreEnumLiteralIdentifier extends AbstractEcoreIdentifier {

	public EcoreEnumLiteralIdentifier(String name, String id) {
		super(name, id);
	}

	public String getIconPath() {
		return "icons/eenumliteral.png"; //$NON-NLS-1$
	}

}
