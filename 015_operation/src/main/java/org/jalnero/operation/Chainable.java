/*
 * Implemented by operations; OperationChainConfiguration calls createConfiguration to get each
 * operation's default configuration.
 */
package org.jalnero.operation;

public interface Chainable {
	public OperationConfiguration createConfiguration();
	
	public String getInputRepresentationType();
}
