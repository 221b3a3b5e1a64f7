/*
 * Turns an Ecore diagram artifact into the identifier of one shown element as running text. The
 * diagram operation reads files, so getInitialArtifactRepresentation first writes the diagram and
 * the files it depends on into a fresh directory and passes that directory on. The operations then
 * load the diagram, build identifier scopes and print the selected one. The tempDir field carries
 * the directory from that call to cleanUpAfterExecution, which deletes it.
 */
package org.jalnero.operationchain.ecore2idents;

import java.io.File;
import java.io.IOException;

import org.jalnero.operation.AbstractOperationChain;
import org.jalnero.operation.IdentifierOperationChain;
import org.jalnero.operation.ecore2idents.EcoreDiag2IdentsOperation;
import org.jalnero.operation.idents2styledrunningtext.Idents2StyledRunningTextOperation;
import org.jalnero.operation.tempfile2ecorediag.TempFile2EcoreDiagOperation;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ecore.EcoreTempFileRepresentation;
import org.jalnero.repository.artifacttype.ecorediag.EcoreDiagramArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.FileUtil;

/**
 * Identifier of an element shown in an Ecore diagram as running text.
 */
public class EcoreDiag2IdentsOperationChain extends AbstractOperationChain implements IdentifierOperationChain {

	public static String ID = "org.jalnero.operationchain.ecorediag2idents";

	/**
	 * Set by each call to getInitialArtifactRepresentation, so it holds only the directory of the
	 * latest run. It is null until the first call.
	 */
	private File tempDir;

	public EcoreDiag2IdentsOperationChain() {
		setupChain();
	}

	private void setupChain() {
		addOperation(new TempFile2EcoreDiagOperation());
		addOperation(new EcoreDiag2IdentsOperation());
		addOperation(new Idents2StyledRunningTextOperation());
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public ArtifactRepresentation getInitialArtifactRepresentation(Artifact artifact, int revision) {
		try {
			Project project = artifact.getProject();
			File projectTempDir = project.getTempDirectory();
			// A unique subdirectory keeps repeated runs in the same project from writing over each
			// other's files.
			tempDir = FileUtil.getUniqueSubDirIn(projectTempDir);
			tempDir.deleteOnExit();

			EcoreTempFileRepresentation etfr = new EcoreTempFileRepresentation(tempDir);
			etfr.writeArtifactAndDependentFiles(artifact, revision);
			return etfr;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void cleanUpAfterExecution() {
		if (tempDir != null) {
			FileUtil.deleteDirectory(tempDir);
		}
	}

	@Override
	public boolean isValidInputArtifactType(ArtifactType artifactType) {
		// Only an exact id match is accepted.
		boolean isEcoreDiag = artifactType.getTypeId().equals(EcoreDiagramArtifactType.ID);
		return isEcoreDiag;
	}

	@Override
	public String getDescription() {
		return "Identifier";
	}
}
