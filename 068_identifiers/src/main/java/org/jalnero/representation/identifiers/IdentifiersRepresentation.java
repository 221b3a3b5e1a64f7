/*
 * Wraps the root of a scope tree as a repository artifact representation and reports a fixed type
 * string that identifies this kind of representation.
 */
package org.jalnero.representation.identifiers;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.identifiers.data.Scope;

public class IdentifiersRepresentation implements ArtifactRepresentation {
	
	private Scope root;
	
	public static final String TYPE = "org.jalnero.representation.scope";
	
	public IdentifiersRepresentation( Scope scopeRoot ){
		this.root = scopeRoot;
	}

	public Scope getRoot() {
		return root;
	}

	@Override
	public String getType() {
		return TYPE;
	}
	

}
