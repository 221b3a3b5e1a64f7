/*
 * Declares an empty interface, so implementers have no methods to provide.
 */
package org.jalnero.repository.repositorymanager;

public interface SnippetComputer {
}
