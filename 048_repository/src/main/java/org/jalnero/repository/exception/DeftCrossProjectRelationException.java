/*
 * Unchecked exception with a fixed message saying fragments from different projects must not be
 * mixed.
 */
package org.jalnero.repository.exception;

import org.jalnero.repository.datamodel.Fragment;

public class DeftCrossProjectRelationException extends DeftException {
	private static final long serialVersionUID = 1L;

	public DeftCrossProjectRelationException(Fragment from, Fragment to) {
		super(
				"Mixing fragments from different projects is not allowed.");	
	}
}
