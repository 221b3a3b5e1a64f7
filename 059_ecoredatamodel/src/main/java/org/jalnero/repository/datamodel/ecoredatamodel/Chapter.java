package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Chapter</b></em>'. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface Chapter extends Fragment {
	/**
	 * @model opposite="chapters"
	 * @generated
	 */
	EList<Tutorial> getInTutorials();

	/**
	 * @model containment="true"
	 * @generated
	 */
	EList<ArtifactReference> getArtifactReferences();

	/**
	 * @model
	 * @generated
	 */
	String getChapterType();

	/**
	 * @generated
	 */
	void setChapterType(String value);

} // Chapter
