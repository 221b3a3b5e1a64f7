/*
 * Stores repository content as plain files under the repository location taken from
 * OptionsService. Each project is a folder named by its id, and each fragment is a path under it
 * named by its id. Artifact revisions are folders "rev<N>" that hold a main file "_artifact_" plus
 * one file per dependency id. Artifact references are two XML files in the project's "references"
 * folder. Paths are always rebuilt from the model through ContentManager, so a fragment must
 * already belong to a project before its paths can be computed. Streams handed out to callers are
 * recorded in streamMap, and the remove methods close them when a first delete fails, then try
 * once more.
 */
package org.jalnero.repository.repositorymanager.impl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.operation.OperationChain;
import org.jalnero.operation.OperationChainConfiguration;
import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.chaptertype.ChapterAwareResourceHandlerProvider;
import org.jalnero.repository.chaptertype.ChapterTypeResourceHandler;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.integrator.Integrator;
import org.jalnero.repository.integrator.IntegratorConfiguration;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;
import org.jalnero.repository.repositorymanager.OptionsService;
import org.jalnero.repository.service.ExtensionService;
import org.jalnero.util.FileUtil;
import org.jalnero.util.StreamUtil;
import org.jalnero.util.XmlUtil;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;

public class DataStorageManagerFileSystemImpl implements DataStorageManager {

	private ContentManager contentManager;
	private OptionsService options;
	private ChapterAwareResourceHandlerProvider resourceHandlerProvider;
	private ExtensionService extensionService;

	/**
	 * Open streams handed out to callers. Chapter streams and artifact main-file streams are keyed
	 * by fragment id, and dependency-file streams by "artifactId/dependentFileId"; an entry leaves
	 * the map only when a remove method closes its streams.
	 */
	private Map<String, List<Closeable>> streamMap = new HashMap<String, List<Closeable>>();

	public DataStorageManagerFileSystemImpl(ContentManager contentManager, OptionsService options, ChapterAwareResourceHandlerProvider resourceHandlerProvider,
			ExtensionService extensionService) {
		this.contentManager = contentManager;
		this.options = options;
		this.resourceHandlerProvider = resourceHandlerProvider;
		this.extensionService = extensionService;
	}

	@Override
	public boolean createProject(Project project) {

		IPath projectFolder = computeProjectFolder(project);

		// Also succeeds when the folder already exists, because createFolder reports true for an
		// existing directory; it is false when a plain file has that name or mkdirs fails.
		boolean folderCreated = createFolder(projectFolder);

		return folderCreated;
	}

	@Override
	public File getTempDirectory(Project project){

		IPath projectFolder = computeProjectFolder(project);
		IPath tempFolder = projectFolder.append("temp");

		File tempDir = tempFolder.toFile();

		// Creates <repository>/<projectId>/temp, along with any missing parents, on first use; the
		// File is returned whatever mkdirs reports.
		if(!tempDir.exists()){
			tempDir.mkdirs();
		}

		return tempDir;

	}

	@Override
	public boolean removeProject(Project project) {

		IPath projectFolder = computeProjectFolder(project);

		File f = projectFolder.toFile();
		// A missing folder counts as removed.
		if (!f.exists()) {
			return true;
		}

		// A non-empty folder is deleted recursively, and a failure there throws instead of
		// returning false; an empty folder is removed with a single delete whose result is
		// returned.
		if (isNotEmpty(f)) {
			boolean success = forceDeleteContents(f);
			if (!success) {
				throw new IllegalStateException(
						"The project folder cannot be deleted because it is not empty, and its contents cannot be deleted");
			}
			return success;

		} else {
			boolean result = f.delete();
			return result;
		}

	}

	private boolean isNotEmpty(File f) {
		String files[] = f.list();
		if (files.length != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Deletes depth-first, so each directory is already empty when its own delete runs; only the
	 * top-level delete result is returned, and a failed child shows up as that delete failing.
	 */
	private boolean forceDeleteContents(File file) {
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				forceDeleteContents(f);
			}
		}
		boolean result = file.delete();
		return result;
	}

	@Override
	public boolean createArtifactContent(Artifact artifact, int revision, String originalLocation, MultiArtifactDependencies dependencies)
			throws IOException {
		// see what kind of fragment source handles the path
		String sourceId = artifact.getFragmentSourceId();
		FragmentSource fragmentSource = extensionService.getFragmentSource(sourceId);

		IPath destinationFolder = computePathOfFolderForFragment(artifact, revision);

		boolean folderCreated = createFolder(destinationFolder);
		if (folderCreated) {
			IPath mainFilePath = computeArtifactLocation(artifact, revision);
			saveMainFile(mainFilePath, fragmentSource, originalLocation);

			saveDependencyFiles(artifact, revision, fragmentSource, dependencies, destinationFolder);
			return true;
		}
		return false;
	}

	private void saveMainFile(IPath mainFilePath, FragmentSource source, String locationString) throws IOException {
		// The location string becomes a source-specific location object, its content is read fully
		// into memory, and any existing file at the path is overwritten.
		OriginalFragmentLocation location = source.createLocationObject(locationString);
		byte[] content = getContentFrom(source, location);
		if (content == null) {
			throw new IOException("The content of " + locationString + " could not be read");
		}

		BufferedOutputStream bos = getBufferedOutputStream(mainFilePath);
		writeBinaryArtifactContentAndCloseStream(bos, content);
	}

	private void saveDependencyFiles(Artifact artifact, int revision, FragmentSource source, MultiArtifactDependencies dependencies,
			IPath destinationFolder) throws IOException {

		// The main artifact's own location is left out here, since saveMainFile already stored it
		// under the fixed name _artifact_.
		List<String> ids = dependencies.getAllIdsExceptForMainArtifact();
		for (String id : ids) {

			String locationString = dependencies.getLocationForId(id);
			OriginalFragmentLocation location = source.createLocationObject(locationString);
			byte[] content = getContentFrom(source, location);
			if (content == null) {
				throw new IOException("The content of " + locationString + " could not be read");
			}

			IPath destinationFilePath = computeArtifactDependencyLocation(artifact, id, revision);
			BufferedOutputStream bos = getBufferedOutputStream(destinationFilePath);
			writeBinaryArtifactContentAndCloseStream(bos, content);
		}
	}

	private byte[] getContentFrom(FragmentSource fragmentSource, OriginalFragmentLocation location) {
		BufferedInputStream bis = getBufferedInputStream(fragmentSource, location);
		byte[] binaryArtifactContent = getBinaryContentAndCloseStream(bis);
		return binaryArtifactContent;
	}

	private BufferedInputStream getBufferedInputStream(FragmentSource source, OriginalFragmentLocation location) {
		InputStream is = source.getInputStream(location);
		// Returns null when the source has no stream for the location.
		if (is == null) {
			return null;
		}
		// An already buffered stream is reused rather than wrapped a second time.
		if (is instanceof BufferedInputStream) {
			return (BufferedInputStream) is;
		}

		BufferedInputStream bis = new BufferedInputStream(is);
		return bis;
	}

	private byte[] getBinaryContentAndCloseStream(BufferedInputStream bis) {

		if (bis == null) {
			return null;
		}
		try {
			// The stream is read to its end and closed here, so callers must not reuse it; an
			// IOException prints its trace and yields null.
			ByteArrayOutputStream contents = new ByteArrayOutputStream();
			int b;
			while ((b = bis.read()) != -1) {
				contents.write(b);
			}
			bis.close();
			return contents.toByteArray();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return null;
		}
	}

	private BufferedOutputStream getBufferedOutputStream(IPath destFile) {

		try {
			// Opens the file for overwriting; when it can't be opened, for example because its
			// parent folder is missing, the trace is printed and null is returned.
			FileOutputStream fos = new FileOutputStream(destFile.toFile());
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			return bos;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

	}

	private void writeBinaryArtifactContentAndCloseStream(BufferedOutputStream bos, byte[] data) throws IOException {
		if (bos == null) {
			throw new IOException("The destination file could not be opened");
		}
		bos.write(data);
		// Flushes and closes, so each stream from getBufferedOutputStream carries exactly one
		// write.
		bos.flush();
		bos.close();
	}

	@Override
	public boolean removeArtifactContent(Artifact artifact, int revision) {
		// Deletes only the main file of one revision; dependency files and the rev folder stay,
		// and a missing file counts as removed.
		IPath destinationFile = computeArtifactLocation(artifact, revision);

		File f = destinationFile.toFile();
		if (fileIsAlreadyDeleted(f)) {
			return true;
		}

		boolean result = f.delete();
		return result;
	}

	private boolean fileIsAlreadyDeleted(File f) {
		return !f.exists();
	}

	@Override
	public boolean removeArtifactContent(Artifact artifact) {

		// Removes the artifact's whole folder with all its revisions; a missing folder counts as
		// removed.
		IPath folder = computePathOfFolderForFragment(artifact);

		File f = folder.toFile();
		if (f.exists()) {
			boolean result = doRemoveContentFrom(f, artifact);
			return result;
		} else {
			return true;
		}
	}

	private boolean doRemoveContentFrom(File directory, Artifact artifact) {
		File[] files = FileUtil.getFilesFromDirectory(directory);
		// When an entry fails to delete, the streams recorded under the artifact id and its
		// dependency ids are closed and the delete is tried again; the returned outcome comes from
		// FileUtil.deleteDirectory on the folder itself.
		for (File fRevisionFile : files) {
			boolean revisionDeleted = fRevisionFile.delete();
			if (!revisionDeleted) {
				closeStreams(artifact);
				closeDependencyStreams(artifact);
			}
			revisionDeleted = fRevisionFile.delete();
		}
		boolean result = FileUtil.deleteDirectory(directory);
		return result;
	}

	@Override
	public boolean createChapterContent(Chapter chapter) {

		// Chapter content is a single file at <repo>/<projectId>/<chapterId>, filled from the
		// template URL of the handler registered for the chapter's type.
		IPath destinationFile = computePathOfFolderForFragment(chapter);

		String chapterType = contentManager.getChapterType(chapter);
		ChapterTypeResourceHandler chapterTypeHandler = resourceHandlerProvider.getChapterTypeResourceHandler(chapterType);

		URL templateUrl = chapterTypeHandler.getChapterTemplateUrl();
		boolean result = FileUtil.saveToFile(templateUrl, destinationFile.toFile(), true);

		return result;
	}

	@Override
	public boolean removeChapterContent(Chapter chapter) {
		IPath path = computePathOfFolderForFragment(chapter);

		File f = path.toFile();
		if (fileIsAlreadyDeleted(f)) {
			return true;
		}

		boolean result = f.delete();
		// Streams that getInputStream or getOutputStream handed out for this chapter are closed
		// before the single retry, since an open handle can keep the file from being deleted.
		if (!result) {
			closeStreams(chapter);
			result = f.delete();
		}
		return result;
	}

	// ///// Utility methods

	private IPath computeProjectFolder(Project project) {

		// Every path in this class starts here as <repositoryLocation>/<projectId>; the location
		// is read from OptionsService on each call, so a changed setting applies to all later
		// paths.
		String repositoryPath = options.getRepositoryLocation();

		IPath projectPath = new Path(repositoryPath);
		projectPath = projectPath.append(project.getId());
		return projectPath;
	}

	private IPath computePathOfFolderForFragment(Fragment fragment) {

		// Gives <repo>/<projectId>/<fragmentId>, with the project looked up through
		// ContentManager.
		Project project = contentManager.getProjectOf(fragment);
		IPath fragmentPath = computeProjectFolder(project);
		fragmentPath = fragmentPath.append(fragment.getId());

		return fragmentPath;
	}

	private IPath computePathOfFolderForFragment(Fragment fragment, int revision) {

		IPath fragmentPath = computePathOfFolderForFragment(fragment);
		// Yields the same path as computeRevisionLocation; for example, revision 0 gives
		// .../<fragmentId>/rev0.
		fragmentPath = fragmentPath.append("rev" + revision);
		return fragmentPath;
	}

	private boolean createFolder(IPath path) {
		File f = path.toFile();
		if (f.exists()) {
			// if a file with this name already exist, we return a success only
			// if it is a directory
			return f.isDirectory();
		}

		// mkdirs also creates missing parents such as the project folder, and returns false when
		// creation fails.
		boolean result = f.mkdirs();
		return result;
	}

	private IPath computeRevisionLocation(Artifact artifact, int revision) {
		IPath location = computePathOfFolderForFragment(artifact).append("rev" + revision);
		return location;
	}

	private IPath computeArtifactLocation(Artifact artifact, int revision) {
		IPath location = computeRevisionLocation(artifact, revision).append("_artifact_");
		return location;
	}

	private IPath computeArtifactDependencyLocation(Artifact artifact, String dependentFileId, int revision) {
		// Dependency files sit beside _artifact_ in the same rev folder, named by their ids.
		IPath location = computeRevisionLocation(artifact, revision).append(dependentFileId);
		return location;
	}

	@Override
	public boolean createArtifactReferenceContent(ArtifactReference reference, OperationChain chain, Integrator integrator) {
		// Writes two XML files per reference into <repo>/<projectId>/references: "<refId>-chain"
		// from the operation chain configuration and "<refId>-integrator" from the integrator
		// configuration, each built for this reference, artifact and chapter. The project is taken
		// from the reference's chapter.
		Chapter chapter = contentManager.getChapter(reference);
		Artifact artifact = contentManager.getArtifact(reference);
		Project project = contentManager.getProjectOf(chapter);

		createReferencesFolderIfNecessary(project);

		// When the references folder could not be made, nothing is written and false is returned.
		if (referencesFolderExists(project)) {
			OperationChainConfiguration chainConfig = chain.getChainConfigurations();
			IntegratorConfiguration integratorConfig = integrator.getIntegratorConfiguration();

			// first write the op chain to disk
			IPath chainConfigLocation = computeReferenceOperationChainConfigPath(reference);
			Document chainXmlDoc = chainConfig.getConfigurationAsXml(reference.getId(), artifact, chapter);
			boolean chainWritten = writeXml(chainXmlDoc, chainConfigLocation);

			// then write the integrator to disk
			IPath integratorConfigLocation = computeReferenceIntegratorConfigPath(reference);
			Document integratorXmlDoc = integratorConfig.getConfigurationAsXml(reference.getId(), artifact, chapter);
			boolean integratorWritten = writeXml(integratorXmlDoc, integratorConfigLocation);

			return chainWritten && integratorWritten;
		}
		return false;
	}

	private void createReferencesFolderIfNecessary(Project project) {
		IPath path = computeReferencesFolderPath(project);
		File folder = path.toFile();

		if (!folder.exists()) {
			folder.mkdirs();
		}
	}

	private IPath computeReferencesFolderPath(Project project) {
		IPath referencesFolderPath = computeProjectFolder(project);
		referencesFolderPath = referencesFolderPath.append("references");
		return referencesFolderPath;
	}

	private boolean referencesFolderExists(Project project) {
		IPath referencesFolderPath = computeReferencesFolderPath(project);
		File folder = referencesFolderPath.toFile();
		if (folder.exists() && folder.isDirectory()) {
			return true;
		}

		return false;
	}

	private IPath computeReferenceOperationChainConfigPath(ArtifactReference reference) {
		Chapter chapter = contentManager.getChapter(reference);
		Project project = contentManager.getProjectOf(chapter);
		IPath referencesFolderPath = computeReferencesFolderPath(project);
		IPath referencePath = referencesFolderPath.append(reference.getId() + "-chain");
		return referencePath;
	}

	private IPath computeReferenceIntegratorConfigPath(ArtifactReference reference) {
		Chapter chapter = contentManager.getChapter(reference);
		Project project = contentManager.getProjectOf(chapter);
		IPath referencesFolderPath = computeReferencesFolderPath(project);
		IPath referencePath = referencesFolderPath.append(reference.getId() + "-integrator");
		return referencePath;
	}

	private boolean writeXml(Document doc, IPath location) {
		try {
			// Overwrites the file with pretty-printed XML; errors are printed and false is returned.
			BufferedOutputStream bos = getBufferedOutputStream(location);
			if (bos == null) {
				return false;
			}
			XmlUtil.outputPrettyXml(doc, bos);
			bos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean removeArtifactReferenceContent(ArtifactReference reference) {

		Chapter chapter = contentManager.getChapter(reference);
		Project project = contentManager.getProjectOf(chapter);
		boolean referenceChainConfigDeleted;
		boolean referenceIntegratorConfigDeleted;

		// Deletes both config files, counting missing ones as deleted. When both are gone and the
		// references folder is left empty, the folder is removed and that result is returned. If
		// either delete fails, the chain file's result is returned. A missing references folder,
		// or one still holding other files, yields true.
		if (this.referenceFolderExists(project)) {
			// first try and delete the chain config xml
			IPath referenceChainConfigPath = computeReferenceOperationChainConfigPath(reference);
			File referenceChainConfigFile = referenceChainConfigPath.toFile();
			referenceChainConfigDeleted = false;
			if (fileIsAlreadyDeleted(referenceChainConfigFile)) {
				referenceChainConfigDeleted = true;
			} else {
				referenceChainConfigDeleted = referenceChainConfigFile.delete();
			}

			// next try and delete the integrator config xml
			IPath referenceIntegratorConfigPath = computeReferenceIntegratorConfigPath(reference);
			File referenceIntegratorConfigFile = referenceIntegratorConfigPath.toFile();

			referenceIntegratorConfigDeleted = false;
			if (fileIsAlreadyDeleted(referenceIntegratorConfigFile)) {
				referenceIntegratorConfigDeleted = true;
			} else {
				referenceIntegratorConfigDeleted = referenceIntegratorConfigFile.delete();
			}

			// finally try and remove the reference folder if both of the xml
			// config files could be deleted
			// otherwise report that the reference config deletion was
			// unsuccessful
			if (referenceChainConfigDeleted && referenceIntegratorConfigDeleted) {
				if (referenceFolderIsEmpty(project)) {
					boolean success = deleteReferenceFolder(project);
					return success;
				}
			} else {
				return referenceChainConfigDeleted;
			}
		}
		return true;
	}

	private boolean referenceFolderExists(Project project) {
		IPath referencePath = computeReferencesFolderPath(project);
		File f = referencePath.toFile();
		return f.exists();
	}

	private boolean referenceFolderIsEmpty(Project project) {
		IPath referencePath = computeReferencesFolderPath(project);
		File f = referencePath.toFile();

		String files[] = f.list();
		boolean isEmpty = (files.length == 0);
		return isEmpty;
	}

	private boolean deleteReferenceFolder(Project project) {
		IPath referencePath = computeReferencesFolderPath(project);
		File f = referencePath.toFile();
		boolean success = f.delete();
		return success;
	}

	@Override
	public Document getArtifactReferenceOperationChainConfigContent(ArtifactReference reference) {
		IPath location = computeReferenceOperationChainConfigPath(reference);
		Document doc = readXml(location);
		return doc;
	}

	@Override
	public Document getArtifactReferenceIntegratorConfigContent(ArtifactReference reference) {
		IPath location = computeReferenceIntegratorConfigPath(reference);
		Document doc = readXml(location);
		return doc;
	}

	private Document readXml(IPath location) {
		// Returns null when nothing is stored at the location, for example for a reference never
		// written by createArtifactReferenceContent.
		if (location.toFile().exists()) {
			Document doc = XmlUtil.loadXmlFromFile(location.toFile());
			return doc;
		}
		return null;
	}

	@Override
	public InputStream getInputStream(Chapter chapter) {
		IPath fragmentPath = computePathOfFolderForFragment(chapter);
		// The opened stream is recorded under the chapter id, so removeChapterContent can close
		// it.
		return getInputStream(chapter, fragmentPath);
	}

	@Override
	public File getFile(Chapter chapter) {
		IPath fragmentPath = computePathOfFolderForFragment(chapter);
		return fragmentPath.toFile();
	}

	@Override
	public InputStream getInputStream(Artifact artifact, int revision) {
		IPath path = computeArtifactLocation(artifact, revision);
		// Main-file streams are recorded under the artifact id, which is the key closeStreams uses
		// while the artifact is being removed.
		return getInputStream(artifact, path);
	}

	@Override
	public InputStream getInputStream(Artifact artifact, String dependentFileId, int revision) {
		IPath path = computeArtifactDependencyLocation(artifact, dependentFileId, revision);
		return getInputStream(artifact, dependentFileId, path);
	}

	private InputStream getInputStream(Artifact artifact, String dependentFileId, IPath path) {
		// Returns null when the path is missing, is a directory or can't be opened; an opened
		// stream is recorded under "<artifactId>/<dependentFileId>".
		if (path != null) {
			if (path.toFile().exists() && path.toFile().isFile()) {
				try {
					BufferedInputStream bi = new BufferedInputStream(new FileInputStream(path.toFile()));
					recordStream(artifact, dependentFileId, bi);
					return bi;
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
			}
		}
		return null;
	}

	private InputStream getInputStream(Fragment fragment, IPath path) {
		if (path != null) {
			if (path.toFile().exists() && path.toFile().isFile()) {
				try {
					BufferedInputStream bi = new BufferedInputStream(new FileInputStream(path.toFile()));
					recordStream(fragment, bi);
					return bi;
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
			}
		}
		return null;
	}

	private void recordStream(Artifact artifact, String dependentFileId, Closeable stream) {
		// For artifact A and dependency D the key is "A/D"; the per-key list holds several open
		// streams for the same file.
		String id = artifact.getId() + "/" + dependentFileId;
		List<Closeable> list = streamMap.get(id);
		if (list == null) {
			list = new LinkedList<Closeable>();
			streamMap.put(id, list);
		}
		list.add(stream);
	}

	private void recordStream(Fragment fragment, Closeable stream) {
		String id = fragment.getId();
		List<Closeable> list = streamMap.get(id);
		if (list == null) {
			list = new LinkedList<Closeable>();
			streamMap.put(id, list);
		}
		list.add(stream);
	}

	/**
	 * Closes every stream under the fragment id and drops the entry; if one close throws, the rest
	 * stay open and the entry stays in the map.
	 */
	private void closeStreams(Fragment fragment) {
		String id = fragment.getId();
		List<Closeable> list = streamMap.get(id);
		if (list != null) {
			for (Closeable c : list) {
				try {
					c.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					return;
				}
			}
		}
		streamMap.remove(id);
	}

	private void closeDependencyStreams(Artifact artifact) {
		String prefix = artifact.getId() + "/";
		for (String id : new LinkedList<String>(streamMap.keySet())) {
			if (id.startsWith(prefix)) {
				for (Closeable c : streamMap.remove(id)) {
					try {
						c.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public OutputStream getOutputStream(Chapter chapter) {
		IPath fragmentPath = computePathOfFolderForFragment(chapter);
		if (fragmentPath != null) {
			// Only an existing chapter file is opened, and opening it truncates it; the stream is
			// recorded under the chapter id, and closing it is up to the caller.
			if (fragmentPath.toFile().exists() && fragmentPath.toFile().isFile()) {
				try {
					FileOutputStream fos = new FileOutputStream(fragmentPath.toFile());
					recordStream(chapter, fos);
					return fos;
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	public boolean isArtifactOriginStillExisting(Artifact artifact) {
		String location = artifact.getOriginalLocation();
		// Treats the original location as a local file path; the result is true only for an
		// existing regular file.
		File file = new File(location);

		boolean exists = file.isFile() && file.exists();
		return exists;
	}

	@Override
	public boolean hasArtifactOriginChanged(Artifact artifact, int revision) {
		// Compares the stored main file of this revision byte by byte with its original, then
		// checks each dependent file id from ContentManager against its original location; the
		// first mismatch returns true. An origin that no longer exists yields false.
		if (this.isArtifactOriginStillExisting(artifact)) {
			InputStream artifactStream = getInputStream(artifact, revision);

			String location = artifact.getOriginalLocation();
			File file = new File(location);

			boolean identical = false;
			try {

				InputStream fileStream = new FileInputStream(file);
				identical = StreamUtil.isContentIdentical(artifactStream, fileStream);

				if (!identical) {
					// the main file has been modified, so quit the loop and
					// assume that the artiact origin has changed
					return true;
				} else {
					List<String> dependentFileIds = contentManager.getDependentFileIds(artifact, revision);
					for (String dependentFileId : dependentFileIds) {
						identical = isDependentFileOriginIdentical(artifact, dependentFileId, revision);
						if (!identical) {
							// a dependent file has probably been modified, so
							// quit the loop and assume that the artifact origin
							// has changed
							return true;
						}
					}
				}

				// if we reach this point, then the original file and its
				// dependent files have not been modified, so assume that the
				// artifact origin has not changed
				return false;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// the original file or one of its dependency files has been deleted
			// or moved, so assume that the artifact origin has changed
			return true;
		}

		return false;
	}

	private boolean isDependentFileOriginIdentical(Artifact artifact, String dependentFileId, int revision) {
		InputStream artifactStream = getInputStream(artifact, dependentFileId, revision);
		String location = contentManager.getOriginalLocation(artifact, dependentFileId, revision);
		File file = new File(location);

		// A dependency whose original file is missing or is not a regular file yields false, which
		// hasArtifactOriginChanged reads as changed.
		if (file.exists() && file.isFile()) {
			try {

				InputStream fileStream = new FileInputStream(file);
				boolean identical = StreamUtil.isContentIdentical(artifactStream, fileStream);
				return identical;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// the original file or one of its dependency files has been deleted
			// or moved, so we assume that the artifact origin has changed
			return false;
		}
		return false;
	}

}
