/*
 * Shared base for the Java scope types: subclasses only add an icon path, while this class
 * supplies the "path:" id format, the ':' delimiter, the icon plugin id and lookup of a scope by
 * id.
 */
package org.jalnero.representation.identifiers.java;

import java.util.Iterator;
import java.util.List;

import org.jalnero.representation.identifiers.data.Scope;

public abstract class AbstractJavaIdentifier extends Scope {

	public AbstractJavaIdentifier(String name) {
		super(name);
	}

	/**
	 * Returns the string <code>"path:"</code> followed by the fully qualified name.
	 */
	@Override
	public String getAsIdString() {
		return new StringBuilder("path:").append(this.getFullyQualifiedName()).toString();
	}

	public char getDelimiter() {
		return ':';
	}

	@Override
	public AbstractJavaIdentifier getDescendantScopeById(String id) {
		// Linear search over this scope and all its descendants; the first whose id string equals
		// id wins, so id must include the "path:" prefix, and no match gives null.
		List<Scope> descendants = this.getThisAndDescendentScopesAsList();
		Iterator<Scope> iterator = descendants.iterator();
		while (iterator.hasNext()) {
			Scope descendant = iterator.next();
			String descId = descendant.getAsIdString();
			if (descId.equals(id)) {
				return (AbstractJavaIdentifier)descendant;
			}
		}
		return null;
	}

	public String getIconPluginId() {
		return "org.jalnero.artifacttypesupport.codefile.java";
	}
}
