/*
 * Specializes the inherited EmfText artifact type for PL0 by returning a fixed type id and the
 * language id "pl0".
 */
package org.jalnero.repository.artifacttype.emftext.pl0;

import org.jalnero.emftext.EmfTextArtifactType;

public class EmfTextPl0ArtifactType extends EmfTextArtifactType {

	/**
	 * Public constant, so the type id can be read without an instance.
	 */
	public static final String ID = "org.jalnero.repository.artifacttype.emftext.pl0";
	
	@Override
	public String getTypeId() {
		return ID;
	}

	@Override
	public String getEmfTextLanguageId() {
		return "pl0";
	}
	
}
