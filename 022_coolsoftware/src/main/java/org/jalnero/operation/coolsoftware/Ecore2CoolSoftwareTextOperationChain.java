/*
 * Defines the chain that produces the class text. The artifact is first written to a fresh
 * temporary folder, the temp-file-to-Ecore operation reads it from there, and the text operation
 * documents the configured class. Only Ecore artifact types are accepted as input.
 */
package org.jalnero.operation.coolsoftware;

import java.io.File;
import java.io.IOException;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.tempfile2ecorediag.TempFile2MultiEcoreOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreTempFileRepresentation;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.FileUtil;

public class Ecore2CoolSoftwareTextOperationChain extends AbstractOperationChain {

	public static String ID = "org.jalnero.operationchain.ecore2coolsoftwaretext";

	
	public Ecore2CoolSoftwareTextOperationChain() {
		setupChain();
	}
	
	/**
	 * The text operation takes an Ecore representation as input, so it runs after the operation
	 * that reads the temp files.
	 */
	private void setupChain() {
		addOperation(new TempFile2MultiEcoreOperation());
		addOperation(new Ecore2CoolSoftwareTextOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact artifact, int revision) {
		try {
			// set up a temporary directory for this chain
			Project project = artifact.getProject();
			File projectTempDir = project.getTempDirectory();
			// A unique subfolder of the project's temp directory keeps this run's files apart from
			// those of other runs.
			File tempDir = FileUtil.getUniqueSubDirIn(projectTempDir);
			tempDir.deleteOnExit();

			// initialize temporary Ecore temp file representation
			EcoreTempFileRepresentation etfr = new EcoreTempFileRepresentation(tempDir);
			// Write model and dependent files to temp. folder
			etfr.writeArtifactAndDependentFiles(artifact, revision);

			return etfr;

		} catch (IOException e) {
			// An IOException is printed and rethrown unchecked, so the chain stops instead of
			// running on missing files.
			e.printStackTrace();
			throw new RuntimeException("Could not write artifact and dependent files to temporary directory", e);
		}
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		boolean isEcoreType = artifactType instanceof EcoreArtifactType;
		return isEcoreType;
	}

	@Override
	public String getDescription() {
		return "Content as Text";
	}

}
