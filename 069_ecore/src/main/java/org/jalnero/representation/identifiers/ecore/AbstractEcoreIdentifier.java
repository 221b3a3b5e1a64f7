/*
 * Base for every Ecore scope here: it keeps an optional model id and derives the scope's id string
 * from it, which the id lookup below then matches against.
 */
package org.jalnero.representation.identifiers.ecore;

import java.util.Iterator;
import java.util.List;

import org.jalnero.representation.identifiers.data.Scope;

public abstract class AbstractEcoreIdentifier extends Scope {
	
	private String id;

	public AbstractEcoreIdentifier(String name, String id) {
		super(name);
		this.id = id;
	}

	@Override
	public String getAsIdString() {
		// A non-null id "_x1" gives "id:_x1"; a null id gives "path:" followed by the fully
		// qualified name.
		if (id != null) {
			return "id:"+id;
		} else {
			return "path:"+getFullyQualifiedName();
		}
	}

	public char getDelimiter() {
		return '.';
	}

	/**
	 * The argument needs its prefix, e.g. "id:_x1", because it is compared with getAsIdString; the
	 * first match in list order is returned, else null.
	 */
	@Override
	public AbstractEcoreIdentifier getDescendantScopeById(String id) {
		List<Scope> descendants = getThisAndDescendentScopesAsList();
		for (Scope descendant: descendants) {
			String descId = descendant.getAsIdString();
			if (descId.equals(id)) {
				return (AbstractEcoreIdentifier) descendant;
			}
		}
		return null;
	}

	public String getIconPluginId() {
		return "org.jalnero.representation.ecore"; //$NON-NLS-1$
	}

}
