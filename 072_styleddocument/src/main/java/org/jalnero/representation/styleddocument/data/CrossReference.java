/*
 * Content item naming a target and the type of that target; subclasses inherit its equality rule.
 */
package org.jalnero.representation.styleddocument.data;

public class CrossReference implements DocumentContent {
	private String target;
	private String targetType;

	public CrossReference(String target, String targetType) {
		this.target = target;
		this.targetType = targetType;
	}

	public String getTarget() {
		return target;
	}

	public String getTargetType() {
		return targetType;
	}

	/**
	 * Both the target and the type strings must match; the instanceof test lets a subclass
	 * instance equal a plain CrossReference.
	 */
	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof CrossReference) {
			CrossReference cr = (CrossReference) o;
			equals = this.target.equals(cr.target)
					&& this.targetType.equals(cr.targetType);
		}
		return equals;
	}
}
