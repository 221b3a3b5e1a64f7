/*
 * Removes an artifact by first deleting its stored content through the DataStorageManager. Only if
 * that succeeds does it mark each reference to the artifact as MISSINGARTIFACT, clear the artifact
 * from those references and remove the artifact from the content model. The project and parent
 * folder are captured when the action is built, so the REMOVED event can still report them
 * afterwards. equals compares artifacts, which lets repeated removals of one artifact be dropped
 * from a list.
 */
package org.jalnero.repository.repositorymanager.actions;

import java.util.List;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

public class RemoveArtifactAction extends RemoveAction {

    private DataStorageManager dataStorageManager;
    private Artifact artifact;
    private Folder oldParent;

    public RemoveArtifactAction(ContentManager cm, DataStorageManager dsm, Artifact artifact) {
        super(cm, cm.getProjectOf(artifact));
        dataStorageManager = dsm;
        this.artifact = artifact;
        this.oldParent = contentManager.getParentFolder(artifact);
    }

    @Override
    public void execute() {
        // Looked up by id, so an artifact that is already gone from the content model counts as
        // successfully removed and nothing else is touched.
        Fragment fragment = contentManager.getFragment(artifact.getId());
        if (fragment == null) {
            this.executeSuccessful = true;
        } else {
            // Storage removal comes first; if it returns false, the references and the model entry
            // stay unchanged.
            boolean success = dataStorageManager.removeArtifactContent(artifact);
            if (success) {
                // References are marked before their artifact link is cleared and before the
                // artifact is removed, since both steps look the references up from the artifact.
                setUpdateStatusForAllReferences();
                List<ArtifactReference> references = contentManager.getArtifactReferences(artifact);
                for (ArtifactReference reference : references) {
                    contentManager.clearArtifactOfArtifactReference(reference);
                }
                contentManager.remove(artifact);
                this.executeSuccessful = true;
            } else {
                this.executeSuccessful = false;
            }
        }
    }

    @Override
    public FragmentUpdateEvent createEvent(boolean direct) {
        FragmentUpdateEvent event = new FragmentUpdateEvent(
                artifact,
                oldParent,
                getProject(),
                RepositoryUpdateEvent.UpdateType.REMOVED,
                direct
        );
        return event;
    }

    private void setUpdateStatusForAllReferences() {
        List<ArtifactReference> references = contentManager.getArtifactReferences(artifact);
        for (ArtifactReference reference : references) {
            contentManager.setUpdateType(reference, ArtifactReferenceUpdateType.MISSINGARTIFACT);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two RemoveArtifactActions are equal when their artifacts are equal, whatever their
        // managers; getCopyWithoutDuplicateActions relies on this to keep only the first of them.
        if (o instanceof RemoveArtifactAction) {
            RemoveArtifactAction raa = (RemoveArtifactAction) o;
            return raa.artifact.equals(artifact);
        }
        return false;
    }
}
