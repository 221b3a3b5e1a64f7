/*
 * GUI for an integrator; unlike OperationGui, it is initialized with the integrator and the
 * artifact reference instead of the artifact itself.
 */
package org.jalnero.configuration;

import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.integrator.Integrator;

public interface IntegratorGui extends ChainableGui {

	public void initializeGui(OperationConfiguration opConf, Integrator integrator, ArtifactReference reference, ArtifactRepresentation artifactRepr);

}
