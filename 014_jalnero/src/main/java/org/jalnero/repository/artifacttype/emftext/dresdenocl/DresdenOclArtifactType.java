/*
 * Artifact type for OCL sources handled through EMFText: it reports the EMFText language id "ocl"
 * and its own ID constant as its type id.
 */
package org.jalnero.repository.artifacttype.emftext.dresdenocl;

import org.jalnero.emftext.EmfTextArtifactType;

public class DresdenOclArtifactType extends EmfTextArtifactType {

	public static final String ID = "org.jalnero.repository.artifacttype.emftext.dresdenocl"; //$NON-NLS-1$

	@Override
	public String getEmfTextLanguageId() {
		return "ocl"; //$NON-NLS-1$
	}

	@Override
	public String getTypeId() {
		return ID;
	}

}
