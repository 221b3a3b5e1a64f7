/*
 * Cross-reference that also carries an alternative text, which the inherited equals ignores when
 * comparing with any CrossReference.
 */
package org.jalnero.representation.styleddocument.data;

public class ConditionalCrossReference extends CrossReference {
	private String alternativeText;

	public ConditionalCrossReference(String target, String targetType,
			String alternativeText) {
		super(target, targetType);
		this.alternativeText = alternativeText;
	}

	public String getAlternativeText() {
		return alternativeText;
	}

}
