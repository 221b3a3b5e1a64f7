package org.jalnero.repository.datamodel.adapter.ecore;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.repositorymanager.ContentManagementService;

/**
 * Concrete implementation of the ArtifactReference interface, which is based
 * on ecore.
 * 
 */
public class DeftArtifactReferenceImpl implements ArtifactReference {

	private org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference ecoreArtifactReference;

	private ContentManagementService cms;

	/**
	 * Constructs the artifact reference based on the underlying ecore object
	 * and a content management service to perform operations.
	 * 
	 * @param ecoreArtifactReference
	 *            the underlying data model
	 * @param cms
	 *            the content management service
	 */
	public DeftArtifactReferenceImpl(
			org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference ecoreArtifactReference,
			ContentManagementService cms) {
		this.ecoreArtifactReference = ecoreArtifactReference;
		this.cms = cms;
	}

	public String getId() {
		return ecoreArtifactReference.getId();
	}

	/**
	 * Asks the content management service for the chapter of this reference.
	 */
	public Chapter getChapter() {
		return cms.getChapter(this);
	}

	/**
	 * Asks the content management service for the referenced artifact.
	 */
	public Artifact getArtifact() {
		return cms.getArtifact(this);
	}

	public boolean isUnchecked() {
		return cms.isUnchecked(this);
	}

	public String getIntegratorId() {
		return ecoreArtifactReference.getIntegratorId();
	}

	public String getOperationChainId() {
		return ecoreArtifactReference.getOperationChainId();
	}

	public int getLatestCheckedRevision() {
		return cms.getLatestCheckedRevision(this);
	}

	public ArtifactReferenceUpdateType getUpdateType() {
		return cms.getUpdateType(this);
	}

	/**
	 * Returns the underlying ecore artifact reference.
	 * 
	 * @return the ecore model on which this reference is based.
	 */
	public org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference getEcoreArtifactReference() {
		return ecoreArtifactReference;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof DeftArtifactReferenceImpl) {
			DeftArtifactReferenceImpl dari = (DeftArtifactReferenceImpl) o;
			return dari.getId().equals(getId());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("ArtifactReference ").append(getId()).toString();
	}
}
