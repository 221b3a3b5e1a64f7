/*
 * Scope node for a class declaration, shown with the default class icon.
 */
package org.jalnero.representation.identifiers.java;

public class JavaClassIdentifier extends AbstractJavaIdentifier {

	public JavaClassIdentifier(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/class_default.gif";
	}
}
