/*
 * Scope node for a field declaration, shown with the default field icon.
 */
package org.jalnero.representation.identifiers.java;

public class JavaFieldIdentifier extends AbstractJavaIdentifier {

	public JavaFieldIdentifier(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/field_default.gif";
	}
}
