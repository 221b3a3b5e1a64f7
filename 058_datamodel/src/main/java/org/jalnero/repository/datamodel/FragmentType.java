package org.jalnero.repository.datamodel;

/**
 * The kinds of {@link Fragment}. The values equal those of the persisted
 * repository model; the names are used as atoms in the constraint rules.
 */
public enum FragmentType {
	CHAPTER(0, "chapter"),
	ARTIFACT(1, "artifact"),
	TUTORIAL(2, "tutorial"),
	FOLDER(3, "folder");

	private final int value;
	private final String name;

	private FragmentType(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public static FragmentType get(int value) {
		for (FragmentType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
