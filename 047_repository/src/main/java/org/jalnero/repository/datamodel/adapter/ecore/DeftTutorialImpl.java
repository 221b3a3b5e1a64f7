package org.jalnero.repository.datamodel.adapter.ecore;

import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.repositorymanager.ContentManagementService;

/**
 * Concrete implementation of the tutorial interface, which is based on ecore.
 * 
 */
public class DeftTutorialImpl extends DeftFragmentImpl implements Tutorial {

	/**
	 * Constructs a tutorial out of the underlying ecore data model and the CMS
	 * 
	 * @param ecoreTut
	 *            the underlying data model
	 * @param cms
	 *            the content management service.
	 */
	public DeftTutorialImpl(
			org.jalnero.repository.datamodel.ecoredatamodel.Tutorial ecoreTut,
			ContentManagementService cms) {
		super(ecoreTut, cms);
	}

	/**
	 * Return this fragment type, the tutorial type.
	 * 
	 * @see org.jalnero.repository.datamodel.Tutorial#getFragmentType()
	 */
	public FragmentType getFragmentType() {
		return FragmentType.TUTORIAL;
	}
}
