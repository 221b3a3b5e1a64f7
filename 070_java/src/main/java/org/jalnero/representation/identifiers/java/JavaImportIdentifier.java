/*
 * Scope node for one import declaration, whose name may end in ".*".
 */
package org.jalnero.representation.identifiers.java;

public class JavaImportIdentifier extends AbstractJavaIdentifier {

	public JavaImportIdentifier(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/importdeclaration.gif";
	}
}
