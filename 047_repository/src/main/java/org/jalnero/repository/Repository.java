/*
 * Declares the repository's single entry point, which exposes four services: content management,
 * internal state, options and extensions. Clients reach them through the shared instance field
 * rather than by constructing an implementation, so all callers work against the same services.
 */
package org.jalnero.repository;

import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.jalnero.repository.repositorymanager.OptionsService;
import org.jalnero.repository.service.ExtensionService;
import org.jalnero.repository.service.InternalStateService;

/**
 * Central access point to the services of the Repository.
 * <br><br>
 * The single shared instance is available via the Repository.instance field.
 *
 */
public interface Repository {
	/**
	 * The field is set when the interface is first initialized, by calling
	 * RepositoryImpl.instance(), so every reader shares the object that factory method created and
	 * cached.
	 */
	public static final Repository instance = RepositoryImpl.instance();

	/**
	 * Returns the content management service that gives access to the data
	 * in the Repository. The same service instance is returned on every call.
	 * 
	 * @return the ContentManagementService of this Repository
	 */
	public ContentManagementService getContentManagementService();

	/**
	 * Returns the internal state service for this Repository.
	 * 
	 * @return the internal state service for this Repository instance
	 */
	public InternalStateService getInternalStateService();
	
	/**
	 * Returns the options service, which allows clients to set or acquire
	 * the current options for the Repository.
	 * 
	 * @return the OptionsService for this Repository
	 */
	public OptionsService getOptionsService();
	
	/**
	 * Returns the extension service for this Repository. The extension service
	 * exposes the extension registries (fragment sources, artifact types, file extension
	 * mappings, project types, file integrators, chapter type to integrator mappings
	 * and operation chains).
	 * 
	 * @return the extension service for this Repository
	 */
	public ExtensionService getExtensionService();

}
