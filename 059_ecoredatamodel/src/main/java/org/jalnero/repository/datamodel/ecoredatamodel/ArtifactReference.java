package org.jalnero.repository.datamodel.ecoredatamodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Artifact Reference</b></em>'. <!-- end-user-doc -->
 * 
 * @model
 * @generated
 */
public interface ArtifactReference extends Identifiable {
	/**
	 * @model unsettable="true"
	 * @generated
	 */
	Chapter getChapter();

	/**
	 * @generated
	 */
	void setChapter(Chapter value);

	/**
	 * @generated
	 */
	void unsetChapter();

	/**
	 * @generated
	 */
	boolean isSetChapter();

	/**
	 * @model
	 * @generated
	 */
	Artifact getArtifact();

	/**
	 * @generated
	 */
	void setArtifact(Artifact value);

	/**
	 * @model
	 * @generated
	 */
	String getIntegratorId();

	/**
	 * @generated
	 */
	void setIntegratorId(String value);

	/**
	 * @model
	 * @generated
	 */
	String getOperationChainId();

	/**
	 * @generated
	 */
	void setOperationChainId(String value);

	/**
	 * @model default="0"
	 * @generated
	 */
	int getLatestCheckedRevision();

	/**
	 * @generated
	 */
	void setLatestCheckedRevision(int value);

	/**
	 * @model default="NOUPDATE"
	 * @generated
	 */
	ArtifactReferenceUpdateType getUpdateType();

	/**
	 * @generated
	 */
	void setUpdateType(ArtifactReferenceUpdateType value);

} // ArtifactReference
