package org.jalnero.representation.identifiers.data;

/**
 * Turns a scope into a display string.
 */
public interface ScopeIdentifierFormatter {
	
	public String getFormattedString(Scope id);

}
