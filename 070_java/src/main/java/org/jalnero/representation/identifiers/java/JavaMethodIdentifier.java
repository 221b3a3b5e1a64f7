/*
 * Scope node for a method declaration, shown with the default method icon.
 */
package org.jalnero.representation.identifiers.java;

public class JavaMethodIdentifier extends AbstractJavaIdentifier {

	public JavaMethodIdentifier(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/method_default.gif";
	}
}
