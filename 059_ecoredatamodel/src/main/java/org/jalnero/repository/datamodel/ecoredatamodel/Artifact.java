package org.jalnero.repository.datamodel.ecoredatamodel;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Artifact</b></em>'. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface Artifact extends Fragment {
	/**
	 * @model
	 * @generated
	 */
	String getSourceId();

	/**
	 * @generated
	 */
	void setSourceId(String value);

	/**
	 * @model
	 * @generated
	 */
	String getArtifactType();

	/**
	 * @generated
	 */
	void setArtifactType(String value);

	/**
	 * @model
	 * @generated
	 */
	EList<ArtifactReference> getArtifactReferences();

	/**
	 * @model containment="true"
	 * @generated
	 */
	EList<Revision> getRevisions();

} // Artifact
