package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Folder;
import org.jalnero.repository.datamodel.ecoredatamodel.FragmentType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Folder</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.FolderImpl#getFragmentTypeAffiliation <em>Fragment Type Affiliation</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class FolderImpl extends FragmentImpl implements Folder {
	/**
	 * The default value of the '{@link #getFragmentTypeAffiliation() <em>Fragment Type Affiliation</em>}'
	 * attribute.
	 * 
	 * @see #getFragmentTypeAffiliation()
	 * @generated
	 * @ordered
	 */
	protected static final FragmentType FRAGMENT_TYPE_AFFILIATION_EDEFAULT = FragmentType.CHAPTER;

	/**
	 * The cached value of the '{@link #getFragmentTypeAffiliation() <em>Fragment Type Affiliation</em>}'
	 * attribute.
	 * 
	 * @see #getFragmentTypeAffiliation()
	 * @generated
	 * @ordered
	 */
	protected FragmentType fragmentTypeAffiliation = FRAGMENT_TYPE_AFFILIATION_EDEFAULT;

	protected FolderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.FOLDER;
	}

	@Override
	public FragmentType getFragmentTypeAffiliation() {
		return fragmentTypeAffiliation;
	}

	@Override
	public void setFragmentTypeAffiliation(final FragmentType newFragmentTypeAffiliation) {
		final FragmentType oldFragmentTypeAffiliation = fragmentTypeAffiliation;
		fragmentTypeAffiliation = newFragmentTypeAffiliation == null ? FRAGMENT_TYPE_AFFILIATION_EDEFAULT : newFragmentTypeAffiliation;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.FOLDER__FRAGMENT_TYPE_AFFILIATION,
					oldFragmentTypeAffiliation, fragmentTypeAffiliation));
		}
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case DatamodelPackage.FOLDER__FRAGMENT_TYPE_AFFILIATION:
			return getFragmentTypeAffiliation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case DatamodelPackage.FOLDER__FRAGMENT_TYPE_AFFILIATION:
			setFragmentTypeAffiliation((FragmentType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.FOLDER__FRAGMENT_TYPE_AFFILIATION:
			setFragmentTypeAffiliation(FRAGMENT_TYPE_AFFILIATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.FOLDER__FRAGMENT_TYPE_AFFILIATION:
			return fragmentTypeAffiliation != FRAGMENT_TYPE_AFFILIATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fragmentTypeAffiliation: ");
		result.append(fragmentTypeAffiliation);
		result.append(')');
		return result.toString();
	}

} // FolderImpl
