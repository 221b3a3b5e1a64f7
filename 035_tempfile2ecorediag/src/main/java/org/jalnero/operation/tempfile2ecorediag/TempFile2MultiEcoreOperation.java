/*
 * Loads the ecore model from a temporary file together with the models of its basic artifacts, and
 * returns all their roots in one ecore representation. Unlike the single-file operation, the input
 * type is not checked before the cast. No configuration is used, and the type and config arguments
 * are not read.
 */
package org.jalnero.operation.tempfile2ecorediag;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreTempFileRepresentation;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;

public class TempFile2MultiEcoreOperation implements Operation {

	@Override
	public ArtifactRepresentation executeOperation(ArtifactRepresentation representation,
												   ArtifactType type,
												   OperationConfiguration config) {
		// A representation of any other class fails here with ClassCastException.
		EcoreTempFileRepresentation tfr = (EcoreTempFileRepresentation) representation;
		File tempFile = new File(tfr.getPath());
		EObject root = EcoreUtil.loadEcoreModel(tempFile);
		// The main model's root is always first, followed by the basic artifact roots in the order
		// getPathsForBasicArtifacts gives them. With no basic artifacts, the list holds one root.
		List<EObject> roots = new LinkedList<>();
		roots.add(root);
		for (String basicArtifactPath : tfr.getPathsForBasicArtifacts()) {
			File f = new File(basicArtifactPath);
			// Each basic artifact path is loaded on its own and adds exactly one more root.
			EObject basicArtifactRoot = EcoreUtil.loadEcoreModel(f);
			roots.add(basicArtifactRoot);
		}
		EcoreRepresentation er = new EcoreRepresentation(roots);
		return er;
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
