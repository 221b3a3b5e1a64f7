/*
 * Builds and holds the one repository object and wires its managers and services together.
 * Construction creates a data model core and a resource handler provider. The provider is loaded
 * with a generic handler plus one handler per chapter type that each project type permits.
 * Content, constraints, persistence and storage managers are then built on these shared objects.
 * Services are created lazily on first request and cached in fields, so each getter returns the
 * same object afterwards. Construction itself pulls in the options and extension services, so
 * those two exist before any client asks. The content management service combines all four
 * managers with the other three services.
 */
package org.jalnero.repository;

import org.jalnero.operation.EclipseOperationChainRegistry;
import org.jalnero.operation.OperationChainRegistry;
import org.jalnero.repository.artifacttype.ArtifactTypeRegistry;
import org.jalnero.repository.artifacttype.EclipseArtifactTypeRegistry;
import org.jalnero.repository.artifacttype.EclipseFileExtensionToArtifactTypeMappingRegistry;
import org.jalnero.repository.artifacttype.FileExtensionToArtifactTypeMappingRegistry;
import org.jalnero.repository.chaptertype.ChapterAwareResourceHandlerFactory;
import org.jalnero.repository.chaptertype.ChapterAwareResourceHandlerProvider;
import org.jalnero.repository.chaptertype.ChapterType;
import org.jalnero.repository.chaptertype.ChapterType2IntegratorIdMappingRegistry;
import org.jalnero.repository.chaptertype.ChapterTypeRegistry;
import org.jalnero.repository.chaptertype.ChapterTypeResourceHandler;
import org.jalnero.repository.chaptertype.EclipseChapterType2IntegratorIdMappingRegistry;
import org.jalnero.repository.chaptertype.EclipseChapterTypeRegistry;
import org.jalnero.repository.datamodel.adapter.ecore.EcoreWrapper;
import org.jalnero.repository.fragmentsource.EclipseFragmentSourceRegistry;
import org.jalnero.repository.fragmentsource.FragmentSourceRegistry;
import org.jalnero.repository.integrator.EclipseFileIntegratorRegistry;
import org.jalnero.repository.integrator.FileIntegratorRegistry;
import org.jalnero.repository.projecttype.EclipseProjectTypeRegistry;
import org.jalnero.repository.projecttype.ProjectType;
import org.jalnero.repository.projecttype.ProjectTypeRegistry;
import org.jalnero.repository.repositorymanager.ConstraintsManager;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;
import org.jalnero.repository.repositorymanager.OptionsService;
import org.jalnero.repository.repositorymanager.PersistenceManager;
import org.jalnero.repository.repositorymanager.impl.ConstraintsManagerTuPrologImpl;
import org.jalnero.repository.repositorymanager.impl.ContentManagementServiceImpl;
import org.jalnero.repository.repositorymanager.impl.ContentManagerEcoreDataModelImpl;
import org.jalnero.repository.repositorymanager.impl.DataStorageManagerFileSystemImpl;
import org.jalnero.repository.repositorymanager.impl.EcoreDataModelImplCore;
import org.jalnero.repository.repositorymanager.impl.OptionsServiceImpl;
import org.jalnero.repository.repositorymanager.impl.PersistenceManagerEcoreDataModelImpl;
import org.jalnero.repository.service.ExtensionService;
import org.jalnero.repository.service.InternalStateService;
import org.jalnero.repository.service.impl.ExtensionServiceImpl;
import org.jalnero.repository.service.impl.InternalStateServiceImpl;
import org.jalnero.resource.ResourceHandler;
import org.jalnero.resource.ResourceHandlerFactory;

public class RepositoryImpl implements Repository {
	
	private ContentManagementService cms;
	private OptionsService optionsService;
	private ExtensionService extensionService;
	private InternalStateService internalStateService;
	
	/**
	 * Cached result of instance(); it is null until the first call.
	 */
	private static Repository instance;
	
	private ContentManager contentManager;
	private ConstraintsManager constraintsManager;
	private PersistenceManager persistenceManager;
	private DataStorageManager dataStorageManager;
	/**
	 * Shared by the content manager and the persistence manager, so both operate on the same data
	 * model core.
	 */
	private EcoreDataModelImplCore core;
	/**
	 * One provider receives every handler registered in initAllManagers and is handed to both the
	 * constraints manager and the data storage manager.
	 */
	private ChapterAwareResourceHandlerProvider resourceHandlerProvider;
	// Will initialize all the managers used by the Repository
	private RepositoryImpl() {
		initAllManagers();
	}
	
	private void initAllManagers() {
		// Order matters: core and the handler provider must exist before the managers that take
		// them as constructor arguments, and the content manager must exist before the constraints
		// and storage managers that receive it.
		core = new EcoreDataModelImplCore();
		resourceHandlerProvider = new ChapterAwareResourceHandlerProvider();
		// The generic handler is registered before any chapter type handler.
		ResourceHandler handler = ResourceHandlerFactory.createSimpleResourceHandler("org.jalnero.repository", "eclipse");
		resourceHandlerProvider.registerResourceHandler(handler);
		// Register a resource handler for every chapter type allowed by any registered project type
		EclipseChapterTypeRegistry chapterTypeRegistry = new EclipseChapterTypeRegistry();
		// This chapter type registry is a separate object from the one built in
		// createExtensionService, so the handler loop does not need the extension service.
		ProjectTypeRegistry projectTypeRegistry = new EclipseProjectTypeRegistry(chapterTypeRegistry);
		// A chapter type allowed by several project types is registered once per project type that
		// allows it; with no project types, only the generic handler is registered.
		for (ProjectType projectType : projectTypeRegistry.getProjectTypes()) {
			for (ChapterType chapterType : projectType.getAllowedChapterTypes()) {
				ChapterTypeResourceHandler chapterHandler = ChapterAwareResourceHandlerFactory.createChapterTypeResourceHandler(chapterType, "eclipse");
				resourceHandlerProvider.registerResourceHandler(chapterHandler);
			}
		}
		
		// The wrapper receives this repository object itself.
		EcoreWrapper wrapper = new EcoreWrapper(this); 
		contentManager = new ContentManagerEcoreDataModelImpl(core, wrapper);
		constraintsManager = new ConstraintsManagerTuPrologImpl(contentManager, resourceHandlerProvider);
		// This call creates and caches the options service, so the persistence manager, the
		// storage manager and later the content management service all receive the same instance.
		persistenceManager = new PersistenceManagerEcoreDataModelImpl(core, getOptionsService());
		// This first call to getExtensionService builds every extension registry, so that work
		// happens during repository construction rather than on a client's first request.
		dataStorageManager = new DataStorageManagerFileSystemImpl(contentManager, getOptionsService(), resourceHandlerProvider, getExtensionService()); 
	}
	
	/**
	 * Creates the single repository on the first call; later calls return the cached object.
	 */
	public static Repository instance() {
		if (instance == null) {
			instance = new RepositoryImpl();
		}
		return instance;
	}
	
	public ContentManagementService getContentManagementService() {
		if (cms == null) {
			// The first call combines the four managers built at construction with the options,
			// extension and internal state services, and createCms's getter calls create any
			// service still missing.
			cms = createCms();
		}
		return cms;
	}
	
	private ContentManagementService createCms() {
		ContentManagementService cms = new ContentManagementServiceImpl(contentManager, constraintsManager, persistenceManager, dataStorageManager, getOptionsService(), getExtensionService(), getInternalStateService());
		return cms;
	}
	
	public OptionsService getOptionsService() {
		if (optionsService == null) {
			optionsService = createOptionsService();
		}
		return optionsService;
	}
	
	private OptionsService createOptionsService() {
		OptionsService os = new OptionsServiceImpl();
		return os;
	}
	
	@Override
	public ExtensionService getExtensionService() {
		if (extensionService == null) {
			extensionService = createExtensionService();
		}
		return extensionService;
	}
	
	/**
	 * Every registry here is newly constructed; the project type registry takes the chapter type
	 * registry built just above, which is not passed to ExtensionServiceImpl on its own.
	 */
	private ExtensionService createExtensionService() {
		FragmentSourceRegistry fragmentSourceReg = new EclipseFragmentSourceRegistry();
		ArtifactTypeRegistry artifactTypeReg = new EclipseArtifactTypeRegistry();
		FileExtensionToArtifactTypeMappingRegistry fileExtensionMappingReg = new EclipseFileExtensionToArtifactTypeMappingRegistry();
		ChapterTypeRegistry chapterTypeReg = new EclipseChapterTypeRegistry();
		ProjectTypeRegistry projectTypeReg = new EclipseProjectTypeRegistry(chapterTypeReg);
		FileIntegratorRegistry integratorReg = new EclipseFileIntegratorRegistry();
		ChapterType2IntegratorIdMappingRegistry chapterType2IntegratorIdMappingReg = new EclipseChapterType2IntegratorIdMappingRegistry();
		OperationChainRegistry operationChainReg = new EclipseOperationChainRegistry();
		
		ExtensionService service = new ExtensionServiceImpl(fragmentSourceReg, artifactTypeReg, fileExtensionMappingReg, 
				projectTypeReg, integratorReg, chapterType2IntegratorIdMappingReg, operationChainReg);
		return service;
	}
	
	public InternalStateService getInternalStateService() {
		if (internalStateService == null) {
			// No manager receives this service during construction, so it is first created either
			// here or through createCms.
			internalStateService = new InternalStateServiceImpl();
		}
		return internalStateService;
	}
}
