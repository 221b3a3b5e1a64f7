package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import java.util.Collection;

import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Dependency;
import org.jalnero.repository.datamodel.ecoredatamodel.Revision;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Revision</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.RevisionImpl#getRevisionNumber <em>Revision Number</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.RevisionImpl#getOriginalLocation <em>Original Location</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.RevisionImpl#getDependencies <em>Dependencies</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class RevisionImpl extends MinimalEObjectImpl.Container implements Revision {
	/**
	 * @see #getRevisionNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int REVISION_NUMBER_EDEFAULT = 0;

	/**
	 * @see #getRevisionNumber()
	 * @generated
	 * @ordered
	 */
	protected int revisionNumber = REVISION_NUMBER_EDEFAULT;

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

	/**
	 * @see #getDependencies()
	 * @generated
	 * @ordered
	 */
	protected EList<Dependency> dependencies;

	protected RevisionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.REVISION;
	}

	@Override
	public int getRevisionNumber() {
		return revisionNumber;
	}

	@Override
	public void setRevisionNumber(final int newRevisionNumber) {
		final int oldRevisionNumber = revisionNumber;
		revisionNumber = newRevisionNumber;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.REVISION__REVISION_NUMBER, oldRevisionNumber,
					revisionNumber));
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
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.REVISION__ORIGINAL_LOCATION, oldOriginalLocation,
					originalLocation));
		}
	}

	@Override
	public EList<Dependency> getDependencies() {
		if (dependencies == null) {
			dependencies = new EObjectContainmentEList<Dependency>(Dependency.class, this, DatamodelPackage.REVISION__DEPENDENCIES);
		}
		return dependencies;
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case DatamodelPackage.REVISION__DEPENDENCIES:
			return ((InternalEList<?>) getDependencies()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case DatamodelPackage.REVISION__REVISION_NUMBER:
			return getRevisionNumber();
		case DatamodelPackage.REVISION__ORIGINAL_LOCATION:
			return getOriginalLocation();
		case DatamodelPackage.REVISION__DEPENDENCIES:
			return getDependencies();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case DatamodelPackage.REVISION__REVISION_NUMBER:
			setRevisionNumber((Integer) newValue);
			return;
		case DatamodelPackage.REVISION__ORIGINAL_LOCATION:
			setOriginalLocation((String) newValue);
			return;
		case DatamodelPackage.REVISION__DEPENDENCIES:
			getDependencies().clear();
			getDependencies().addAll((Collection<? extends Dependency>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.REVISION__REVISION_NUMBER:
			setRevisionNumber(REVISION_NUMBER_EDEFAULT);
			return;
		case DatamodelPackage.REVISION__ORIGINAL_LOCATION:
			setOriginalLocation(ORIGINAL_LOCATION_EDEFAULT);
			return;
		case DatamodelPackage.REVISION__DEPENDENCIES:
			getDependencies().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.REVISION__REVISION_NUMBER:
			return revisionNumber != REVISION_NUMBER_EDEFAULT;
		case DatamodelPackage.REVISION__ORIGINAL_LOCATION:
			return ORIGINAL_LOCATION_EDEFAULT == null ? originalLocation != null : !ORIGINAL_LOCATION_EDEFAULT.equals(originalLocation);
		case DatamodelPackage.REVISION__DEPENDENCIES:
			return dependencies != null && !dependencies.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (revisionNumber: ");
		result.append(revisionNumber);
		result.append(", originalLocation: ");
		result.append(originalLocation);
		result.append(')');
		return result.toString();
	}

} // RevisionImpl
