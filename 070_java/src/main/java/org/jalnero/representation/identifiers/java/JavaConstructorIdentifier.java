/*
 * Scope node for a constructor declaration, shown with the constructor icon.
 */
package org.jalnero.representation.identifiers.java;

public class JavaConstructorIdentifier extends AbstractJavaIdentifier {

	public JavaConstructorIdentifier(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/constructor_default.gif";
	}
}
