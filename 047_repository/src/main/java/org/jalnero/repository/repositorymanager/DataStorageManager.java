/*
 * Declares file-level storage for repository data: project folders and temporary directories,
 * per-revision artifact content, chapter content and artifact-reference configuration. Reference
 * configuration is read back as two DOM Documents, one for the operation chain and one for the
 * integrator. Chapters are exposed both as streams and as a File, and artifacts can be read for a
 * whole revision or by a path inside it. Two checks compare a stored artifact with its external
 * origin. Create and remove methods report their outcome as a boolean.
 */
package org.jalnero.repository.repositorymanager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.integrator.Integrator;
import org.w3c.dom.Document;

public interface DataStorageManager {

	boolean createProject(final Project project);

	File getTempDirectory(final Project project);

	boolean removeProject(final Project project);

	/**
	 * Creates folder for a container, filled with contents or an empty file.
	 *
	 * @param container
	 * @param revision
	 * @param filePath
	 * @param dependencies
	 * @throws IOException 
	 */
	boolean createArtifactContent(final Artifact container, final int revision,
			final String filePath, final MultiArtifactDependencies dependencies) throws IOException;

	boolean removeArtifactContent(final Artifact container, final int revision);
	boolean removeArtifactContent(final Artifact container);

	boolean createChapterContent(final Chapter chapter);

	boolean removeChapterContent(final Chapter chapter);

    boolean createArtifactReferenceContent(final ArtifactReference ref,
    		final OperationChain operationChain, final Integrator integrator);
    
    boolean removeArtifactReferenceContent(final ArtifactReference ref);
    
    Document getArtifactReferenceOperationChainConfigContent(final ArtifactReference ref);
    Document getArtifactReferenceIntegratorConfigContent(final ArtifactReference ref);

	InputStream getInputStream(final Chapter chapter);

	File getFile(Chapter chapter);

	InputStream getInputStream(final Artifact container, final int revision);
	/**
	 * pathToFile selects one file within the given revision, unlike the overload above, which
	 * reads the revision as a whole.
	 */
	InputStream getInputStream(final Artifact container, final String pathToFile, final int revision);

	OutputStream getOutputStream(final Chapter chapter);

	boolean isArtifactOriginStillExisting(final Artifact artifact);

	/**
	 * referencedRevision is the stored revision that the origin is compared against.
	 */
	boolean hasArtifactOriginChanged(final Artifact artifact, final int referencedRevision);
}
