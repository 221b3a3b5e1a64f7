package org.jalnero.repository.integrator;

/**
 * Represents a file integrator. Integrates/weaves the operated representation of the
 * referenced artifact into the chapter document in the closest possible interval around
 * the references tag.
 */
public interface FileIntegrator extends Integrator {
}
