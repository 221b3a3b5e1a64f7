package org.jalnero.operation.exception;

/**
 * Thrown by an operation that receives a configuration it cannot use.
 */
public class DeftInvalidOperationConfigurationException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
