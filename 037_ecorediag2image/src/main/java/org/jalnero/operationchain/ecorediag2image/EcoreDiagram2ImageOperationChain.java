/*
 * Sets up a two-step chain that turns an Ecore diagram artifact into an image: one operation goes
 * from temp files to a diagram, the next from the diagram to an image.
 * getInitialArtifactRepresentation writes the chosen revision and its dependent files into a new
 * temp subdirectory and keeps it in tempDir. cleanUpAfterExecution later deletes that directory,
 * so it relies on the earlier call having set it.
 */
package org.jalnero.operationchain.ecorediag2image;

import java.io.File;
import java.io.IOException;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.ecorediag2image.EcoreDiag2ImageOperation;
import org.jalnero.operation.tempfile2ecorediag.TempFile2EcoreDiagOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreTempFileRepresentation;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.FileUtil;

public class EcoreDiagram2ImageOperationChain extends AbstractOperationChain {

	public static String ID
	        = "org.jalnero.operationchain.ecorediag2image";
	private File tempDir;

	public EcoreDiagram2ImageOperationChain() {
		super();
		setupChain();
	}

	private void setupChain() {
		// Operations are added in this order, so temp-file conversion is registered before image
		// rendering.
		addOperation(new TempFile2EcoreDiagOperation());
		addOperation(new EcoreDiag2ImageOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(
	        Artifact artifact, int revision) {
		try {
			Project project = artifact.getProject();
			File projectTempDir = project.getTempDirectory();
			// Each call gets a fresh subdirectory under the project's temp directory and
			// overwrites tempDir.
			tempDir = FileUtil.getUniqueSubDirIn(projectTempDir);
			tempDir.deleteOnExit();

			EcoreTempFileRepresentation etfr = new EcoreTempFileRepresentation(
			        tempDir);
			etfr.writeArtifactAndDependentFiles(artifact, revision);
			return etfr;
		} catch (IOException e) {
			// On I/O failure, tempDir may already be set, so cleanup still removes the partial
			// directory.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void cleanUpAfterExecution() {
		// Still null if no initial representation was ever requested.
		if (tempDir != null) {
			FileUtil.deleteDirectory(tempDir);
		}
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// Exact, case-sensitive match on the type id.
		boolean isEcoreDiag = artifactType.getTypeId().equals (
		        "org.jalnero.repository.artifacttype.ecorediag");
		return isEcoreDiag;
	}

	@Override
	public String getDescription() {
		return "Ecore Diagram";
	}

}
