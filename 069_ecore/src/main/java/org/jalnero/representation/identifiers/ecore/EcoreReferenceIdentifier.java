/*
 * Identifies an Ecore reference by name and id, plus its target type and minimum and maximum
 * occurrence counts, all set once in the constructor.
 */
package org.jalnero.representation.identifiers.ecore;

public class EcoreReferenceIdentifier extends AbstractEcoreIdentifier {

	private String type;
	private int minOcc;
	private int maxOcc;

	public EcoreReferenceIdentifier(String name, String id, String type, int minOcc, int maxOcc) {
		super(name, id);
		this.type = type;
		this.minOcc = minOcc;
		this.maxOcc = maxOcc;
	}

	public String getType() {
		return type;
	}

	public int getMinOcc() {
		return minOcc;
	}

	public int getMaxOcc() {
		return maxOcc;
	}

	/**
	 * Fixed icon path for every reference.
	 */
	@Override
	public String getIconPath() {
		return "icons/ereference.gif";
	}

}
