package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Tutorial</b></em>'. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface Tutorial extends Fragment {
	/**
	 * The chapters of the tutorial, in their order.
	 * 
	 * @model opposite="inTutorials"
	 * @generated
	 */
	EList<Chapter> getChapters();

} // Tutorial
