/*
 * Unchecked exception for a bad revision number: one that cannot replace the latest revision, or
 * one that is invalid by itself.
 */
package org.jalnero.repository.exception;

public class DeftIllegalRevisionException extends DeftException {
	public DeftIllegalRevisionException(int latestRevision, int newRevision)
	{
		super("Cannot update revision " + latestRevision + " with " + newRevision);
	}
	
	public DeftIllegalRevisionException(int newRevision) {
		super("Invalid revision number " + newRevision);
	}
}
