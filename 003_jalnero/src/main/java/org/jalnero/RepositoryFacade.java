/*
 * Gives the plugin one access point to the repository. It is a lazily created singleton that
 * forwards project, folder, chapter, tutorial, artifact and artifact-reference operations to the
 * repository's ContentManagementService, and options, internal state and project type queries to
 * the repository's other services. getExtensionService builds, once, a decorator that combines the
 * repository's ExtensionService with Eclipse-specific registries. getEditorIntegrator uses that
 * decorator to resolve an integrator before binding it to a reference. The content management
 * field is filled only inside instance(), so callers need to obtain the facade through that
 * method.
 */
package org.jalnero;

import java.io.File;
import java.util.List;

import org.jalnero.artifactviewer.ArtifactViewerConnectorRegistry;
import org.jalnero.artifactviewer.EclipseArtifactViewerConnectorRegistry;
import org.jalnero.configuration.ChainableGuiRegistry;
import org.jalnero.configuration.EclipseChainableGuiRegistry;
import org.jalnero.configuration.EclipseProjectTypeGuiRegistry;
import org.jalnero.configuration.ProjectTypeGuiRegistry;
import org.jalnero.exporter.EclipseExporterRegistry;
import org.jalnero.exporter.ExporterRegistry;
import org.jalnero.integrator.EclipseEditorIntegratorRegistry;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.integrator.EditorIntegratorRegistry;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.Repository;
import org.jalnero.repository.chaptertype.ChapterType2IntegratorIdMappingRegistry;
import org.jalnero.repository.chaptertype.EclipseChapterType2IntegratorIdMappingRegistry;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.RepositoryUpdateListener;
import org.jalnero.repository.exception.DeftIncompatibleNameException;
import org.jalnero.repository.exception.DeftInvalidArgumentException;
import org.jalnero.repository.exception.DeftNullArgumentException;
import org.jalnero.repository.exception.DeftProjectAlreadyExistsException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.integrator.FileIntegrator;
import org.jalnero.repository.integrator.Integrator;
import org.jalnero.repository.projecttype.ProjectType;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.jalnero.repository.repositorymanager.OptionsService;
import org.jalnero.repository.service.ExtensionService;
import org.jalnero.repository.service.InternalStateService;
import org.jalnero.representationrenderer.EclipseRepresentationRendererRegistry;
import org.jalnero.representationrenderer.RepresentationRendererRegistry;

public class RepositoryFacade {
	/**
	 * Set on the first instance() call and holds an ErrorMessageDisplayingRepositoryFacade, a
	 * subclass, rather than a plain RepositoryFacade.
	 */
	private static RepositoryFacade instance;
	/**
	 * Read from the static Repository.instance when the facade is constructed; every service this
	 * class reaches comes through it.
	 */
	private Repository repository = Repository.instance;

	/**
	 * Null until the first getExtensionService() call, then reused for the lifetime of the facade.
	 */
	private ExtensionServiceExtension extensionService;
	
	/**
	 * Assigned only in instance(), after construction, so the methods that delegate to it need a
	 * facade obtained through instance().
	 */
	private ContentManagementService cms;

	public static RepositoryFacade instance() {
		// The first call creates the subclass and wires cms from the repository; later calls
		// return that same object.
		if (instance == null) {
			instance = new ErrorMessageDisplayingRepositoryFacade();
			instance.cms = instance.repository.getContentManagementService();
		}
		return instance;
	}

	public OptionsService getRepositoryOptions() {
		return this.repository.getOptionsService();
	}

	/**
	 * Returns the {@link ExtensionServiceExtension}. This extension decorates
	 * the repository's {@link ExtensionService} with the Eclipse specific
	 * registries. It is created on first access.
	 * 
	 * @return singleton {@link ExtensionServiceExtension}
	 */
	public ExtensionServiceExtension getExtensionService() {
		// Construction happens once. Later calls skip this block and return the cached decorator,
		// so all callers share the same registry objects.
		if (this.extensionService == null) {
			// create the service and decorate it
			ExtensionService basicExtensionService = repository
					.getExtensionService();

			// Seven Eclipse registries, one per extension kind, are created here and handed to the
			// decorator together with the basic service.
			ProjectTypeGuiRegistry projectTypeGuiReg = new EclipseProjectTypeGuiRegistry();
			ArtifactViewerConnectorRegistry artifactViewerConnectorReg = new EclipseArtifactViewerConnectorRegistry();
			RepresentationRendererRegistry rendererReg = new EclipseRepresentationRendererRegistry();
			ChainableGuiRegistry guiReg = new EclipseChainableGuiRegistry();
			ChapterType2IntegratorIdMappingRegistry mappingReg = new EclipseChapterType2IntegratorIdMappingRegistry();
			EditorIntegratorRegistry editorIntegratorReg = new EclipseEditorIntegratorRegistry();
			ExporterRegistry exporterReg = new EclipseExporterRegistry();

			this.extensionService = new ExtensionServiceExtensionImpl(
					basicExtensionService, projectTypeGuiReg,
					artifactViewerConnectorReg, rendererReg, guiReg,
					mappingReg, editorIntegratorReg, exporterReg);
		}
		return this.extensionService;
	}

	/**
	 * The service is fetched from the repository on each call; nothing is cached in the facade.
	 */
	public InternalStateService getInternalStateService() {
		return repository.getInternalStateService();
	}

	/**
	 * Return a list of all registered {@link ProjectType}s. This method
	 * directly calls the {@link #getProjectTypes()} method from the internally
	 * linked repository's {@link ExtensionService}.
	 * 
	 * @return list containing all {@link ProjectType}s
	 */
	public List<ProjectType> getProjectTypes() {
		return repository.getExtensionService().getProjectTypes();
	}

	/**
	 * Returns the temporary directory for the given {@link Project}.
	 */
	public File getTempDirectory(Project project) {
		// Unlike most methods below, this fetches the content management service from the
		// repository on each call instead of using the cms field.
		return repository.getContentManagementService().getTempDirectory(
				project);
	}

	/**
	 * Return the {@link ProjectType} represented by the specified
	 * identifier. This method directly calls the
	 * {@link #getProjectType(String)} method from the internally linked
	 * repository's {@link ExtensionService}.
	 * 
	 * @param projectTypeId
	 *            identifier to get the type for
	 * @return the corresponding {@link ProjectType}
	 */
	public ProjectType getProjectType(String projectTypeId) {
		return repository.getExtensionService().getProjectType(projectTypeId);
	}

	public List<Project> getProjects() {
		return cms.getProjects();
	}

	public Project getProject(String name) {
		return cms.getProject(name);
	}

	public Project getProjectById(String id) {
		return cms.getProjectById(id);
	}

	public Fragment getFragment(String id) {
		return cms.getFragment(id);
	}

	/**
	 * Nothing is returned; the created project can be looked up afterwards by name with
	 * getProject.
	 */
	public void createNewProject(String name, String chapterType) {
		cms.createProject(name, chapterType);
	}

	/**
	 * The root-level overload identifies the location by project and fragment type, while the
	 * overload below takes only the parent folder.
	 */
	public Folder createFolder(Project project, FragmentType fragType,
			String name) {
		Folder folder = cms.createFolder(project, fragType, name);
		return folder;
	}

	public Folder createFolder(Folder parent, String name) {
		Folder folder = cms.createFolder(parent, name);
		return folder;
	}

	/**
	 * The same split applies as for folders: the Project overload creates at the root and the
	 * Folder overload inside the parent.
	 */
	public Chapter createChapter(Project project, String name, String chapterType) {
		Chapter chapter =  cms.createChapter(project, name, chapterType);
		return chapter;
	}

	public Chapter createChapter(Folder parent, String name, String chapterType) {
		Chapter chapter = cms.createChapter(parent, name, chapterType);
		return chapter;
	}

	public Tutorial createTutorial(Project project, String name) {
		Tutorial tutorial =cms.createTutorial(project, name);
		return tutorial;
	}

	public Tutorial createTutorial(Folder parent, String name) {
		Tutorial tutorial = cms.createTutorial(parent, name);
		return tutorial;
	}

	public Artifact importArtifact(Project project, Folder parent, FragmentSource fragmentSource,
			OriginalFragmentLocation location) {
		Artifact artifact = null;
		// A null parent imports the artifact at the project root. With a parent, the folder
		// overload is used and the project argument is not passed on.
		if(parent==null){
			artifact = cms.importArtifact(project, fragmentSource, location);
		}else{
			artifact = cms.importArtifact(parent, fragmentSource, location);
		}
		return artifact;
	}

	public Artifact importArtifact(Project project, Folder parent, String artifactTypeId,
			FragmentSource fragmentSource,
			OriginalFragmentLocation originalArtifactUri, String name) {
		Artifact artifact = null;
		// Uses the same root-versus-folder split as the shorter overload, adding the artifact
		// type, original location and name.
		if(parent==null){
			artifact = cms.importArtifact(project, artifactTypeId,
					fragmentSource, originalArtifactUri, name);
		}else{
			artifact = cms.importArtifact(parent, artifactTypeId,
					fragmentSource, originalArtifactUri, name);
		}
		return artifact;
	}

	public Artifact importArtifact(Project project, Folder parent, String artifactTypeId,
			FragmentSource fragmentSource,
			OriginalFragmentLocation originalArtifactUri, String name,
			int revision) {
		Artifact artifact = null;
		// Only the folder branch passes an extra empty String array as its last argument; the root
		// branch has no such argument.
		if(parent == null){

		artifact = cms.importArtifact(project, artifactTypeId,
				fragmentSource, originalArtifactUri, name, revision);
		}else
			artifact = cms.importArtifact(parent, artifactTypeId, fragmentSource, originalArtifactUri, name, revision, new String[0]);
		return artifact;
	}

	public void updateArtifact(Artifact artifact, int revision) {
		cms.updateArtifact(artifact, revision);
	}

	public void updateArtifactWith(Artifact artifact,
			FragmentSource fragmentSource,
			OriginalFragmentLocation originalArtifactUri, int revision) {
		cms.updateArtifactWith(artifact, fragmentSource, originalArtifactUri,
				revision);
	}

	public void moveToFolder(Fragment fragment, Folder target) {
		cms.moveToFolder(fragment, target);
	}

	/**
	 * This method adds no checks of its own; the declared exceptions come from cms.
	 */
	public void rename(Project project, String newName)
			throws DeftNullArgumentException, DeftInvalidArgumentException,
			DeftProjectAlreadyExistsException {
		cms.rename(project, newName);
	}

	public void rename(Fragment fragment, String newName)
			throws DeftNullArgumentException, DeftInvalidArgumentException,
			DeftIncompatibleNameException {
		cms.rename(fragment, newName);
	}

	/**
	 * These checks only query cms and change nothing. The root variants take a project plus a
	 * fragment type instead of a parent folder.
	 */
	public boolean canContainFragmentType(Folder parent,
			FragmentType fragmentType) {
		return cms.canContainFragmentType(parent, fragmentType);
	}

	public boolean canContainFragmentName(Folder parent, String childName) {
		return cms.canContainFragmentName(parent, childName);
	}

	public boolean canContainFragmentName(Project project,
			FragmentType fragmentType, String childName) {
		return cms.canContainFragmentName(project, fragmentType, childName);
	}

	public boolean canContainFragment(Folder parent, Fragment child) {
		return cms.canContainFragment(parent, child);
	}

	public boolean canContainFragmentAtRoot(Project project,
			FragmentType fragmentType, Fragment child) {
		return cms.canContainFragmentAtRoot(project, fragmentType, child);
	}

	public boolean containsFragmentName(Folder parent, String childName) {
		return cms.containsFragmentName(parent, childName);
	}

	public boolean containsFragmentNameAtRoot(Project project,
			FragmentType fragmentType, String childName) {
		return cms.containsFragmentNameAtRoot(project, fragmentType, childName);
	}

	public boolean canContainChapter(Tutorial tutorial, Chapter chapter) {
		return cms.canContainChapter(tutorial, chapter);
	}

	public boolean containsChapter(Tutorial tutorial, Chapter chapter) {
		return cms.containsChapter(tutorial, chapter);
	}

	public List<Fragment> getChildren(Project project, FragmentType fragmentType) {
		return cms.getChildren(project, fragmentType);
	}

	public List<Fragment> getChildren(Folder folder) {
		return cms.getChildren(folder);
	}

	/**
	 * Listeners are registered with cms directly; the facade keeps no list of its own.
	 */
	public void addRepositoryUpdateListener(RepositoryUpdateListener listener) {
		cms.addRepositoryUpdateListener(listener);
	}

	public void removeRepositoryUpdateListener(RepositoryUpdateListener listener) {
		cms.removeRepositoryUpdateListener(listener);
	}

	public boolean projectExists(String name) {
		return cms.projectExists(name);
	}

	/**
	 * Returns the success flag cms reports; the removal itself is done by cms.
	 */
	public boolean remove(Project project) {
		boolean success = cms.removeProject(project);
		return success;
	}

	public boolean remove(Fragment fragment) {
		boolean success = cms.removeFragment(fragment);
		return success;
	}

	/**
	 * This method and removeArtifactReference both call cms.removeArtifactReference, so they
	 * behave the same.
	 */
	public boolean remove(ArtifactReference reference) {
		boolean success = cms.removeArtifactReference(reference);
		return success;
	}

	/**
	 * Get the content as byte array of the specified {@link Chapter}
	 * 
	 * @param chapter
	 *            to get the content for
	 */
	public byte[] getChapterContent(Chapter chapter) {
		return cms.getChapterContent(chapter);
	}

	/**
	 * Content travels as raw bytes in both directions; the facade does no encoding or copying of
	 * its own.
	 */
	public void saveChapterContent(Chapter chapter, byte[] content) {
		cms.saveChapterContent(chapter, content);
	}

	public byte[] getArtifactContent(Artifact artifact) {
		return cms.getArtifactContent(artifact);
	}

	public ArtifactReference getArtifactReference(String refId) {
		return cms.getArtifactReference(refId);
	}

	public List<ArtifactReference> getArtifactReferences(Chapter chapter) {
		return cms.getArtifactReferences(chapter);
	}

	public List<ArtifactReference> getArtifactReferences(Artifact artifact) {
		return cms.getArtifactReferences(artifact);
	}

	public ArtifactReference createArtifactReference(Chapter chapter,
			Artifact artifact, OperationChain operationChain,
			Integrator integrator) {
		// The chapter, artifact, chain and integrator are passed to cms together, and the
		// reference returned is the one cms creates.
		return cms.createArtifactReference(chapter, artifact, operationChain,
				integrator);
	}

	public void updateArtifactReference(ArtifactReference reference,
			OperationChain operationChain, Integrator integrator) {
		cms.updateArtifactReference(reference, operationChain, integrator);
	}

	/**
	 * Delete an existing {@link ArtifactReference}.
	 * 
	 * @param reference
	 *            reference to delete
	 * @return true if the reference was successfully deleted, false otherwise
	 */
	public boolean removeArtifactReference(ArtifactReference reference) {
		return cms.removeArtifactReference(reference);
	}

	/**
	 * Mark the given {@link ArtifactReference} as checked via the
	 * {@link ContentManagementService}.
	 * 
	 * @param ref
	 *            reference to set checked
	 */
	public void setArtifactReferenceChecked(ArtifactReference ref) {
		cms.setArtifactReferenceChecked(ref);
	}

	/**
	 * Mark the given {@link ArtifactReference} as unchecked via the
	 * {@link ContentManagementService}.
	 * 
	 * @param ref
	 *            reference to set unchecked
	 */
	public void setArtifactReferenceUnchecked(ArtifactReference ref) {
		cms.setArtifactReferenceUnchecked(ref);
	}

	/**
	 * Get the configuration specific {@link OperationChain}. This method
	 * communicates with the {@link ContentManagementService} to use the
	 * configuration specific {@link OperationChain}.
	 */
	public OperationChain getOperationChain(ArtifactReference ref) {
		return cms.getOperationChain(ref);
	}

	/**
	 * Get the configuration specific {@link FileIntegrator}. This method
	 * communicates with the {@link ContentManagementService} to use the
	 * configuration specific {@link FileIntegrator}.
	 */
	public FileIntegrator getFileIntegrator(ArtifactReference ref) {
		return cms.getFileIntegrator(ref);
	}

	/**
	 * Get the configuration specific {@link EditorIntegrator}. This method
	 * communicates with the {@link ContentManagementService} to use the
	 * configuration specific {@link EditorIntegrator}.
	 * 
	 * @param ref
	 *            {@link ArtifactReference} for which the integrator is desired
	 * @return {@link EditorIntegrator} for the given {@link ArtifactReference}
	 */
	public EditorIntegrator getEditorIntegrator(ArtifactReference ref) {
		// The integrator id stored on the reference selects the integrator from the decorated
		// extension service, not from the basic repository one.
		String integratorId = ref.getIntegratorId();
		// The lookup has to come first, because setConfiguration needs the integrator object in
		// order to link it to the reference.
		EditorIntegrator integrator = getExtensionService()
				.getEditorIntegrator(integratorId);
		// setup the link to the currently associated ArtifactReference
		cms.setConfiguration(integrator, ref);
		// By the time the integrator is returned, cms has already linked it to ref, so callers use
		// it with that reference's configuration.
		return integrator;
	}

	/**
	 * Both origin queries are scoped to one project and return the artifact lists cms reports, one
	 * for missing origins and one for changed origins.
	 */
	public List<Artifact> getArtifactsWithMissingOrigin(Project project) {
		return cms.getArtifactsWithMissingOrigin(project);
	}

	public List<Artifact> getArtifactsWithChangedOrigin(Project project) {
		return cms.getArtifactsWithChangedOrigin(project);
	}
}
