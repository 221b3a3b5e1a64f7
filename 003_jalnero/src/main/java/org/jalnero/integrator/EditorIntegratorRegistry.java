/*
 * Finds editor integrators by id and lists all registered ids or integrators.
 */
package org.jalnero.integrator;

import java.util.List;

public interface EditorIntegratorRegistry {

	public EditorIntegrator getIntegrator(String integratorId);

	public List<String> getIntegratorIds();

	public List<EditorIntegrator> getIntegrators();
}
