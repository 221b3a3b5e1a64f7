/*
 * Base for editor integrators. It builds one IntegratorConfiguration per instance lazily and drops
 * it on reset, so the next get builds a fresh one. It also supplies an empty operation
 * configuration and a cleanup that does nothing.
 */
package org.jalnero.integrator;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.integrator.IntegratorConfiguration;

public abstract class AbstractEditorIntegrator implements EditorIntegrator {

	private IntegratorConfiguration integratorConfig;

	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

	@Override
	public IntegratorConfiguration getIntegratorConfiguration() {
		if (integratorConfig == null) {
			integratorConfig = new IntegratorConfiguration(this);
		}

		return integratorConfig;
	}

	@Override
	public void resetIntegratorConfiguration() {
		integratorConfig = null;
	}

	@Override
	public void cleanup(String referenceId) {
		// nothing needs to be cleaned up, override if needed
	}
}
