package org.jalnero.repository.datamodel.ecoredatamodel.util;

import org.jalnero.repository.datamodel.ecoredatamodel.Artifact;
import org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ecoredatamodel.Chapter;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.Dependency;
import org.jalnero.repository.datamodel.ecoredatamodel.Folder;
import org.jalnero.repository.datamodel.ecoredatamodel.Fragment;
import org.jalnero.repository.datamodel.ecoredatamodel.Identifiable;
import org.jalnero.repository.datamodel.ecoredatamodel.Nameable;
import org.jalnero.repository.datamodel.ecoredatamodel.Project;
import org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer;
import org.jalnero.repository.datamodel.ecoredatamodel.Referable;
import org.jalnero.repository.datamodel.ecoredatamodel.Revision;
import org.jalnero.repository.datamodel.ecoredatamodel.Tutorial;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * @see org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage
 * @generated
 */
public class DatamodelAdapterFactory extends AdapterFactoryImpl
{
  /**
   * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected static DatamodelPackage modelPackage;

  /**
   * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public DatamodelAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = DatamodelPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This implementation returns <code>true</code> if the
   * object is either the model's package or is an instance object of the model. <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated
   */
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage)
    {
      return true;
    }
    if (object instanceof EObject)
    {
      return ((EObject) object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected DatamodelSwitch<Adapter> modelSwitch = new DatamodelSwitch<Adapter>()
  {
    public Adapter caseProjectsContainer(ProjectsContainer object)
    {
      return createProjectsContainerAdapter();
    }

    public Adapter caseNameable(Nameable object)
    {
      return createNameableAdapter();
    }

    public Adapter caseIdentifiable(Identifiable object)
    {
      return createIdentifiableAdapter();
    }

    public Adapter caseProject(Project object)
    {
      return createProjectAdapter();
    }

    public Adapter caseFragment(Fragment object)
    {
      return createFragmentAdapter();
    }

    public Adapter caseChapter(Chapter object)
    {
      return createChapterAdapter();
    }

    public Adapter caseArtifact(Artifact object)
    {
      return createArtifactAdapter();
    }

    public Adapter caseTutorial(Tutorial object)
    {
      return createTutorialAdapter();
    }

    public Adapter caseFolder(Folder object)
    {
      return createFolderAdapter();
    }

    public Adapter caseReferable(Referable object)
    {
      return createReferableAdapter();
    }

    public Adapter caseArtifactReference(ArtifactReference object)
    {
      return createArtifactReferenceAdapter();
    }

    public Adapter caseDependency(Dependency object)
    {
      return createDependencyAdapter();
    }

    public Adapter caseRevision(Revision object)
    {
      return createRevisionAdapter();
    }

    public Adapter defaultCase(EObject object)
    {
      return createEObjectAdapter();
    }
  };

  /**
   * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  public Adapter createAdapter(Notifier target)
  {
    return modelSwitch.doSwitch((EObject) target);
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer <em>Projects Container</em>}'. <!--
   * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
   * all the cases anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer
   * @generated
   */
  public Adapter createProjectsContainerAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Nameable <em>Nameable</em>}'. <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
   * anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Nameable
   * @generated
   */
  public Adapter createNameableAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Identifiable <em>Identifiable</em>}'. <!--
   * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
   * all the cases anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Identifiable
   * @generated
   */
  public Adapter createIdentifiableAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Project <em>Project</em>}'. <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
   * anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Project
   * @generated
   */
  public Adapter createProjectAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Fragment <em>Fragment</em>}'. <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
   * anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Fragment
   * @generated
   */
  public Adapter createFragmentAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Chapter <em>Chapter</em>}'. <!-- begin-user-doc --> This
   * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Chapter
   * @generated
   */
  public Adapter createChapterAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Artifact <em>Artifact</em>}'. <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
   * anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Artifact
   * @generated
   */
  public Adapter createArtifactAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Tutorial <em>Tutorial</em>}'. <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
   * anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Tutorial
   * @generated
   */
  public Adapter createTutorialAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Folder <em>Folder</em>}'. <!-- begin-user-doc --> This
   * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Folder
   * @generated
   */
  public Adapter createFolderAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Referable <em>Referable</em>}'. <!-- begin-user-doc --> This
   * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Referable
   * @generated
   */
  public Adapter createReferableAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference <em>Artifact Reference</em>}'. <!--
   * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
   * all the cases anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference
   * @generated
   */
  public Adapter createArtifactReferenceAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Dependency <em>Dependency</em>}'. <!-- begin-user-doc --> This
   * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Dependency
   * @generated
   */
  public Adapter createDependencyAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link org.jalnero.repository.datamodel.ecoredatamodel.Revision <em>Revision</em>}'. <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases
   * anyway. <!-- end-user-doc -->
   * @return the new adapter.
   * @see org.jalnero.repository.datamodel.ecoredatamodel.Revision
   * @generated
   */
  public Adapter createRevisionAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter()
  {
    return null;
  }

} // DatamodelAdapterFactory
