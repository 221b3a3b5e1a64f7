/*
 * Adds a new revision of an artifact taken from a location in a fragment source and renames the
 * artifact after that location. It then stores the revision's content and recomputes the update
 * status of each reference to the artifact. execute registers the revision index and the new name
 * before writing content. On failure it removes the stored content and the index and restores the
 * old name. For each reference, the reference's operation chain is loaded with its stored
 * configuration and run on two revisions: the latest checked one and the new one. Comparing the
 * two results gives the reference's update type.
 */
package org.jalnero.repository.repositorymanager.actions;

import java.io.IOException;
import java.util.List;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;
import org.jalnero.repository.service.ExtensionService;
import org.w3c.dom.Document;

public class UpdateArtifactWithAction extends AbstractRepositoryAction {

	private ContentManager contentManager;
	private DataStorageManager dataStorageManager;
	
	private Artifact artifact;
	private ArtifactType artifactType;
	private FragmentSource fragmentSource;
	private OriginalFragmentLocation location;
	private int revision;
	
	private ExtensionService extensionService;
	
	public UpdateArtifactWithAction(ExtensionService es, ContentManager cm, DataStorageManager dsm, Artifact artifact, ArtifactType artifactType,
			FragmentSource fragmentSource, OriginalFragmentLocation location, int revision) {
		this.extensionService = es;
		this.contentManager = cm;
		this.dataStorageManager = dsm;
		this.artifact = artifact;
		this.artifactType = artifactType;
		this.fragmentSource = fragmentSource;
		this.location = location;
		this.revision = revision;
	}
	
	@Override
	public void execute() {
		// Kept so the rename below can be undone if storing fails.
		String oldName = artifact.getName();
		// Computed once and passed to both the revision index and the content storage, so both
		// record the same dependencies.
		MultiArtifactDependencies dependencies = setupDependencies();
		
		contentManager.addRevisionIndex(artifact, revision, location.getFullLocation(),
			dependencies);
		
		// Index and rename happen before storage, so the rollback block below must undo both.
		contentManager.rename(artifact, location.getName());
		
		try {
			// Reference statuses are recomputed even when createArtifactContent returns false.
			// Only an IOException thrown inside this block skips the rest of it.
			executeSuccessful = dataStorageManager.createArtifactContent(artifact, revision, location.getFullLocation(), dependencies);
		
			setUpdateStatusForAllReferences();
		} catch(IOException ioe) {
			ioe.printStackTrace();
			executeSuccessful = false;
		}
		
		// Rollback runs in reverse order of setup: stored content, revision index, then name. It
		// runs both when storage returned false and when an IOException was caught.
		if(!executeSuccessful) {
			dataStorageManager.removeArtifactContent(artifact, revision);
			contentManager.removeRevision(artifact, revision);
			contentManager.rename(artifact, oldName);
		}
	}
	
	/**
	 * The artifact type's validator derives the dependencies from the fragment source and
	 * location.
	 */
	private MultiArtifactDependencies setupDependencies() {
		Validator validator = artifactType.getValidator();
		MultiArtifactDependencies dependencies = validator.getMultiArtifactDependencies(fragmentSource, location);
		return dependencies;
	}

	private void setUpdateStatusForAllReferences() {
		List<ArtifactReference> references = contentManager.getArtifactReferences(artifact);
		for(ArtifactReference reference : references) {
			setUpdateStatus(reference);
		}
	}

	private void setUpdateStatus(ArtifactReference reference) {
		// The reference names its operation chain by id; the extension service resolves that id to
		// the chain instance.
		String chainId = reference.getOperationChainId();
		OperationChain chain = extensionService.getOperationChain(chainId);
		Document doc = dataStorageManager.getArtifactReferenceOperationChainConfigContent(reference);
		// The chain's configuration is replaced with the one stored for this reference before
		// running, so each reference is evaluated with its own settings.
		chain.getChainConfigurations().loadConfigurationForOperationChain(doc);
		// The baseline is the revision this reference last checked, not simply the previous
		// revision of the artifact.
		int oldRevision = contentManager.getLatestCheckedRevision(reference);
		ArtifactRepresentation oldRep = chain.executeOperationsOnRevision(artifact, oldRevision);
		ArtifactRepresentation newRep = chain.executeOperationsOnRevision(artifact, revision);
		ArtifactReferenceUpdateType updateType = getUpdateType(oldRep, newRep);
		contentManager.setUpdateType(reference, updateType);
	}
	
	/**
	 * Decides by comparing representations. A null new representation gives UNCOMPUTABLEUPDATE, an
	 * equal pair gives NOUPDATE, and any other pair gives NORMALUPDATE.
	 */
	private ArtifactReferenceUpdateType getUpdateType(ArtifactRepresentation oldRep, ArtifactRepresentation newRep) {
		if(newRep == null) {
			return ArtifactReferenceUpdateType.UNCOMPUTABLEUPDATE;
		}
		if(newRep.equals(oldRep)) {
			return ArtifactReferenceUpdateType.NOUPDATE;
		}
		if(!newRep.equals(oldRep)) {
			return ArtifactReferenceUpdateType.NORMALUPDATE;
		}
		return null;
	}
	
	@Override
	public FragmentUpdateEvent createEvent(boolean direct) {
		FragmentUpdateEvent event = new FragmentUpdateEvent(artifact, RepositoryUpdateEvent.UpdateType.UPDATED, direct);
		return event;
	}

}
