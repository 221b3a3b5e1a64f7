package org.jalnero.operation;

/**
 * Interface to mark the identifier operation chain
 */
public interface IdentifierOperationChain {

}
