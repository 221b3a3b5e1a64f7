package org.jalnero.repository.datamodel.ecoredatamodel.impl;

import java.util.Collection;

import org.jalnero.repository.datamodel.ecoredatamodel.Chapter;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Tutorial;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Tutorial</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link org.jalnero.repository.datamodel.ecoredatamodel.impl.TutorialImpl#getChapters <em>Chapters</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class TutorialImpl extends FragmentImpl implements Tutorial
{
  /**
   * The cached value of the '{@link #getChapters() <em>Chapters</em>}' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   * @see #getChapters()
   */
  protected EList<Chapter> chapters;

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected TutorialImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass()
  {
    return DatamodelPackage.Literals.TUTORIAL;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public EList<Chapter> getChapters()
  {
    if (chapters == null)
    {
      // the last argument is the feature id of the opposite reference on Chapter
      chapters = new EObjectWithInverseResolvingEList.ManyInverse<Chapter>(Chapter.class, this,
          DatamodelPackage.TUTORIAL__CHAPTERS, 4);
    }
    return chapters;
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case DatamodelPackage.TUTORIAL__CHAPTERS:
        return ((InternalEList<InternalEObject>) (InternalEList<?>) getChapters()).basicAdd(otherEnd, msgs);
    }
    return super.eInverseAdd(otherEnd, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case DatamodelPackage.TUTORIAL__CHAPTERS:
        return ((InternalEList<?>) getChapters()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case DatamodelPackage.TUTORIAL__CHAPTERS:
        return getChapters();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case DatamodelPackage.TUTORIAL__CHAPTERS:
        getChapters().clear();
        getChapters().addAll((Collection<? extends Chapter>) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case DatamodelPackage.TUTORIAL__CHAPTERS:
        getChapters().clear();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case DatamodelPackage.TUTORIAL__CHAPTERS:
        return chapters != null && !chapters.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} // TutorialImpl
