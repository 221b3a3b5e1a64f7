/*
 * Contract for classes run once the bundle they depend on starts.
 */
package org.jalnero.dependencyactivator.activation;

public interface IActivationStartup {
	public static final String POINT_ID = "org.jalnero.dependencyactivator.activation";

	public void startup();
}
