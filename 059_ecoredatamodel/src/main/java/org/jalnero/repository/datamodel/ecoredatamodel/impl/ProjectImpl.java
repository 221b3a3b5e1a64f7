package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import java.util.Collection;

import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Fragment;
import org.jalnero.repository.datamodel.ecoredatamodel.Identifiable;
import org.jalnero.repository.datamodel.ecoredatamodel.Project;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Project</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ProjectImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ProjectImpl#getProjectType <em>Project Type</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ProjectImpl#getFragments <em>Fragments</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ProjectImpl extends NameableImpl implements Project {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getProjectType() <em>Project Type</em>}' attribute.
	 * 
	 * @see #getProjectType()
	 * @generated
	 * @ordered
	 */
	protected static final String PROJECT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProjectType() <em>Project Type</em>}' attribute.
	 * 
	 * @see #getProjectType()
	 * @generated
	 * @ordered
	 */
	protected String projectType = PROJECT_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFragments() <em>Fragments</em>}' containment reference list.
	 * 
	 * @see #getFragments()
	 * @generated
	 * @ordered
	 */
	protected EList<Fragment> fragments;

	protected ProjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.PROJECT;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(final String newId) {
		final String oldId = id;
		id = newId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.PROJECT__ID, oldId, id));
		}
	}

	@Override
	public String getProjectType() {
		return projectType;
	}

	@Override
	public void setProjectType(final String newProjectType) {
		final String oldProjectType = projectType;
		projectType = newProjectType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.PROJECT__PROJECT_TYPE, oldProjectType, projectType));
		}
	}

	@Override
	public EList<Fragment> getFragments() {
		if (fragments == null) {
			fragments = new EObjectContainmentWithInverseEList<Fragment>(Fragment.class, this, DatamodelPackage.PROJECT__FRAGMENTS,
					DatamodelPackage.FRAGMENT__PROJECT);
		}
		return fragments;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case DatamodelPackage.PROJECT__FRAGMENTS:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) getFragments()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case DatamodelPackage.PROJECT__FRAGMENTS:
			return ((InternalEList<?>) getFragments()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case DatamodelPackage.PROJECT__ID:
			return getId();
		case DatamodelPackage.PROJECT__PROJECT_TYPE:
			return getProjectType();
		case DatamodelPackage.PROJECT__FRAGMENTS:
			return getFragments();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case DatamodelPackage.PROJECT__ID:
			setId((String) newValue);
			return;
		case DatamodelPackage.PROJECT__PROJECT_TYPE:
			setProjectType((String) newValue);
			return;
		case DatamodelPackage.PROJECT__FRAGMENTS:
			getFragments().clear();
			getFragments().addAll((Collection<? extends Fragment>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.PROJECT__ID:
			setId(ID_EDEFAULT);
			return;
		case DatamodelPackage.PROJECT__PROJECT_TYPE:
			setProjectType(PROJECT_TYPE_EDEFAULT);
			return;
		case DatamodelPackage.PROJECT__FRAGMENTS:
			getFragments().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.PROJECT__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case DatamodelPackage.PROJECT__PROJECT_TYPE:
			return PROJECT_TYPE_EDEFAULT == null ? projectType != null : !PROJECT_TYPE_EDEFAULT.equals(projectType);
		case DatamodelPackage.PROJECT__FRAGMENTS:
			return fragments != null && !fragments.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps the feature ids of this class to those of the mixed-in Identifiable.
	 * 
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(final int derivedFeatureID, final Class<?> baseClass) {
		if (baseClass == Identifiable.class) {
			switch (derivedFeatureID) {
			case DatamodelPackage.PROJECT__ID:
				return DatamodelPackage.IDENTIFIABLE__ID;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps the feature ids of the mixed-in Identifiable to those of this class.
	 * 
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(final int baseFeatureID, final Class<?> baseClass) {
		if (baseClass == Identifiable.class) {
			switch (baseFeatureID) {
			case DatamodelPackage.IDENTIFIABLE__ID:
				return DatamodelPackage.PROJECT__ID;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", projectType: ");
		result.append(projectType);
		result.append(')');
		return result.toString();
	}

} // ProjectImpl
