package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Artifact Reference Update Type</b></em>'.
 * The values equal those of {@link org.jalnero.repository.datamodel.ArtifactReferenceUpdateType}. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public enum ArtifactReferenceUpdateType implements Enumerator {
	/**
	 * @generated
	 * @ordered
	 */
	NOUPDATE(0, "NOUPDATE", "NOUPDATE"),

	/**
	 * @generated
	 * @ordered
	 */
	NORMALUPDATE(1, "NORMALUPDATE", "NORMALUPDATE"),

	/**
	 * @generated
	 * @ordered
	 */
	MISSINGARTIFACT(2, "MISSINGARTIFACT", "MISSINGARTIFACT"),

	/**
	 * @generated
	 * @ordered
	 */
	UNCOMPUTABLEUPDATE(3, "UNCOMPUTABLEUPDATE", "UNCOMPUTABLEUPDATE");

	private final int value;

	private final String name;

	private final String literal;

	private ArtifactReferenceUpdateType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the '<em><b>Artifact Reference Update Type</b></em>' literal with the specified integer value.
	 * 
	 * @generated
	 */
	public static ArtifactReferenceUpdateType get(int value) {
		for (ArtifactReferenceUpdateType literal : values()) {
			if (literal.value == value) {
				return literal;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Artifact Reference Update Type</b></em>' literal with the specified literal value.
	 * 
	 * @generated
	 */
	public static ArtifactReferenceUpdateType get(String literal) {
		for (ArtifactReferenceUpdateType result : values()) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

} // ArtifactReferenceUpdateType
