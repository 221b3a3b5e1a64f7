package org.jalnero.repository.ast.annotation;

/**
 * Identifies a kind of {@link NodeInformation} attached to a TreeNode. The id string is also used
 * as XML name for the information (element or attribute), so it must be a valid XML name. Two
 * idents are equal if their id strings are equal.
 */
public class Ident {

	private final String idString;

	public Ident(String idString) {
		this.idString = idString;
	}

	public String getIdString() {
		return idString;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Ident && idString.equals(((Ident) o).idString);
	}

	@Override
	public int hashCode() {
		return idString.hashCode();
	}

	public String toString() {
		return idString;
	}
}
