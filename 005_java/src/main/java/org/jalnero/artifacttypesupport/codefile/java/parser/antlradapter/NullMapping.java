/*
 * Mapping with an empty setup hook; all other behaviour comes from Mapping and the given
 * PositionConverter.
 */
package org.jalnero.artifacttypesupport.codefile.java.parser.antlradapter;

import org.jalnero.artifacttypesupport.codefile.PositionConverter;

public class NullMapping extends Mapping {

	public NullMapping(PositionConverter pConv) {
		super(pConv);
	}

	@Override
	protected void setup() {
	}

}
