package org.jalnero.operation.exception;

/**
 * Thrown by an operation that receives a representation of a type it cannot
 * process, i.e. the operations of the chain do not fit together.
 */
public class DeftInvalidOperationChainException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
