/*
 * Top scope built for a whole compilation unit, reusing the default class icon.
 */
package org.jalnero.representation.identifiers.java;

public class JavaCompilationUnitScope extends AbstractJavaIdentifier {

	public JavaCompilationUnitScope(String name) {
		super(name);
	}

	public String getIconPath() {
		return "icons/class_default.gif";
	}
}
