package org.jalnero.repository.datamodel.adapter.ecore;

import java.io.File;
import java.util.List;

import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.projecttype.ProjectType;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.jalnero.repository.service.ExtensionService;

/**
 * Concrete implementation of the Project interface, which is based on ecore.
 * 
 */
public class DeftProjectImpl implements Project {

	private org.jalnero.repository.datamodel.ecoredatamodel.Project ecoreProject;
	private ContentManagementService cms;
	private ExtensionService es;

	public DeftProjectImpl(
			org.jalnero.repository.datamodel.ecoredatamodel.Project ecoreProject,
			ContentManagementService cms, ExtensionService es) {
		this.ecoreProject = ecoreProject;
		this.cms = cms;
		this.es = es;
	}

	public String getName() {
		return ecoreProject.getName();
	}

	public String getId() {
		return ecoreProject.getId();
	}

	/**
	 * Retrieves the id of the project type from the underlying data model.
	 */
	public String getProjectTypeId() {
		return ecoreProject.getProjectType();
	}

	/**
	 * Retrieves the id of the project type and asks the extension service to
	 * find the corresponding project type.
	 */
	public ProjectType getProjectType() {
		String projectTypeId = getProjectTypeId();
		ProjectType type = es.getProjectType(projectTypeId);
		return type;
	}

	/**
	 * Asks the content management service for the immediate children.
	 */
	public List<Fragment> getChildren(FragmentType fragmentType) {
		List<Fragment> children = cms.getChildren(this, fragmentType);
		return children;
	}

	public List<Fragment> getFragments(FragmentFilter filter) {
		List<Fragment> fragments = cms.getFragments(this, filter);
		return fragments;
	}

	/**
	 * Asks the content management service for all the artifact references of
	 * this project.
	 */
	public List<ArtifactReference> getArtifactReferences() {
		List<ArtifactReference> references = cms.getArtifactReferences(this);
		return references;
	}

	public List<ArtifactReference> getUncheckedArtifactReferences() {
		List<ArtifactReference> references = cms.getUncheckedReferences(this);
		return references;

	}

	/**
	 * Returns the underlying ecore project.
	 * 
	 * @return the ecore model on which this project is based.
	 */
	public org.jalnero.repository.datamodel.ecoredatamodel.Project getEcoreProject() {
		return ecoreProject;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof DeftProjectImpl) {
			DeftProjectImpl dpi = (DeftProjectImpl) o;
			return dpi.getId().equals(getId());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	/**
	 * @return the latest revision of this project, as reported by the content
	 *         management service.
	 */
	public int getLatestRevision() {
		return cms.getLatestRevision(this);
	}

	public File getTempDirectory() {
		return cms.getTempDirectory(this);
	}
}
