/*
 * Looks up the configuration GUI and its display name for an operation or for an integrator; the
 * Eclipse implementation returns null when none is registered.
 */
package org.jalnero.configuration;

import org.jalnero.operation.Operation;
import org.jalnero.repository.integrator.Integrator;

public interface ChainableGuiRegistry {

	public OperationGui getOperationGui( Operation op );
	public String getOperationGuiName(Operation op);
	
	public IntegratorGui getIntegratorGui( Integrator integrator );
	public String getIntegratorGuiName(Integrator op);

}
