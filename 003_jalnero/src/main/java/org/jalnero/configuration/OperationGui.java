package org.jalnero.configuration;

import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;

public interface OperationGui extends ChainableGui {
	
	/**
	 * Called after the Gui has been created and the Operation can properly be initialized with the artifact to work on
	 * @param opConf
	 * @param artifact
	 * @param artifactRepr  the artifact representation the operation works on
	 */
	public void initializeGui( OperationConfiguration opConf , Artifact artifact , ArtifactRepresentation artifactRepr );

}
