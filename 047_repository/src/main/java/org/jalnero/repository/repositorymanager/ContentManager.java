package org.jalnero.repository.repositorymanager;

import java.util.List;

import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.event.IContentChangeListener;

public interface ContentManager {

    void clear();

    /**
     * Creates a new project
     * 
     * @param name
     *            The name of the project. This must be a valid file name on the OS.
     * @param projectType
     *            The name of the type of the project
     * @return The project as java object
     */
    Project createProject(final String name, final String projectType);

    /**
     * Gets the {@code projectType} of the {@code project}
     * 
     * @param project
     *            the project
     * @return the project type of the given {@code project} or {@code null} if the
     *         {@code project} does not exist
     */
    String getProjectType(final Project project);

    /**
     * Creates a chapter of the specified {@code name} of the content type
     * {@code chapterType}
     * 
     * @param project
     *            the project of the chapter
     * @param chapterType
     *            the name of the chapter's content type
     * @param name
     *            the name of the chapter
     * @return the newly created chapter
     */
    Chapter createChapter(final Project project, final String chapterType, final String name);

    /**
     * Gets the chapter's type
     * 
     * @param chapter
     *            the chapter
     * @return the name of the chapter's content type
     */
    String getChapterType(final Chapter chapter);

    /**
     * Creates a tutorial of the specified {@code name} within the {@code project}
     * 
     * @param project
     *            the tutorial's project
     * @param name
     *            the tutorial's name
     * @return the newly created tutorial
     */
    Tutorial createTutorial(final Project project, final String name);

    Artifact createArtifact(final Project project, final String sourceId, final String originalLocation,
        final String artifactType, final int revision,
        final MultiArtifactDependencies dependencies, final String name);

    /**
     * Creates a directory which can contain fragments of the specified
     * {@code fragmentType} within the given {@code project}
     * 
     * @param project
     *            the project of which the folder is a part of
     * @param fragmentType
     *            the type of fragments that can be contained in this directory
     * @param name
     *            the name of the directory
     * @return the newly created folder
     */
    Folder createFolder(final Project project, final FragmentType fragmentType, final String name);

    /**
     * Creates a directory with the given {@code name} inside the specified {@code folder}
     * 
     * @param folder
     *            the folder
     * @param name
     *            the name of the newly created subfolder
     * @return the newly created folder
     */
    Folder createFolder(final Folder folder, final String name);

    /**
     * Places a fragment into a folder
     * 
     * If folder is {@code null} then set the parent folder to NULL and add the fragment
     * to the list of root fragments in its project.
     * 
     * @param fragment
     *            the fragment to be placed into the folder
     * @param parentFolder
     *            the folder which contains the fragment
     */
    void setParentFolder(final Fragment fragment, final Folder parentFolder);

    /**
     * Gets the parent folder of the specified fragment
     * 
     * @param fragment
     *            the fragment
     * @return the fragments parent directory
     */
    Folder getParentFolder(final Fragment fragment);

    /**
     * Gets the children of the given {@code folder}
     * 
     * @param folder
     *            the folder
     * @return a set of fragments whose parent directory is the given {@code folder}
     */
    List<Fragment> getChildren(final Folder folder);

    /**
     * Gets the children of the given {@code project}
     * 
     * @param project
     *            the project of which the root fragments are taken
     * @param fragmentType
     *            the type of the fragments
     * @return a set of fragments whose parent directory is this {@code project}
     */
    List<Fragment> getChildren(final Project project, final FragmentType fragmentType);

    /**
     * Gets the project of the specified fragment
     * 
     * @param fragment
     *            the fragment
     * @return the project that {@code fragment} is a part of
     */
    Project getProjectOf(final Fragment fragment);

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
     * @param projectName
     *            the name of the project
     * @return a representation of the project with the specified name or {@code null} if
     *         no such project exists
     */
    Project getProject(final String projectName);

    /**
     * Adds the given {@code chapter} to the {@code tutorial}
     * 
     * @param tutorial
     *            the tutorial that {@code chapter} should be added to
     * @param chapter
     *            the chapter that should be added to this tutorial
     */
    void addChapterToTutorial(final Tutorial tutorial, final Chapter chapter);

    /**
     * Removes {@code chapter} from the {@code tutorial}
     * 
     * @param tutorial
     *            the tutorial that {@code chapter} should be removed from
     * @param chapter
     *            the chapter that should be removed from this tutorial
     */
    void removeChapterFromTutorial(final Tutorial tutorial, final Chapter chapter);

    /**
     * Gets the chapters of a given {@code tutorial}
     * 
     * @param tutorial
     *            the tutorial of which the chapters are taken
     * @return a set of chapter that {@code tutorial} contains
     */
    List<Chapter> getChaptersForTutorial(final Tutorial tutorial);

    /**
     * Gets the tutorials of a {@code chapter}
     * 
     * @param chapter
     *            the chapter which is a part of the tutorials
     * @return a set of tutorials containing the {@code chapter}
     */
    List<Tutorial> getTutorialsForChapter(final Chapter chapter);

    /**
     * Gets the fragment of the specified {@code fragmentId}
     * 
     * @param fragmentId
     *            the identifier of the fragment
     * @return the fragment of the specified {@code fragmentId}
     */
    Fragment getFragment(final String fragmentId);

    /**
     * Gets a list of all fragments of the given {@code project} of the specified 
     * {@code fragmentFilter}
     * 
     * @param project
     *            the project
     * @param fragmentFilter
     *            the fragment filter which may specify fragment types and name patterns
     * @return a set of fragments of the given {@code project} of the specified fragment types and the
     *         given name
     */
    List<Fragment> getFragments(final Project project, final FragmentFilter fragmentFilter);

    /**
     * Gets the fragment type affiliate for the specified folder
     * 
     * @param folder
     *            the folder
     * @return the fragment type of the folder, null if the FragmentType could not be
     *         found
     */
    FragmentType getFragmentTypeAffiliation(final Folder folder);

    /**
     * Sets the position of the {@code chapter} within the {@code tutorial}
     * 
     * @param tutorial
     *            the tutorial of which {@code chapter} is a part
     * @param chapter
     *            the chapter within {@code tutorial}
     * @param position
     *            the new position in which the chapter is to be placed
     */
    void setChapterPosition(final Tutorial tutorial, final Chapter chapter, int position);

    /**
     * Gets the position of the {@code chapter} within the {@code tutorial}
     * 
     * @param tutorial
     *            the tutorial of which {@code chapter} is a part
     * @param chapter
     *            the chapter of which the position in {@code tutorial} is to be retrieved
     * @return the position of the {@code chapter} within {@code tutorial}
     */
    int getChapterPosition(final Tutorial tutorial, final Chapter chapter);

    /**
     * Renames a project
     * 
     * @param project
     *            the project that is to be renamed
     * @param name
     *            the new name of the project
     */
    void rename(final Project project, final String name);

    /**
     * Renames a fragment
     * 
     * @param fragment
     *            the fragment that is to be renamed
     * @param name
     *            the new name of the fragment
     */
    void rename(final Fragment fragment, final String name);

    void remove(final Fragment fragment);

    void remove(final Project project);

    ArtifactReference getArtifactReference(final String uid);
    ArtifactReference createArtifactReference(final Chapter chapter,
            final Artifact artifact, final String operationchainId, final String integratorId);
    void removeArtifactReference(final ArtifactReference ref);
    void clearArtifactOfArtifactReference(final ArtifactReference ref);

    List<ArtifactReference> getArtifactReferences(final Project project);
    List<ArtifactReference> getArtifactReferences(final Chapter chapter);
    List<ArtifactReference> getArtifactReferences(final Artifact artifact);

    Chapter getChapter(final ArtifactReference ref);
    Artifact getArtifact(final ArtifactReference ref);

    int getLatestCheckedRevision(final ArtifactReference ref);
    void setLatestCheckedRevision(final ArtifactReference ref, final int revision);

    ArtifactReferenceUpdateType getUpdateType(final ArtifactReference ref);
    void setUpdateType(final ArtifactReference ref, final ArtifactReferenceUpdateType updateType);
    
    void addContentChangeListener(IContentChangeListener listener);
    void removeContentChangeListener(IContentChangeListener listener);

    String getOriginalLocation(final Artifact artifact, final int revision);

    String getOriginalLocation(final Artifact artifact, final String fileID, final int revision);

    void addRevisionIndex(final Artifact artifact, final int revision, final String pathToFile, final MultiArtifactDependencies dependencies);
    void removeRevision(final Artifact artifact, final int revision);

    List<Integer> getRevisionIndexes(final Artifact artifact);

    int getLatestRevision(final Project project);

    int getLatestRevision(final Artifact artifact);

    List<String> getDependentFileIds(final Artifact artifact, final int revision);
}
