package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Dependency;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Dependency</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.DependencyImpl#getFileId <em>File Id</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.DependencyImpl#getOriginalLocation <em>Original Location</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class DependencyImpl extends MinimalEObjectImpl.Container implements Dependency {
	/**
	 * @see #getFileId()
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_ID_EDEFAULT = null;

	/**
	 * @see #getFileId()
	 * @generated
	 * @ordered
	 */
	protected String fileId = FILE_ID_EDEFAULT;

	/**
	 * @see #getOriginalLocation()
	 * @generated
	 * @ordered
	 */
	protected static final String ORIGINAL_LOCATION_EDEFAULT = null;

	/**
	 * @see #getOriginalLocation()
	 * @generated
	 * @ordered
	 */
	protected String originalLocation = ORIGINAL_LOCATION_EDEFAULT;

	protected DependencyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.DEPENDENCY;
	}

	@Override
	public String getFileId() {
		return fileId;
	}

	@Override
	public void setFileId(final String newFileId) {
		final String oldFileId = fileId;
		fileId = newFileId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.DEPENDENCY__FILE_ID, oldFileId, fileId));
		}
	}

	@Override
	public String getOriginalLocation() {
		return originalLocation;
	}

	@Override
	public void setOriginalLocation(final String newOriginalLocation) {
		final String oldOriginalLocation = originalLocation;
		originalLocation = newOriginalLocation;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.DEPENDENCY__ORIGINAL_LOCATION, oldOriginalLocation,
					originalLocation));
		}
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case DatamodelPackage.DEPENDENCY__FILE_ID:
			return getFileId();
		case DatamodelPackage.DEPENDENCY__ORIGINAL_LOCATION:
			return getOriginalLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case DatamodelPackage.DEPENDENCY__FILE_ID:
			setFileId((String) newValue);
			return;
		case DatamodelPackage.DEPENDENCY__ORIGINAL_LOCATION:
			setOriginalLocation((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.DEPENDENCY__FILE_ID:
			setFileId(FILE_ID_EDEFAULT);
			return;
		case DatamodelPackage.DEPENDENCY__ORIGINAL_LOCATION:
			setOriginalLocation(ORIGINAL_LOCATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.DEPENDENCY__FILE_ID:
			return FILE_ID_EDEFAULT == null ? fileId != null : !FILE_ID_EDEFAULT.equals(fileId);
		case DatamodelPackage.DEPENDENCY__ORIGINAL_LOCATION:
			return ORIGINAL_LOCATION_EDEFAULT == null ? originalLocation != null : !ORIGINAL_LOCATION_EDEFAULT.equals(originalLocation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileId: ");
		result.append(fileId);
		result.append(", originalLocation: ");
		result.append(originalLocation);
		result.append(')');
		return result.toString();
	}

} // DependencyImpl
