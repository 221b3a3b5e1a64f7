package org.jalnero.repository.datamodel.ecoredatamodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Folder</b></em>'. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface Folder extends Fragment {
	/**
	 * @model
	 * @generated
	 */
	FragmentType getFragmentTypeAffiliation();

	/**
	 * @generated
	 */
	void setFragmentTypeAffiliation(FragmentType value);

} // Folder
