/*
 * Identifies an Ecore parameter by name and id, adds a type string, and supplies a fixed icon
 * path.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreParameterIdentifier extends AbstractEcoreIdentifier {

	private String type;

	public EcoreParameterIdentifier(String name, String id, String type) {
		super(name, id);
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getIconPath() {
		return "icons/eparameter.gif"; //$NON-NLS-1$
	}

}
