package org.jalnero.repository.check;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Defines a list of checks to be performed. The checks are performed in the
 * order of addition.
 *
 */
public class CheckList {

	List<DeftCheck> list = new LinkedList<DeftCheck>();

	/**
	 * Adds a new DeftCheck to the list of checks to be performed.
	 *
	 * @param check
	 *            the newly added check.
	 */
	public void add(DeftCheck check) {
		list.add(check);
	}

	/**
	 * Performs the checks in the list in the order given, stopping at the
	 * first check that reports errors.
	 *
	 * @return a list of DeftError representing the errors that have occurred.
	 *         If the list is empty, all checks have succeeded.
	 */
	public List<DeftError> performChecks() {
		List<DeftError> errors = new LinkedList<DeftError>();

		Iterator<DeftCheck> iterator = list.iterator();
		while (iterator.hasNext()) {
			DeftCheck check = iterator.next();
			check.perform();
			List<DeftError> errorsForThisCheck = check.getErrors();
			if (!errorsForThisCheck.isEmpty()) {
				errors.addAll(errorsForThisCheck);
				return errors;
			}
		}
		return new LinkedList<DeftError>();
	}
}
