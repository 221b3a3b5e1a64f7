package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import org.jalnero.repository.datamodel.ecoredatamodel.Artifact;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.ecoredatamodel.Chapter;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Artifact Reference</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactReferenceImpl#getChapter <em>Chapter</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactReferenceImpl#getArtifact <em>Artifact</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactReferenceImpl#getIntegratorId <em>Integrator Id</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactReferenceImpl#getOperationChainId <em>Operation Chain Id</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactReferenceImpl#getLatestCheckedRevision <em>Latest Checked Revision</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactReferenceImpl#getUpdateType <em>Update Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ArtifactReferenceImpl extends IdentifiableImpl implements ArtifactReference {
	/**
	 * The cached value of the '{@link #getChapter() <em>Chapter</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getChapter()
	 * @generated
	 * @ordered
	 */
	protected Chapter chapter;

	/**
	 * Whether the chapter reference has been explicitly set.
	 */
	protected boolean chapterESet;

	/**
	 * The cached value of the '{@link #getArtifact() <em>Artifact</em>}'
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getArtifact()
	 * @generated
	 * @ordered
	 */
	protected Artifact artifact;

	/**
	 * The default value of the '{@link #getIntegratorId() <em>Integrator Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIntegratorId()
	 * @generated
	 * @ordered
	 */
	protected static final String INTEGRATOR_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIntegratorId() <em>Integrator Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIntegratorId()
	 * @generated
	 * @ordered
	 */
	protected String integratorId = INTEGRATOR_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperationChainId() <em>Operation Chain Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperationChainId()
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATION_CHAIN_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperationChainId() <em>Operation Chain Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperationChainId()
	 * @generated
	 * @ordered
	 */
	protected String operationChainId = OPERATION_CHAIN_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getLatestCheckedRevision() <em>Latest Checked Revision</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLatestCheckedRevision()
	 * @generated
	 * @ordered
	 */
	protected static final int LATEST_CHECKED_REVISION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLatestCheckedRevision() <em>Latest Checked Revision</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLatestCheckedRevision()
	 * @generated
	 * @ordered
	 */
	protected int latestCheckedRevision = LATEST_CHECKED_REVISION_EDEFAULT;

	/**
	 * The default value of the '{@link #getUpdateType() <em>Update Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getUpdateType()
	 * @generated
	 * @ordered
	 */
	protected static final ArtifactReferenceUpdateType UPDATE_TYPE_EDEFAULT = ArtifactReferenceUpdateType.NOUPDATE;

	/**
	 * The cached value of the '{@link #getUpdateType() <em>Update Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getUpdateType()
	 * @generated
	 * @ordered
	 */
	protected ArtifactReferenceUpdateType updateType = UPDATE_TYPE_EDEFAULT;

	protected ArtifactReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.ARTIFACT_REFERENCE;
	}

	@Override
	public Chapter getChapter() {
		if (chapter != null && chapter.eIsProxy()) {
			InternalEObject oldChapter = (InternalEObject) chapter;
			chapter = (Chapter) eResolveProxy(oldChapter);
			if (chapter != oldChapter) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldChapter, chapter));
				}
			}
		}
		return chapter;
	}

	public Chapter basicGetChapter() {
		return chapter;
	}

	@Override
	public void setChapter(final Chapter newChapter) {
		final Chapter oldChapter = chapter;
		chapter = newChapter;
		final boolean oldChapterESet = chapterESet;
		chapterESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldChapter, chapter, !oldChapterESet));
		}
	}

	@Override
	public void unsetChapter() {
		final Chapter oldChapter = chapter;
		final boolean oldChapterESet = chapterESet;
		chapter = null;
		chapterESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldChapter, null, oldChapterESet));
		}
	}

	@Override
	public boolean isSetChapter() {
		return chapterESet;
	}

	@Override
	public Artifact getArtifact() {
		if (artifact != null && artifact.eIsProxy()) {
			InternalEObject oldArtifact = (InternalEObject) artifact;
			artifact = (Artifact) eResolveProxy(oldArtifact);
			if (artifact != oldArtifact) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldArtifact, artifact));
				}
			}
		}
		return artifact;
	}

	public Artifact basicGetArtifact() {
		return artifact;
	}

	@Override
	public void setArtifact(final Artifact newArtifact) {
		final Artifact oldArtifact = artifact;
		artifact = newArtifact;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldArtifact, artifact));
		}
	}

	@Override
	public String getIntegratorId() {
		return integratorId;
	}

	@Override
	public void setIntegratorId(final String newIntegratorId) {
		final String oldIntegratorId = integratorId;
		integratorId = newIntegratorId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIntegratorId, integratorId));
		}
	}

	@Override
	public String getOperationChainId() {
		return operationChainId;
	}

	@Override
	public void setOperationChainId(final String newOperationChainId) {
		final String oldOperationChainId = operationChainId;
		operationChainId = newOperationChainId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOperationChainId, operationChainId));
		}
	}

	@Override
	public int getLatestCheckedRevision() {
		return latestCheckedRevision;
	}

	@Override
	public void setLatestCheckedRevision(final int newLatestCheckedRevision) {
		final int oldLatestCheckedRevision = latestCheckedRevision;
		latestCheckedRevision = newLatestCheckedRevision;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLatestCheckedRevision, latestCheckedRevision));
		}
	}

	@Override
	public ArtifactReferenceUpdateType getUpdateType() {
		return updateType;
	}

	@Override
	public void setUpdateType(final ArtifactReferenceUpdateType newUpdateType) {
		final ArtifactReferenceUpdateType oldUpdateType = updateType;
		updateType = newUpdateType == null ? UPDATE_TYPE_EDEFAULT : newUpdateType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUpdateType, updateType));
		}
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 1:
			if (resolve) {
				return getChapter();
			}
			return basicGetChapter();
		case 2:
			if (resolve) {
				return getArtifact();
			}
			return basicGetArtifact();
		case 3:
			return getIntegratorId();
		case 4:
			return getOperationChainId();
		case 5:
			return getLatestCheckedRevision();
		case 6:
			return getUpdateType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 1:
			setChapter((Chapter) newValue);
			return;
		case 2:
			setArtifact((Artifact) newValue);
			return;
		case 3:
			setIntegratorId((String) newValue);
			return;
		case 4:
			setOperationChainId((String) newValue);
			return;
		case 5:
			setLatestCheckedRevision((Integer) newValue);
			return;
		case 6:
			setUpdateType((ArtifactReferenceUpdateType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 1:
			unsetChapter();
			return;
		case 2:
			setArtifact((Artifact) null);
			return;
		case 3:
			setIntegratorId(INTEGRATOR_ID_EDEFAULT);
			return;
		case 4:
			setOperationChainId(OPERATION_CHAIN_ID_EDEFAULT);
			return;
		case 5:
			setLatestCheckedRevision(LATEST_CHECKED_REVISION_EDEFAULT);
			return;
		case 6:
			setUpdateType(UPDATE_TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 1:
			return isSetChapter();
		case 2:
			return artifact != null;
		case 3:
			return INTEGRATOR_ID_EDEFAULT == null ? integratorId != null : !INTEGRATOR_ID_EDEFAULT.equals(integratorId);
		case 4:
			return OPERATION_CHAIN_ID_EDEFAULT == null ? operationChainId != null : !OPERATION_CHAIN_ID_EDEFAULT.equals(operationChainId);
		case 5:
			return latestCheckedRevision != LATEST_CHECKED_REVISION_EDEFAULT;
		case 6:
			return updateType != UPDATE_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (integratorId: ");
		result.append(integratorId);
		result.append(", operationChainId: ");
		result.append(operationChainId);
		result.append(", latestCheckedRevision: ");
		result.append(latestCheckedRevision);
		result.append(", updateType: ");
		result.append(updateType);
		result.append(')');
		return result.toString();
	}

} // ArtifactReferenceImpl
