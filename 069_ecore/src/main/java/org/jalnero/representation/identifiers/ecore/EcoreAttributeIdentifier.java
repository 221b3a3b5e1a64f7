/*
 * Identifier for an attribute that also records its type name and the lower and upper multiplicity
 * bounds passed in by the transformers.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreAttributeIdentifier extends AbstractEcoreIdentifier {

	/**
	 * Type name; the transformers pass null when the attribute has no type.
	 */
	private String type;
	private int lowerBound;
	private int upperBound;

	public EcoreAttributeIdentifier(String name, String id, String type, int lowerBound, int upperBound) {
		super(name, id);
		this.type = type;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	public String getType() {
		return type;
	}

	public int getLowerBound() {
		return lowerBound;
	}

	public int getUpperBound() {
		return upperBound;
	}

	public String getIconPath() {
		return "icons/eattribute.gif"; //$NON-NLS-1$
	}


}
