package org.jalnero.repository.datamodel.adapter.ecore;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.ecoredatamodel.Revision;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.jalnero.repository.service.ExtensionService;

/**
 * Concrete implementation of the Artifact interface, which is based on ecore.
 * 
 */
public class DeftArtifactImpl extends DeftFragmentImpl implements Artifact {

	// Needed for the conversion from artifact type id to artifact type.
	private ExtensionService es;

	/**
	 * Constructs the fragment based on the underlying ecore object and a
	 * content management service to perform operations.
	 * 
	 * @param ecoreArtifact
	 *            the underlying data model
	 * @param cms
	 *            the content management service
	 * @param es
	 *            the extension service
	 */
	public DeftArtifactImpl(
			org.jalnero.repository.datamodel.ecoredatamodel.Artifact ecoreArtifact,
			ContentManagementService cms, ExtensionService es) {
		super(ecoreArtifact, cms);
		this.es = es;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.ARTIFACT;
	}

	/**
	 * Retrieves the fragment source id from the underlying ecore artifact.
	 */
	public String getFragmentSourceId() {
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact ecoreArtifact = (org.jalnero.repository.datamodel.ecoredatamodel.Artifact) getEcoreFragment();
		String source = ecoreArtifact.getSourceId();
		return source;
	}

	/**
	 * Retrieves the artifact type id from this artifact and consults the
	 * extension service to return the corresponding artifact type.
	 * 
	 * @see org.jalnero.repository.datamodel.Artifact#getArtifactType()
	 */
	public ArtifactType getArtifactType() {
		String artifactTypeId = getArtifactTypeId();
		ArtifactType type = es.getArtifactType(artifactTypeId);
		return type;
	}

	/**
	 * Retrieves the artifact type id from the underlying ecore artifact.
	 */
	public String getArtifactTypeId() {
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact ecoreArtifact = (org.jalnero.repository.datamodel.ecoredatamodel.Artifact) getEcoreFragment();
		String type = ecoreArtifact.getArtifactType();
		return type;
	}

	/**
	 * Retrieves the original location of the artifact from the CMS.
	 */
	public String getOriginalLocation() {
		ContentManagementService cms = getContentManagementService();
		String location = cms.getOriginalLocation(this);
		return location;
	}

	/**
	 * Retrieves the original location from the CMS.
	 */
	public String getOriginalLocation(int revision) {
		ContentManagementService cms = getContentManagementService();
		String location = cms.getOriginalLocation(this, revision);
		return location;
	}

	/**
	 * Retrieves the original location of a dependent file from the CMS.
	 */
	public String getOriginalLocation(String dependentFileId) {
		ContentManagementService cms = getContentManagementService();
		String location = cms.getOriginalLocation(this, dependentFileId);
		return location;
	}

	/**
	 * Retrieves the original location of a dependent file from the CMS.
	 */
	public String getOriginalLocation(String dependentFileId, int revision) {
		ContentManagementService cms = getContentManagementService();
		String location = cms.getOriginalLocation(this, dependentFileId,
				revision);
		return location;
	}

	/**
	 * Retrieves the artifact content from the CMS.
	 */
	public byte[] getArtifactContent() {
		ContentManagementService cms = getContentManagementService();
		byte[] content = cms.getArtifactContent(this);
		return content;
	}

	/**
	 * Retrieves the artifact content from the CMS.
	 */
	public byte[] getArtifactContent(int revision) {
		ContentManagementService cms = getContentManagementService();
		byte[] content = cms.getArtifactContent(this, revision);
		return content;
	}

	/**
	 * Retrieves the contents of a dependent file from the CMS.
	 */
	public byte[] getContent(String dependentFileId) {
		ContentManagementService cms = getContentManagementService();
		byte[] content = cms.getContent(this, dependentFileId);
		return content;
	}

	/**
	 * Retrieves the contents of a dependent file from the CMS.
	 */
	public byte[] getContent(String dependentFileId, int revision) {
		ContentManagementService cms = getContentManagementService();
		byte[] content = cms.getContent(this, dependentFileId, revision);
		return content;
	}

	public List<String> getDependentFileIds() {
		ContentManagementService cms = getContentManagementService();
		List<String> ids = cms.getDependentFileIds(this);
		return ids;
	}

	public List<String> getDependentFileIds(int revision) {
		ContentManagementService cms = getContentManagementService();
		List<String> ids = cms.getDependentFileIds(this, revision);
		return ids;
	}

	public List<ArtifactReference> getArtifactReferences() {
		ContentManagementService cms = getContentManagementService();
		List<ArtifactReference> references = cms.getArtifactReferences(this);
		return references;
	}

	public List<Integer> getRevisions() {
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact ecoreArtifact = (org.jalnero.repository.datamodel.ecoredatamodel.Artifact) getEcoreFragment();
		List<Integer> revisions = new LinkedList<Integer>();
		for (Revision rev : ecoreArtifact.getRevisions()) {
			int revisionNumber = rev.getRevisionNumber();
			revisions.add(revisionNumber);
		}
		Collections.sort(revisions);
		return revisions;
	}

	public int getLatestRevision() {
		List<Integer> revisions = getRevisions();
		int latestRev = revisions.get(revisions.size() - 1);
		return latestRev;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("Artifact ").append(getName())
				.append(" ").append(getId()).toString();
	}
}
