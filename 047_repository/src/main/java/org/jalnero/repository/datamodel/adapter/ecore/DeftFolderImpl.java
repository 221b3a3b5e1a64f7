package org.jalnero.repository.datamodel.adapter.ecore;

import java.util.List;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.repositorymanager.ContentManagementService;

/**
 * Concrete implementation of the Folder interface, which is based on ecore.
 * 
 */
public class DeftFolderImpl extends DeftFragmentImpl implements Folder {

	/**
	 * Constructs the fragment based on the underlying ecore object and a
	 * content management service to perform operations.
	 * 
	 * @param ecoreFolder
	 *            the underlying data model
	 * @param cms
	 *            the content management service
	 */
	public DeftFolderImpl(
			org.jalnero.repository.datamodel.ecoredatamodel.Folder ecoreFolder,
			ContentManagementService cms) {
		super(ecoreFolder, cms);
	}

	/**
	 * Asks the content management service for a list of the children of this
	 * fragment.
	 */
	public List<Fragment> getChildren() {
		List<Fragment> children = getContentManagementService().getChildren(
				this);
		return children;
	}

	/**
	 * @return the type affiliated with the fragments directly within this
	 *         folder
	 */
	public FragmentType getFragmentTypeAffiliation() {
		org.jalnero.repository.datamodel.ecoredatamodel.Folder ecoreFolder = (org.jalnero.repository.datamodel.ecoredatamodel.Folder) getEcoreFragment();
		org.jalnero.repository.datamodel.ecoredatamodel.FragmentType fType = ecoreFolder
				.getFragmentTypeAffiliation();
		return FragmentType.get(fType.getValue());
	}

	@Override
	public FragmentType getFragmentType() {
		return FragmentType.FOLDER;
	}
}
