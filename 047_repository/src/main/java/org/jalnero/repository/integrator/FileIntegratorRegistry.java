package org.jalnero.repository.integrator;

import java.util.List;

/**
 * Represents a registry of existing file integrators.
 */
public interface FileIntegratorRegistry {

    /**
     * Gets the integrator with the specified id, null if no such is registered.
     * 
     * @param integratorId the id of the integrator.
     * @return the integrator with the specified id if an according one exists, null if no
     *         such is registered.
     */
    FileIntegrator getIntegrator(String integratorId);

    /**
     * Gets all registered integrators.
     * 
     * @return a list of all registered integrators.
     */
    List<FileIntegrator> getIntegrators();

    /**
     * Gets ids of the registered integrators.
     * 
     * @return a list of ids of the registered integrators.
     */
    List<String> getIntegratorIds();
}
