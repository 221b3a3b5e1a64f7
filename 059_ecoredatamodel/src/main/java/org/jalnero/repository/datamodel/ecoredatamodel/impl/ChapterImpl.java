package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import java.util.Collection;

import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ecoredatamodel.Chapter;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Tutorial;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Chapter</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ChapterImpl#getInTutorials <em>In Tutorials</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ChapterImpl#getArtifactReferences <em>Artifact References</em>}</li>
 *   <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.ChapterImpl#getChapterType <em>Chapter Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ChapterImpl extends FragmentImpl implements Chapter {
	/**
	 * The cached value of the '{@link #getInTutorials() <em>In Tutorials</em>}'
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInTutorials()
	 * @generated
	 * @ordered
	 */
	protected EList<Tutorial> inTutorials;

	/**
	 * The cached value of the '{@link #getArtifactReferences() <em>Artifact References</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getArtifactReferences()
	 * @generated
	 * @ordered
	 */
	protected EList<ArtifactReference> artifactReferences;

	/**
	 * The default value of the '{@link #getChapterType() <em>Chapter Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getChapterType()
	 * @generated
	 * @ordered
	 */
	protected static final String CHAPTER_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChapterType() <em>Chapter Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getChapterType()
	 * @generated
	 * @ordered
	 */
	protected String chapterType = CHAPTER_TYPE_EDEFAULT;

	protected ChapterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatamodelPackage.Literals.CHAPTER;
	}

	@Override
	public EList<Tutorial> getInTutorials() {
		if (inTutorials == null) {
			// feature 4 here, inverse feature 4 on the tutorial side
			inTutorials = new EObjectWithInverseResolvingEList.ManyInverse<Tutorial>(Tutorial.class, this, 4, 4);
		}
		return inTutorials;
	}

	@Override
	public EList<ArtifactReference> getArtifactReferences() {
		if (artifactReferences == null) {
			artifactReferences = new EObjectContainmentEList<ArtifactReference>(ArtifactReference.class, this, 5);
		}
		return artifactReferences;
	}

	@Override
	public String getChapterType() {
		return chapterType;
	}

	@Override
	public void setChapterType(final String newChapterType) {
		final String oldChapterType = chapterType;
		chapterType = newChapterType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldChapterType, chapterType));
		}
	}

	@Override
	public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case 4:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) getInTutorials()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case 4:
			return ((InternalEList<?>) getInTutorials()).basicRemove(otherEnd, msgs);
		case 5:
			return ((InternalEList<?>) getArtifactReferences()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 4:
			return getInTutorials();
		case 5:
			return getArtifactReferences();
		case 6:
			return getChapterType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 4:
			getInTutorials().clear();
			getInTutorials().addAll((Collection<? extends Tutorial>) newValue);
			return;
		case 5:
			getArtifactReferences().clear();
			getArtifactReferences().addAll((Collection<? extends ArtifactReference>) newValue);
			return;
		case 6:
			setChapterType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 4:
			getInTutorials().clear();
			return;
		case 5:
			getArtifactReferences().clear();
			return;
		case 6:
			setChapterType(CHAPTER_TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 4:
			return inTutorials != null && !inTutorials.isEmpty();
		case 5:
			return artifactReferences != null && !artifactReferences.isEmpty();
		case 6:
			return CHAPTER_TYPE_EDEFAULT == null ? chapterType != null : !CHAPTER_TYPE_EDEFAULT.equals(chapterType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (chapterType: ");
		result.append(chapterType);
		result.append(')');
		return result.toString();
	}

} // ChapterImpl
