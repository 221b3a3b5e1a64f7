/*
 * Base artifact type for a code file that stores its language id and leaves subclasses to supply
 * the LanguageSpecifics.
 */
package org.jalnero.artifacttypesupport.codefile;

import org.jalnero.repository.artifacttype.ArtifactType;

public abstract class PlainCodeFileArtifactType implements ArtifactType {


	private String languageId;

	public PlainCodeFileArtifactType(String languageId) {
		this.languageId = languageId;
	}

	public String getLanguageId() {
		return languageId;
	}

	public abstract LanguageSpecifics getLanguageSpecifics();

}
