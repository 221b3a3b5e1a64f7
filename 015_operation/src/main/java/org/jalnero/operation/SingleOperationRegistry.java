/*
 * Finds one operation by id; the Eclipse implementation returns null when unknown.
 */
package org.jalnero.operation;

public interface SingleOperationRegistry
{
	public Operation getOperation(String operationId);
}
