/*
 * Describes Java source files as an artifact type, reusing plain code-file behaviour configured
 * with "java" and adding a fixed type id, display name, parser-based validator and Java language
 * specifics.
 */
package org.jalnero.repository.artifacttype.codefile.java;

import org.jalnero.artifacttypesupport.codefile.LanguageSpecifics;
import org.jalnero.artifacttypesupport.codefile.PlainCodeFileArtifactType;
import org.jalnero.artifacttypesupport.codefile.java.JavaLanguageSpecifics;
import org.jalnero.artifacttypesupport.codefile.java.parser.JavaParser;
import org.jalnero.repository.artifacttype.Validator;

public class JavaCodeFileArtifactType extends PlainCodeFileArtifactType {

	private static final String id = "org.jalnero.repository.artifacttype.codefile.java";

	/**
	 * Static, so one parser instance serves as the validator for every instance of this type.
	 */
	private static Validator validator = new JavaParser();
	/**
	 * Unlike the validator, each instance gets its own language specifics.
	 */
	private JavaLanguageSpecifics languageSpecifics = new JavaLanguageSpecifics();

	public JavaCodeFileArtifactType() {
		super("java");
	}

	public String getTypeId() {
		return id;
	}

	@Override
	public Validator getValidator() {
		return validator;
	}

	@Override
	public LanguageSpecifics getLanguageSpecifics() {
		return languageSpecifics;
	}

	@Override
	public String getArtifactTypeName() {
		return "Java";
	}

}
