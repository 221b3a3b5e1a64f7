package org.jalnero.repository.datamodel;

/**
 * How the artifact of an {@link ArtifactReference} changed since the reference
 * was last checked. The values equal those of the persisted repository model.
 */
public enum ArtifactReferenceUpdateType {
	NOUPDATE(0),
	NORMALUPDATE(1),
	MISSINGARTIFACT(2),
	UNCOMPUTABLEUPDATE(3);

	private final int value;

	private ArtifactReferenceUpdateType(int value) {
		this.value = value;
	}

	public static ArtifactReferenceUpdateType get(int value) {
		for (ArtifactReferenceUpdateType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}
}
