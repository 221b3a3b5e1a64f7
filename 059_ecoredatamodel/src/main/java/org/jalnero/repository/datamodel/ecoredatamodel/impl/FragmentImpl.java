package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Folder;
import org.jalnero.repository.datamodel.ecoredatamodel.Fragment;
import org.jalnero.repository.datamodel.ecoredatamodel.Identifiable;
import org.jalnero.repository.datamodel.ecoredatamodel.Project;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Fragment</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.FragmentImpl#getId <em>Id</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.FragmentImpl#getProject <em>Project</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.FragmentImpl#getParentFolder <em>Parent Folder</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public abstract class FragmentImpl extends NameableImpl implements Fragment {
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
	 * The cached value of the '{@link #getParentFolder() <em>Parent Folder</em>}' reference.
	 * 
	 * @see #getParentFolder()
	 * @generated
	 * @ordered
	 */
	protected Folder parentFolder;

	protected FragmentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.FRAGMENT;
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
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.FRAGMENT__ID, oldId, id));
		}
	}

	@Override
	public Project getProject() {
		if (eContainerFeatureID() != DatamodelPackage.FRAGMENT__PROJECT) {
			return null;
		}
		return (Project) eInternalContainer();
	}

	public NotificationChain basicSetProject(final Project newProject, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newProject, DatamodelPackage.FRAGMENT__PROJECT, msgs);
		return msgs;
	}

	@Override
	public void setProject(final Project newProject) {
		if (newProject != eInternalContainer() || (eContainerFeatureID() != DatamodelPackage.FRAGMENT__PROJECT && newProject != null)) {
			if (EcoreUtil.isAncestor(this, newProject)) {
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			}
			NotificationChain msgs = null;
			if (eInternalContainer() != null) {
				msgs = eBasicRemoveFromContainer(msgs);
			}
			if (newProject != null) {
				msgs = ((InternalEObject) newProject).eInverseAdd(this, DatamodelPackage.PROJECT__FRAGMENTS, Project.class, msgs);
			}
			msgs = basicSetProject(newProject, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.FRAGMENT__PROJECT, newProject, newProject));
		}
	}

	@Override
	public Folder getParentFolder() {
		if (parentFolder != null && parentFolder.eIsProxy()) {
			InternalEObject oldParentFolder = (InternalEObject) parentFolder;
			parentFolder = (Folder) eResolveProxy(oldParentFolder);
			if (parentFolder != oldParentFolder) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DatamodelPackage.FRAGMENT__PARENT_FOLDER, oldParentFolder, parentFolder));
				}
			}
		}
		return parentFolder;
	}

	public Folder basicGetParentFolder() {
		return parentFolder;
	}

	@Override
	public void setParentFolder(final Folder newParentFolder) {
		final Folder oldParentFolder = parentFolder;
		parentFolder = newParentFolder;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, DatamodelPackage.FRAGMENT__PARENT_FOLDER, oldParentFolder, parentFolder));
		}
	}

	@Override
	public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		switch (featureID) {
		case DatamodelPackage.FRAGMENT__PROJECT:
			if (eInternalContainer() != null) {
				msgs = eBasicRemoveFromContainer(msgs);
			}
			return basicSetProject((Project) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case DatamodelPackage.FRAGMENT__PROJECT:
			return basicSetProject(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(final NotificationChain msgs) {
		switch (eContainerFeatureID()) {
		case DatamodelPackage.FRAGMENT__PROJECT:
			return eInternalContainer().eInverseRemove(this, DatamodelPackage.PROJECT__FRAGMENTS, Project.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case DatamodelPackage.FRAGMENT__ID:
			return getId();
		case DatamodelPackage.FRAGMENT__PROJECT:
			return getProject();
		case DatamodelPackage.FRAGMENT__PARENT_FOLDER:
			if (resolve) {
				return getParentFolder();
			}
			return basicGetParentFolder();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case DatamodelPackage.FRAGMENT__ID:
			setId((String) newValue);
			return;
		case DatamodelPackage.FRAGMENT__PROJECT:
			setProject((Project) newValue);
			return;
		case DatamodelPackage.FRAGMENT__PARENT_FOLDER:
			setParentFolder((Folder) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.FRAGMENT__ID:
			setId(ID_EDEFAULT);
			return;
		case DatamodelPackage.FRAGMENT__PROJECT:
			setProject((Project) null);
			return;
		case DatamodelPackage.FRAGMENT__PARENT_FOLDER:
			setParentFolder((Folder) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case DatamodelPackage.FRAGMENT__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case DatamodelPackage.FRAGMENT__PROJECT:
			return getProject() != null;
		case DatamodelPackage.FRAGMENT__PARENT_FOLDER:
			return parentFolder != null;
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
			case DatamodelPackage.FRAGMENT__ID:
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
				return DatamodelPackage.FRAGMENT__ID;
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
		result.append(')');
		return result.toString();
	}

} // FragmentImpl
