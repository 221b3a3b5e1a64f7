package org.jalnero.repository.datamodel.adapter.ecore;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.repositorymanager.ContentManagementService;

/**
 * Superclass of fragments based on the ecore data model. All ecore based
 * fragments have a generic interface to the underlying ecore object, as well as
 * a reference to the content management service of the repository. 
 *
 */
public abstract class DeftFragmentImpl implements Fragment {

	private org.jalnero.repository.datamodel.ecoredatamodel.Fragment ecoreFragment;
	private ContentManagementService cms;

	/**
	 * Constructs the fragment based on the underlying ecore object and a
	 * content management service to perform operations.
	 *
	 * @param ecoreFragment
	 *            the underlying data model
	 * @param cms
	 *            the content management service
	 */
	public DeftFragmentImpl(
			org.jalnero.repository.datamodel.ecoredatamodel.Fragment ecoreFragment,
			ContentManagementService cms) {
		if (ecoreFragment == null) {
			throw new RuntimeException("Null fragment");
		}
		this.ecoreFragment = ecoreFragment;
		this.cms = cms;
	}

	/**
	 * @return the content management service
	 */
	protected ContentManagementService getContentManagementService() {
		return this.cms;
	}

	/**
	 * Retrieves the name from the underlying ecore fragment.
	 */
	public String getName() {
		return ecoreFragment.getName();
	}

	/**
	 * Retrieves the id from the underlying ecore fragment.
	 */
	public String getId() {
		return ecoreFragment.getId();
	}

	/**
	 * Asks the content management service for the parent folder.
	 */
	public Folder getParentFolder() {
		Folder folder = cms.getParentFolder(this);
		return folder;
	}

	/**
	 * Asks the content management service for the project this fragment belongs to.
	 */
	public Project getProject() {
		Project project = cms.getProjectOf(this);
		return project;
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Fragment getEcoreFragment() {
		return this.ecoreFragment;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof DeftFragmentImpl) {
			DeftFragmentImpl dfi = (DeftFragmentImpl) o;
			return dfi.getId().equals(getId());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	/**
	 * Builds the path of this fragment relative to its project by joining the
	 * path of the parent folder and the name of this fragment with '/'.
	 */
	public String getProjectRelativePath() {
		Folder parent = getParentFolder();
		if (parent == null) {
			return getName();
		}
		String parentPath = parent.getProjectRelativePath();
		String path = new StringBuilder(String.valueOf(parentPath)).append("/").append(
				getName()).toString();
		return path;
	}
}
