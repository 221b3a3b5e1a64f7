/*
 * Style keys; getName gives the name LocalStyle registers in its StyleContext.
 */
package org.jalnero.operationchain.ecoreuml2attributeslisting.style;

public enum StyleEnum {
	SUBSETS("subsets"),
	REDEFINES("redefines");

	private String name;

	private StyleEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
