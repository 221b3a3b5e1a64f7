/*
 * Activation entry point whose startup hook does nothing.
 */
package org.jalnero.repository.workspaceresources;

import org.jalnero.dependencyactivator.activation.IActivationStartup;

public class Startup implements IActivationStartup {

	@Override
	public void startup() {
	}

}
