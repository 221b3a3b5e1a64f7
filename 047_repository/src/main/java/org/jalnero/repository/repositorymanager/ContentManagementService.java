package org.jalnero.repository.repositorymanager;

import java.io.File;
import java.util.List;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.RepositoryUpdateListener;
import org.jalnero.repository.exception.DeftCrossProjectRelationException;
import org.jalnero.repository.exception.DeftIncompatibleNameException;
import org.jalnero.repository.exception.DeftIncompatibleTypeException;
import org.jalnero.repository.exception.DeftInvalidArgumentException;
import org.jalnero.repository.exception.DeftNullArgumentException;
import org.jalnero.repository.exception.DeftProjectAlreadyExistsException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.integrator.FileIntegrator;
import org.jalnero.repository.integrator.Integrator;

public interface ContentManagementService {

    /**
     * Creates a project of the specified {@code name}
     * 
     * @param projectName the name of the project
     * @param projectType the type of the project
     * @return a representation of the created project
     * @throws DeftProjectAlreadyExistsException if a project of the specified name
     *             already exists
     * @throws DeftNullArgumentException         if projectName is null
     */
    Project createProject(final String projectName, final String projectType)
            throws DeftProjectAlreadyExistsException, DeftNullArgumentException;

    /**
     * Gets a project's type
     * 
     * @param project the project
     * @return the name of the type of the given project or null if the project doesn't
     *         exist TODO FIXME CHECK if null should be returned when passing a not
     *         existing project
     * @throws DeftInvalidArgumentException if project is null
     */
    String getProjectType(final Project project) throws DeftInvalidArgumentException;

    /**
     * Gets the project's folder (temporary) where a user can store temporary files
     * 
     * @param project the project
     * @return a temp directory
     * @throws DeftInvalidArgumentException if project is null
     */
    File getTempDirectory(final Project project) throws DeftInvalidArgumentException;

    /**
     * Creates a chapter of the specified {@code content type} and of the specified
     * {@code name} within the specified {@code project}
     * 
     * @param project    the project of the chapter
     * @param name       the name of the chapter must be valid according to
     *                   downstream use
     * @param chapterType the content type of the chapter
     * @return a representation of the created chapter
     * @throws DeftNullArgumentException         if project, contentType or name is null
     * @throws DeftIncompatibleNameException     if the project already contains a
     *                                           chapter of the same content type and
     *                                           name
     * @throws DeftInvalidArgumentException      if the specified project is not valid
     */
    Chapter createChapter(final Project project, final String name,
            final String chapterType)
            throws DeftNullArgumentException, DeftIncompatibleNameException,
            DeftInvalidArgumentException;

    /**
     * Creates a chapter of the specified {@code content type} and of the specified
     * {@code name} within the specified {@code folder}
     * 
     * @param folder     the folder in which the chapter is contained in
     * @param name       the name of the chapter must be valid according to downstream
     *                   use
     * @param chapterType the content type of the chapter
     * @return a representation of the created chapter
     * @throws DeftNullArgumentException         if folder, contentType or name is null
     * @throws DeftInvalidArgumentException      if the specified folder is not valid
     * @throws DeftIncompatibleTypeException     if the folder does not allow chapters
     *                                           to be nested
     * @throws DeftIncompatibleNameException     if the folder already contains a Chapter
     *                                           of the same content type and name
     */
    Chapter createChapter(final Folder folder, final String name,
            final String chapterType)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftIncompatibleTypeException, DeftIncompatibleNameException;

    /**
     * Gets a chapter's type
     * 
     * @param chapter   the chapter
     * @return a string representing the chapter's content type
     * @throws DeftInvalidArgumentException if specified chapter is invalid
     */
    String getChapterType(final Chapter chapter) throws DeftInvalidArgumentException;

    /**
     * Creates a tutorial of the specified {@code name} within the specified
     * {@code project}
     * 
     * @param project    the project in which the tutorial is located
     * @param name       the name of the tutorial
     * @return a representation of the created tutorial
     * @throws DeftNullArgumentException         if project or name is <code>null</code>
     * @throws DeftInvalidArgumentException      if the specified project is not valid
     * @throws DeftIncompatibleNameException     if a tutorial already exists with the
     *                                           same name at the specified project
     */
    Tutorial createTutorial(final Project project, final String name)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftIncompatibleNameException;

    /**
     * Creates a Tutorial of the specified {@code name} within the specified
     * {@code folder}
     * 
     * @param folder     the folder in which the Tutorial is contained in
     * @param name       the name fo the Tutorial
     * @return a representation of the created Tutorial
     * @throws DeftNullArgumentException         if folder or name is null
     * @throws DeftInvalidArgumentException      if the specified folder is not valid
     * @throws DeftIncompatibleTypeException     if the folder does not allow Tutorials to
     *                                           be nested
     * @throws DeftIncompatibleNameException     if a Tutorial already exist with the
     *                                           same name in the specified folder
     */
    Tutorial createTutorial(final Folder folder, final String name)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftIncompatibleTypeException, DeftIncompatibleNameException;

    /**
     * Imports a new artifact (representation) into the repository
     * 
     * @param project			the project of the artifact
     * @param originalLocation	the original external location in which the artifact may
     *            				later be modified and which can be used to refer back to the
     *            				artifact each time it is modified
     * @param fragmentSource    token for getting artifact's content
     * @return a representation of the imported artifact
     */
    Artifact importArtifact(final Project project, final FragmentSource fragmentSource,
            final OriginalFragmentLocation originalLocation);

    /**
     * Imports a new artifact (representation) into the repository
     *
     * @param project
     * @param fragmentSource
     * @param originalLocation
     * @param name
     * @param artifactType
     * @return a representation of the imported artifact
     */
    Artifact importArtifact(final Project project, final String artifactType,
            final FragmentSource fragmentSource,
            final OriginalFragmentLocation originalLocation, final String name);

    /**
     * Imports a new revision of an artifact (representation) into the repository
     *
     * @param project
     * @param name
     * @param fragmentSource
     * @param originalLocation
     * @param artifactType
     * @param revision
     * @return a representation of the imported artifact
     */
    Artifact importArtifact(final Project project, final String artifactType,
            final FragmentSource fragmentSource,
            final OriginalFragmentLocation originalLocation, final String name,
        final int revision);

    /**
     * Imports a new artifact (representation) into the repository
     *
     * @param folder
     * @param fragmentSource
     * @param originalLocation
     * @return a representation of the imported artifact
     */
    Artifact importArtifact(final Folder folder, final FragmentSource fragmentSource,
            final OriginalFragmentLocation originalLocation);

    /**
     * Imports a new artifact (representation) into the repository
     *
     * @param folder
     * @param name
     * @param fragmentSource
     * @param originalLocation
     * @param artifactType
     * @return a representation of the imported artifact
     */
    Artifact importArtifact(final Folder folder, final String artifactType,
            final FragmentSource fragmentSource,
            final OriginalFragmentLocation originalLocation, final String name);

    /**
     * Imports a new artifact (representation) into the repository
     *
     * @param folder
     * @param name
     * @param fragmentSource
     * @param revision
     * @param originalLocation
     * @param artifactType
     * @param dependentFileIds
     * @return a representation of the imported artifact
     */
    Artifact importArtifact(final Folder folder, final String artifactType,
            final FragmentSource fragmentSource,
            final OriginalFragmentLocation originalLocation, final String name,
            final int revision,
            final String... dependentFileIds);

    /**
     * Updates the files of the specified revision within the relations revisions. The
     * old content gets overwritten.
     * 
     * @param artifact
     * @param updateRevision
     */
    void updateArtifact(final Artifact artifact, final int updateRevision);

    /**
     * Updates the files of the specified revision with new file-data from
     * {@code fragmentSource}. The old content gets overwritten.
     * 
     * @param artifact
     * @param fragmentSource
     * @param originalLocation
     * @param updateRevision
     */
    void updateArtifactWith(final Artifact artifact, final FragmentSource fragmentSource,
            final OriginalFragmentLocation originalLocation, final int updateRevision);

    /**
     * Creates a folder of the given type and name in the specified project
     * 
     * @param project   the project in which the folder is created
     * @param folderType the type of the folder
     * @param name      the name of the folder
     * @return a representation of the created folder
     * @throws DeftNullArgumentException         if project, folderType, or name is null
     * @throws DeftInvalidArgumentException      if specified project is invalid
     * @throws DeftIncompatibleNameException     if the project already contains a folder
     *                                           of the same type and name
     */
    Folder createFolder(final Project project, final FragmentType folderType,
            final String name)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftIncompatibleNameException;

    /**
     * Creates a Folder of the given type and name inside the specified parent folder
     * 
     * @param parentFolder the parent folder
     * @param name         the name of the folder
     * @return a representation of the created folder
     * @throws DeftIncompatibleNameException     if the inside the parent folder already
     *                                           contains a folder of the same type and
     *                                           name
     * @throws DeftNullArgumentException         if parentFolder or folderType or name is
     *                                           null
     * @throws DeftInvalidArgumentException      if parentFolder is invalid
     */
    Folder createFolder(final Folder parentFolder, final String name)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftIncompatibleNameException;

    /**
     * Sets a parent folder for the specified fragment
     * <p>
     * Calling this method with a {@code null} parent folder will place the specified
     * fragment at the root of its project
     * </p>
     * 
     * @param fragment   the fragment to be moved
     * @param folder     the folder in which the fragment should be moved to
     * @throws DeftNullArgumentException         if fragment is null
     * @throws DeftIncompatibleNameException     if the fragment of same type and name is
     *                                           already contained in the specified folder
     * @throws DeftIncompatibleTypeException     if the specified folder does not allow
     *                                           content of the specified fragment's type
     *                                           to be nested
     * @throws DeftCrossProjectRelationException if the specified folder is not within the
     *                                           same project as the fragment
     */
    void moveToFolder(final Fragment fragment, final Folder folder)
            throws DeftNullArgumentException, DeftCrossProjectRelationException,
            DeftIncompatibleTypeException,
            DeftIncompatibleNameException;

    /**
     * Gets the parent folder of a given fragment
     * 
     * @param fragment the child fragment
     * @return a representation of the fragment's parent folder or {@code null} if the
     *         fragment does not have a parent folder
     * @throws DeftNullArgumentException if fragment is null
     */
    Folder getParentFolder(final Fragment fragment) throws DeftNullArgumentException;

    /**
     * Gets the direct children of folder
     * 
     * @param folder
     * @return a list of fragments containing the direct children of folder
     * @throws DeftNullArgumentException    if folder is null
     * @throws DeftInvalidArgumentException if folder is invalid
     */
    List<Fragment> getChildren(final Folder folder)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Gets the fragments at the root of a project of the given project and type.
     * 
     * @param project      the project of the root fragments
     * @param fragmentType the Type of the root fragments
     * @return a list containing the fragments at the root of the project
     * @throws DeftNullArgumentException    if project is null
     * @throws DeftInvalidArgumentException if project is invalid
     */
    List<Fragment> getChildren(final Project project, final FragmentType fragmentType)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Gets the fragment's project
     * 
     * @param fragment the fragment
     * @return a representation of the fragment's project or {@code null} if the fragment
     *         is a project fragment
     * @throws DeftNullArgumentException    if fragment is null
     * @throws DeftInvalidArgumentException if fragment is invalid
     */
    Project getProjectOf(final Fragment fragment) throws DeftNullArgumentException,
            DeftInvalidArgumentException;

    /**
     * Gets a list of all projects contained in the repository
     * 
     * @return a list of all projects; {@code null} if the underlying repository does not
     *         support the retrieval of all artifacts
     */
    List<Project> getProjects();

    /**
     * Gets the project with the specified name
     * 
     * @param name the name of the project
     * @return a representation of the project with the specified name or {@code null} if
     *         no such project exists
     * @throws DeftNullArgumentException if name is null
     */
    Project getProject(final String name) throws DeftNullArgumentException;

    /**
     * Gets the project with the specified id
     * 
     * @param id the id of the project
     * @return a representation of the artifact with the specified id or {@code null} if
     *         no such project exists
     */
    Project getProjectById(final String id);

    /**
     * Gets a list of all artifact representations available for a given artifact
     * 
     * @param artifact the artifact
     * @return a list of all representations of {@code artifact}
     * @throws DeftNullArgumentException    if artifact is null
     * @throws DeftInvalidArgumentException if artifact is invalid
     */
    List<ArtifactRepresentation> getRepresentationsForArtifact(final Artifact artifact)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Adds the chapter to the tutorial
     * <p>
     * Note: if the chapter already exists in the tutorial no changes will be made
     * </p>
     * 
     * @param tutorial  the tutorial that the chapter should be added to
     * @param chapter the chapter that should be added
     * @throws DeftNullArgumentException         if tutorial or chapter is null
     * @throws DeftInvalidArgumentException      if tutorial is invalid
     * @throws DeftCrossProjectRelationException if tutorial and chapter are not
     *                                           within the same project
     */
    void addChapterToTutorial(final Tutorial tutorial, final Chapter chapter)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftCrossProjectRelationException;

    /**
     * Removes a chapter from a tutorial
     * <p>
     * Note: if the specified chapter is not a child of this tutorial no changes will be
     * made
     * </p>
     * 
     * @param tutorial       the tutorial the chapter should be removed from
     * @param chapter the chapter that should be removed
     * @throws DeftNullArgumentException    if tutorial or chapter is null
     * @throws DeftInvalidArgumentException if tutorial is invalid
     */
    void removeChapterFromTutorial(final Tutorial tutorial, final Chapter chapter)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Gets a list of all chapters within the tutorial
     * 
     * @param tutorial the tutorial of which the chapters are returned
     * @return a list of chapters within the tutorial
     * @throws DeftNullArgumentException    if tutorial is null
     * @throws DeftInvalidArgumentException if tutorial is invalid
     */
    List<Chapter> getChaptersForTutorial(final Tutorial tutorial)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Gets a list of all tutorials within the chapter
     * 
     * @param chapter the chapter of which the tutorials are returned
     * @return a list of tutorials within the chapter
     * @throws DeftNullArgumentException    if chapter is null
     * @throws DeftInvalidArgumentException if chapter is invalid
     */
    List<Tutorial> getTutorialsForChapter(final Chapter chapter)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Gets the fragment with the specified ID
     *
     * @param identifier the ID of the fragment
     * @return a representation of the fragment with the specified ID or {@code null} if
     *         no such fragment exists
     * @throws DeftNullArgumentException if identifier is null
     */
    Fragment getFragment(final String identifier) throws DeftNullArgumentException;

    /**
     * Gets a list of fragments which fit to the given fragmentFilter. The restrictions of
     * the filter are ORed. If no filter criteria is given, a list without restrictions is
     * returned.
     * 
     * @see FragmentFilter
     * @param project        the project in which the selected fragments exist
     * @param fragmentFilter the fragmentFilter specifies the fragmentFilter criteria which
     *                       the selected fragments must match
     * @return a list of fragments in the given project which match the criteria
     * @throws DeftNullArgumentException    if project is null
     * @throws DeftInvalidArgumentException if project is invalid
     */
    List<Fragment> getFragments(final Project project, final FragmentFilter fragmentFilter)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Gets the affiliate FragmentType for an according folder.
     * 
     * @param folder
     * @return the FragmentType for the folder, null if the FragmentType could not be
     *         found
     * @throws DeftInvalidArgumentException
     * @throws DeftNullArgumentException
     */
    FragmentType getFragmentTypeAffiliation(final Folder folder)
            throws DeftNullArgumentException, DeftInvalidArgumentException;

    /**
     * Sets the position of the chapter within the specified tutorial. The
     * chapters below the given position will be shifted one position later.
     * 
     * @param tutorial      the tutorial in which the position is to be set
     * @param chapter the chapter for which the position is to be set
     * @param position      the position wherein the chapter should be placed
     * @throws DeftNullArgumentException         if tutorial or chapter is null
     * @throws DeftInvalidArgumentException      if the specified tutorial is invalid
     * @throws DeftCrossProjectRelationException if the tutorial and the chapter are
     *                                           within a different project
     */
    void setChapterPosition(final Tutorial tutorial, final Chapter chapter,
            int position)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftCrossProjectRelationException;

    /**
     * Gets the position of the chapter within the specified tutorial.
     * 
     * @param tutorial      the tutorial the chapter should belong to
     * @param chapter the chapter of which the position is to be retrieved
     * @return the position of the chapter as an int
     */
    int getChapterPosition(final Tutorial tutorial, final Chapter chapter);

    /**
     * Renames a specified project
     * 
     * @param project the project that should be renamed
     * @param name    the name to which the project should be renamed
     * @throws DeftNullArgumentException          if project or name is null
     * @throws DeftInvalidArgumentException       if project is invalid
     * @throws DeftProjectAlreadyExistsException  if a project of the same name already
     *                                            exists
     */
    void rename(final Project project, final String name)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftProjectAlreadyExistsException;

    /**
     * Renames a specified fragment
     * 
     * @param fragment the fragment that should be renamed
     * @param name     the name to which the fragment should be renamed
     * @throws DeftNullArgumentException          if fragment or name is null
     * @throws DeftInvalidArgumentException       if fragment is invalid
     * @throws DeftIncompatibleNameException      if the project already contains a
     *                                            fragment of the same type and name
     */
    void rename(final Fragment fragment, final String name)
            throws DeftNullArgumentException, DeftInvalidArgumentException,
            DeftIncompatibleNameException;

    /**
     * Removes this project.
     * 
     * @param project the project that should be removed
     * @return true if the project was removed, false otherwise
     * @throws DeftNullArgumentException     if project is null
     * @throws DeftInvalidArgumentException  if the specified project is not valid
     */
    boolean removeProject(final Project project) throws DeftNullArgumentException,
            DeftInvalidArgumentException;

    /**
     * Removes this fragment and all of its children (for folders).
     * 
     * @param fragment the fragment that should be removed
     * @return true if the fragment was removed, false otherwise
     * @throws DeftNullArgumentException     if fragment is null
     * @throws DeftInvalidArgumentException  if the specified fragment is not valid
     */
    boolean removeFragment(final Fragment fragment) throws DeftNullArgumentException,
            DeftInvalidArgumentException;

    /**
     * Adds a listener for updates on the underlying repository
     * 
     * @param listener a listener which should be notified when updates occur
     */
    void addRepositoryUpdateListener(final RepositoryUpdateListener listener);

    /**
     * Removes a listener which is listening for updates on the underlying repository
     * 
     * @param listener the listener that should be removed
     */
    void removeRepositoryUpdateListener(final RepositoryUpdateListener listener);

    boolean projectExists(final String projectName);

    boolean canContainFragmentType(final Folder folder, final FragmentType fragmentType);

    boolean canContainFragmentName(final Folder folder, final String fragmentName);

    boolean canContainFragmentName(final Project project,
            final FragmentType fragmentType, final String fragmentName);

    boolean canContainFragment(final Folder folder, final Fragment fragment);

    boolean canContainFragmentAtRoot(final Project project,
            final FragmentType fragmentType, final Fragment fragment);

    boolean containsFragmentName(final Folder folder, final String fragmentName);

    boolean containsFragmentNameAtRoot(final Project project,
            final FragmentType fragmentType, final String fragmentName);

    boolean canContainChapter(final Tutorial tutorial, final Chapter chapter);

    boolean containsChapter(final Tutorial tutorial, final Chapter chapter);

    byte[] getChapterContent(final Chapter chapter);

    byte[] getArtifactContent(final Artifact artifact);

    byte[] getArtifactContent(final Artifact artifact, final int revision);

    byte[] getContent(final Artifact artifact, final String fileId);

    byte[] getContent(final Artifact artifact, final String fileId, final int revision);

    String getOriginalLocation(final Artifact artifact);

    String getOriginalLocation(final Artifact artifact, final int revision);

    String getOriginalLocation(final Artifact artifact, final String fileId);

    String getOriginalLocation(final Artifact artifact, final String fileId,
            final int revision);

    List<String> getDependentFileIds(final Artifact artifact);

    List<String> getDependentFileIds(final Artifact artifact, final int revision);

    void saveChapterContent(final Chapter chapter, final byte[] content);

    ArtifactReference getArtifactReference(final String uid);

    ArtifactReference createArtifactReference(final Chapter chapter,
            final Artifact artifact, final OperationChain operationChain,
            final Integrator integrator);

    void updateArtifactReference(final ArtifactReference ref,
            final OperationChain operationChain, final Integrator integrator);

    boolean removeArtifactReference(final ArtifactReference ref);

    List<ArtifactReference> getArtifactReferences(final Project project);

    List<ArtifactReference> getArtifactReferences(final Chapter chapter);

    List<ArtifactReference> getArtifactReferences(final Artifact artifact);

    Chapter getChapter(final ArtifactReference ref);

    Artifact getArtifact(final ArtifactReference ref);

    int getLatestCheckedRevision(final ArtifactReference ref);

    List<ArtifactReference> getUncheckedReferences(final Project project);

    List<ArtifactReference> getUncheckedReferences(final Chapter chapter);

    boolean isUnchecked(final ArtifactReference ref);

    void setArtifactReferenceChecked(final ArtifactReference ref);

    void setArtifactReferenceUnchecked(final ArtifactReference ref);

    ArtifactReferenceUpdateType getUpdateType(final ArtifactReference ref);

    OperationChain getOperationChain(final ArtifactReference ref);

    FileIntegrator getFileIntegrator(final ArtifactReference ref);

    void setConfiguration(final Integrator integrator, final ArtifactReference ref);

    List<Artifact> getArtifactsWithMissingOrigin(final Project project);

    List<Artifact> getArtifactsWithChangedOrigin(final Project project);

    int getLatestRevision(final Project project);
}
