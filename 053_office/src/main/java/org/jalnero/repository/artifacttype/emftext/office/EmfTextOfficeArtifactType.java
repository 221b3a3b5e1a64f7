/*
 * Ties the artifact type id in ID to the EMFText language id "office" by overriding two lookups of
 * the base type.
 */
package org.jalnero.repository.artifacttype.emftext.office;

import org.jalnero.emftext.EmfTextArtifactType;

public class EmfTextOfficeArtifactType extends EmfTextArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.emftext.office"; //$NON-NLS-1$

	@Override
	public String getEmfTextLanguageId() {
		return "office"; //$NON-NLS-1$
	}

	@Override
	public String getTypeId() {
		// Returns the public constant, so callers can match type ids against ID.
		return ID;
	}

}
