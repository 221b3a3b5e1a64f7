package org.jalnero.repository.service;

import java.util.List;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.integrator.FileIntegrator;
import org.jalnero.repository.projecttype.ProjectType;

/**
 * <code>ExtensionService</code> is a service interface for extensions points of the repository (Fragment Sources,
 * artifact types, project types, operation chains, file integrators).
 *
 * On the one hand, these extension points are registered here. On the other hand, querying extensions points is possible here:
 * - with ids the objects of concrete extension points are returned
 * - with lists of ids the objects of concrete extension points are returned
 *
 */
public interface ExtensionService {

    /**
     * returns the fragment source object with the corresponding id.
     * @param fragmentSourceId id of the fragment source
     * @return concrete fragment source object, null if fragment source id is not registered
     */
    public FragmentSource getFragmentSource(String fragmentSourceId);

    /**
     * get a list of registered artifact type ids in the artifact type extension point registry.
     * @return list of registered artifact type ids
     */
    public List<String> getArtifactTypeIds();

    /**
     * get a list of registered artifact types in the artifact type extension point registry.
     * @return list of registered artifact types
     */
    public List<ArtifactType> getArtifactTypes();

    /**
     * gives an artifact type object that is registered in the artifact type extension point registry
     * with the given id as key
     * @param artifactTypeId artifact type is key of returned object
     * @return artifact type object with the given id the registry, null if the id is unknown.
     */
    public ArtifactType getArtifactType(String artifactTypeId);

    /**
     * returns a list of file extensions for a given artifact type id.
     * 
     * @param artifactTypeId artifact type id which file extensions are queried
     * @return file extensions for the given artifact type id, null if the artifact type id is unknown 
     */
    public List<String> getFileExtensionsForArtifactTypeId(String artifactTypeId);

    /**
     * returns a list of artifact type ids for a given file extension. There can be multiple artifact types
     * for one file extension.
     *
     * @param fileExtension file extension for which the artifact type ids are queried
     * @return list of artifact type ids for the give file extension, null if id is unknown
     */
    public List<String> getArtifactTypeIdsForFileExtension(String fileExtension);

    /**
     * get a list of registered project type ids in the project type extension point registry.
     * @return list of registered project type ids
     */
    public List<String> getProjectTypeIds();

    /**
     * get a list of registered project types in the project type extension point registry.
     * @return list of registered project types
     */
    public List<ProjectType> getProjectTypes();

    /**
     * gives a project type object that is registered in the project type extension point registry
     * @param projectTypeId id-String of a project type
     * @return a project type
     */
    public ProjectType getProjectType(String projectTypeId);

    /**
     * provides a list of file integrator ids:
     * @return a list of string with file integrator ids
     */
    public List<String> getFileIntegratorIds();

    /**
     * The method returns a list of FileIntegrator object which are defined in a registry of extension points
     * @return list of FileIntegrator objects
     */
    public List<FileIntegrator> getFileIntegrators();

    /**
     * returns a fileIntegrator object which is registered in the file integrator extension point registry
     * @param id Id-String of a file integrator
     * @return the file integrator object
     */
    public FileIntegrator getFileIntegrator(String id);

    /**
     * returns a list of chapter type ids for a given integrator id. There can be multiple chapters types
     * registered for one integrator id.
     *
     * @param integratorId of a file integrator
     * @return a list of string with chapter type ids
     */
    public List<String> getChapterTypeIdsForFileIntegrator(String integratorId);

    /**
     * provides a list of operation chain ids:
     * @return a list of string with operation chain ids
     */
    public List<String> getOperationChainIds();

    /**
     * The method returns a list of operation chain object which are defined in a registry of extension points
     * @return list of operation chain objects
     */
    public List<OperationChain> getOperationChains();

    /**
     * get an operation chain object that is registered in the operation chain extension point registry
     * @param id Id-String of a operation chain
     * @return the operation chain object
     */
    public OperationChain getOperationChain(String id);

    /**
     * returns a list of operation chains which are compatible with the given artifactTypeId and chapterTypeId.
     * First, only operation chains are listed whose input data matches the artifact type id.
     * Second, only operation chains are listed whose output data have at least one file integrator
     * of the given chapter type, which can handle it.
     * @param artifactTypeId - an artifact type
     * @param chapterTypeId - a chapter type of an artifact
     * @return a list of operation chains
     */
    public List<OperationChain> getCompatibleOperationChainsForFileIntegration(String artifactTypeId, String chapterTypeId);

    /**
     * return file integrators for chapter types.
     *
     * @param chapterTypeId id of a chapter type
     * @return the registered file integrators mapped to the given chapter type
     */
    public List<FileIntegrator> getFileIntegratorsForChapterType(String chapterTypeId);

    /**
     * returns a list of operation chain ids which are compatible with the given artifactTypeId
     * All operation chains are listed whose data input can be handled by the given artifact type id.
     *
     * @param artifactTypeId - an artifact type
     * @return a list of operation chain ids
     */
    public List<String> getOperationChainIdsForArtifactType(String artifactTypeId);

    /**
     * returns a list of file integrators which are compatible with the given operationChainId
     * All file integrators are listed whose data input can be provided by the given operationChainId
     *
     * @param operationChainId - an operation chain Id
     * @return a list of file integrator ids
     */
    public List<String> getFileIntegratorIdsForOperationChain(String operationChainId);
}
