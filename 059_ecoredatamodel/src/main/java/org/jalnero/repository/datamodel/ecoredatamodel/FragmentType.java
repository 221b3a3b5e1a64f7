package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Fragment Type</b></em>'.
 * The values equal those of {@link org.jalnero.repository.datamodel.FragmentType}. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public enum FragmentType implements Enumerator {
	/**
	 * @generated
	 * @ordered
	 */
	CHAPTER(0, "CHAPTER", "CHAPTER"),

	/**
	 * @generated
	 * @ordered
	 */
	ARTIFACT(1, "ARTIFACT", "ARTIFACT"),

	/**
	 * @generated
	 * @ordered
	 */
	TUTORIAL(2, "TUTORIAL", "TUTORIAL"),

	/**
	 * @generated
	 * @ordered
	 */
	FOLDER(3, "FOLDER", "FOLDER");

	private final int value;

	private final String name;

	private final String literal;

	private FragmentType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the '<em><b>Fragment Type</b></em>' literal with the specified integer value.
	 * 
	 * @generated
	 */
	public static FragmentType get(int value) {
		for (FragmentType literal : values()) {
			if (literal.value == value) {
				return literal;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Fragment Type</b></em>' literal with the specified literal value.
	 * 
	 * @generated
	 */
	public static FragmentType get(String literal) {
		for (FragmentType result : values()) {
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

} // FragmentType
