/*
 * Names the keys that LocalStyle uses when it registers its italic styles.
 */
package org.jalnero.operationchain.ecoreuml2generalizationslisting.style;

public enum StyleEnum {

	SUBSETS("subsets"), REDEFINES("redefines");

	private String name;

	private StyleEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
