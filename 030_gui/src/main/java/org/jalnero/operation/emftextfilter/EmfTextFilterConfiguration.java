package org.jalnero.operation.emftextfilter;

import org.jalnero.operation.ecoreinstance2image.EcoreInstance2ImageConfiguration;

/**
 * The model elements chosen in an EMFText text, kept as URI fragments; the same list as the
 * Ecore instance image configuration, with its own id and schema bundle.
 */
public class EmfTextFilterConfiguration extends EcoreInstance2ImageConfiguration {

	public static final String ID = "org.jalnero.operation.emftextfilter";

	@Override
	public String getId() {
		return ID;
	}

}
