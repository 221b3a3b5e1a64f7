/*
 * Fixed set of six style kinds, each tied to a lowercase name returned by getName.
 */
package org.jalnero.representation.styleddocument.data;

public enum StyleEnum {
	HEADING1("heading1"), HEADING2("heading2"), HEADING3("heading3"), PARAGRAPH_HEADING(
			"paragraphheading"), TEXT("text"), CODE("code");

	private String name;

	private StyleEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
