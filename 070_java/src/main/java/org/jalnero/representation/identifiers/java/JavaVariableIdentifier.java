package org.jalnero.representation.identifiers.java;

public class JavaVariableIdentifier extends AbstractJavaIdentifier {

	/**
	 * Scope node for a variable, shown with the generic default icon.
	 */
	public JavaVariableIdentifier(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/default_icon.gif";
	}
}
