/*
 * Loads the ecore model stored in a temporary file and returns it as an ecore representation with
 * a single root. The input is first checked to be a tempfile representation and unwrapped to its
 * path. The operation needs no configuration, and its type and config arguments are not read.
 */
package org.jalnero.operation.tempfile2ecorediag;

import java.io.File;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreTempFileRepresentation;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;

public class TempFile2EcoreOperation implements Operation {

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation,
												   ArtifactType type,
												   OperationConfiguration config) {
		String tempFileName = this.checkAndUnwrap(representation);
		File tempFile = new File(tempFileName);
		// The whole model is read from this one file, so the temporary file must exist and hold a
		// loadable ecore model.
		EObject root = EcoreUtil.loadEcoreModel(tempFile);
		EcoreRepresentation er = new EcoreRepresentation(root);
		return er;
	}

	private String checkAndUnwrap(ArtifactRepresentation rep) {
		// Uses the same string as getInputRepresentationType, so a wrongly chained operation fails
		// with DeftInvalidOperationChainException before any file is read.
		if (!rep.getType().equals("org.jalnero.representation.tempfile")) {
			throw new DeftInvalidOperationChainException();
		}

		EcoreTempFileRepresentation tfr = (EcoreTempFileRepresentation) rep;
		return tfr.getPath();
	}

	/**
	 * @see org.jalnero.operation.Operation#createConfiguration()
	 */
	@Override
	public OperationConfiguration createConfiguration() {
		return new EmptyOperationConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.tempfile";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.ecore";
	}
}
