package org.jalnero.repository.datamodel.adapter.ecore;

import java.util.List;

import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.repositorymanager.ContentManagementService;

/**
 * Concrete implementation of the Chapter interface, which is based on ecore.
 *
 */
public class DeftChapterImpl extends DeftFragmentImpl implements Chapter {

	/**
	 * Constructs the fragment based on the underlying ecore object and a
	 * content management service to perform operations.
	 *
	 * @param ecoreChapter
	 *            the underlying data model
	 * @param cms
	 *            the content management service
	 */
	public DeftChapterImpl(
			org.jalnero.repository.datamodel.ecoredatamodel.Chapter ecoreChapter,
			ContentManagementService cms) {
		super(ecoreChapter, cms);
	}

	public String getTypeId() {
		org.jalnero.repository.datamodel.ecoredatamodel.Chapter ecoreChapter = (org.jalnero.repository.datamodel.ecoredatamodel.Chapter) getEcoreFragment();
		String typeId = ecoreChapter.getChapterType();
		return typeId;
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.CHAPTER;
	}

	public byte[] getChapterContent() {
		ContentManagementService cms = getContentManagementService();
		byte[] content = cms.getChapterContent(this);
		return content;
	}

	public List<ArtifactReference> getArtifactReferences() {
		ContentManagementService cms = getContentManagementService();
		List<ArtifactReference> references = cms.getArtifactReferences(this);
		return references;
	}

	public List<ArtifactReference> getUncheckedArtifactReferences() {
		ContentManagementService cms = getContentManagementService();
		List<ArtifactReference> references = cms.getUncheckedReferences(this);
		return references;
	}
}
