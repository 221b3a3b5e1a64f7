package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import java.util.Collection;

import org.jalnero.repository.datamodel.ecoredatamodel.Artifact;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Revision;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Artifact</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactImpl#getSourceId <em>Source Id</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactImpl#getArtifactType <em>Artifact Type</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactImpl#getArtifactReferences <em>Artifact References</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ArtifactImpl#getRevisions <em>Revisions</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ArtifactImpl extends FragmentImpl implements Artifact {
	/**
	 * The default value of the '{@link #getSourceId() <em>Source Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSourceId()
	 * @generated
	 * @ordered
	 */
	protected static final String SOURCE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceId() <em>Source Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSourceId()
	 * @generated
	 * @ordered
	 */
	protected String sourceId = SOURCE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getArtifactType() <em>Artifact Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getArtifactType()
	 * @generated
	 * @ordered
	 */
	protected static final String ARTIFACT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getArtifactType() <em>Artifact Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getArtifactType()
	 * @generated
	 * @ordered
	 */
	protected String artifactType = ARTIFACT_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getArtifactReferences() <em>Artifact References</em>}'
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getArtifactReferences()
	 * @generated
	 * @ordered
	 */

	protected EList<ArtifactReference> artifactReferences;

	/**
	 * The cached value of the '{@link #getRevisions() <em>Revisions</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getRevisions()
	 * @generated
	 * @ordered
	 */
	protected EList<Revision> revisions;

	protected ArtifactImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.ARTIFACT;
	}

	@Override
	public String getSourceId() {
		return sourceId;
	}

	@Override
	public void setSourceId(final String newSourceId) {
		final String oldSourceId = sourceId;
		sourceId = newSourceId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSourceId, sourceId));
		}
	}

	@Override
	public String getArtifactType() {
		return artifactType;
	}

	@Override
	public void setArtifactType(final String newArtifactType) {
		final String oldArtifactType = artifactType;
		artifactType = newArtifactType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldArtifactType, artifactType));
		}
	}

	@Override
	public EList<ArtifactReference> getArtifactReferences() {
		if (artifactReferences == null) {
			artifactReferences = new EObjectResolvingEList<ArtifactReference>(ArtifactReference.class, this, 6);
		}
		return artifactReferences;
	}

	@Override
	public EList<Revision> getRevisions() {
		if (revisions == null) {
			revisions = new EObjectContainmentEList<Revision>(Revision.class, this, 7);
		}
		return revisions;
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case 7:
			return ((InternalEList<?>) getRevisions()).basicRemove(otherEnd, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 4:
			return getSourceId();
		case 5:
			return getArtifactType();
		case 6:
			return getArtifactReferences();
		case 7:
			return getRevisions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 4:
			setSourceId((String) newValue);
			return;
		case 5:
			setArtifactType((String) newValue);
			return;
		case 6:
			getArtifactReferences().clear();
			getArtifactReferences().addAll((Collection<? extends ArtifactReference>) newValue);
			return;
		case 7:
			getRevisions().clear();
			getRevisions().addAll((Collection<? extends Revision>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 4:
			setSourceId(SOURCE_ID_EDEFAULT);
			return;
		case 5:
			setArtifactType(ARTIFACT_TYPE_EDEFAULT);
			return;
		case 6:
			getArtifactReferences().clear();
			return;
		case 7:
			getRevisions().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 4:
			return SOURCE_ID_EDEFAULT == null ? sourceId != null : !SOURCE_ID_EDEFAULT.equals(sourceId);
		case 5:
			return ARTIFACT_TYPE_EDEFAULT == null ? artifactType != null : !ARTIFACT_TYPE_EDEFAULT.equals(artifactType);
		case 6:
			return artifactReferences != null && !artifactReferences.isEmpty();
		case 7:
			return revisions != null && !revisions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceId: ");
		result.append(sourceId);
		result.append(", artifactType: ");
		result.append(artifactType);
		result.append(')');
		return result.toString();
	}

} // ArtifactImpl
