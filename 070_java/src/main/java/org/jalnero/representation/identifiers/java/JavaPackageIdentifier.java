/*
 * Scope node for the package declaration, named by its qualified name.
 */
package org.jalnero.representation.identifiers.java;

public class JavaPackageIdentifier extends AbstractJavaIdentifier {

	public JavaPackageIdentifier(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/package.gif";
	}
}
