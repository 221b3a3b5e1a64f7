/*
 * Identifies an Ecore package by name and id, and gives one fixed icon path for every package.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcorePackageIdentifier extends AbstractEcoreIdentifier {

	public EcorePackageIdentifier(String name, String id) {
		super(name, id);
	}

	public String getIconPath() {
		return "icons/epackage.gif";
	}

}
