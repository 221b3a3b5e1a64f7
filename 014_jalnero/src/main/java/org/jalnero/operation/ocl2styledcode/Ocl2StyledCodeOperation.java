/*
 * Styles code as EMFText using the "ocl" language ID; all other behaviour comes from the parent
 * operation.
 */
package org.jalnero.operation.ocl2styledcode;

import org.jalnero.operation.emftext_text2styledcode.EmfText2StyledCodeOperation;

public class Ocl2StyledCodeOperation extends EmfText2StyledCodeOperation {

	@Override
	protected String getEmfTextLanguageId() {
		return "ocl";
	}

}
