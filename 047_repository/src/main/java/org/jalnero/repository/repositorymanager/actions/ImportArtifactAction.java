/*
 * Imports an artifact from a fragment source into a project or a folder. The artifact type's
 * validator derives multi-artifact dependencies, and the ContentManager records the artifact with
 * its source id, full location, type id, revision, dependencies and name. The DataStorageManager
 * then stores the artifact's content. If storage returns false or throws an IOException, both the
 * stored content and the model entry are removed, so only a fully stored artifact is kept and
 * returned as the created object.
 */
package org.jalnero.repository.repositorymanager.actions;

import java.io.IOException;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

public class ImportArtifactAction extends AbstractRepositoryAction {

    private ContentManager contentManager;
    private DataStorageManager dataStorageManager;
    private Project project;
    private Folder parentFolder;
    private ArtifactType artifactType;
    private FragmentSource fragmentSource;
    private OriginalFragmentLocation location;
    private String name;
    /**
     * Passed unchanged to both the content model and the storage call, so both record the same
     * revision.
     */
    private int revision;

    public ImportArtifactAction(ContentManager cm, DataStorageManager dsm, Project project, ArtifactType artifactType,
                                FragmentSource fragmentSource, OriginalFragmentLocation location, String name, int revision) {
        contentManager = cm;
        dataStorageManager = dsm;
        this.project = project;
        this.artifactType = artifactType;
        this.fragmentSource = fragmentSource;
        this.location = location;
        this.name = name;
        this.revision = revision;
    }

    public ImportArtifactAction(ContentManager cm, DataStorageManager dsm, Folder parent, ArtifactType artifactType,
                                FragmentSource fragmentSource, OriginalFragmentLocation location, String name, int revision) {
        contentManager = cm;
        dataStorageManager = dsm;
        parentFolder = parent;
        // Resolves the project from the parent folder when the action is built, giving execute a
        // single project-level createArtifact call for both constructors.
        project = cm.getProjectOf(parent);
        this.artifactType = artifactType;
        this.fragmentSource = fragmentSource;
        this.location = location;
        this.name = name;
        this.revision = revision;
    }

    @Override
    public void execute() {
        // Dependencies are computed once, and the same object goes to both createArtifact and
        // createArtifactContent.
        MultiArtifactDependencies dependencies = setupDependencies();
        Artifact artifact = contentManager.createArtifact(project, fragmentSource.getId(), location.getFullLocation(),
                artifactType.getTypeId(), revision, dependencies, name);
        // Folder placement happens before storage, so a rollback below removes an artifact that is
        // already inside its folder.
        if (parentFolder != null) {
            contentManager.setParentFolder(artifact, parentFolder);
        }
        try {
            executeSuccessful = dataStorageManager.createArtifactContent(artifact, revision, location.getFullLocation(), dependencies);
        } catch(IOException ioe) {
            ioe.printStackTrace();
            executeSuccessful = false;
        }
        if (executeSuccessful) {
            createdObject = artifact;
        } else {
            // Rollback clears any stored content first and then removes the artifact from the
            // content model.
            dataStorageManager.removeArtifactContent(artifact);
            contentManager.remove(artifact);
        }
    }

    private MultiArtifactDependencies setupDependencies() {
        // The validator of the chosen artifact type decides the dependencies from the source and
        // the location.
        Validator validator = artifactType.getValidator();
        MultiArtifactDependencies dependencies = validator.getMultiArtifactDependencies(fragmentSource, location);
        return dependencies;
    }

    @Override
    public FragmentUpdateEvent createEvent(boolean direct) {
        Fragment fragment = (Fragment) createdObject;
        FragmentUpdateEvent event = new FragmentUpdateEvent(
                fragment,
                RepositoryUpdateEvent.UpdateType.CREATED,
                direct
        );
        return event;
    }
}
