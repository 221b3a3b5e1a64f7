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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke
 * the <code>caseXXX</code> method for each class of the model, starting with the actual class of the object and proceeding up the inheritance hierarchy
 * until a non-null result is returned, which is the result of the switch. <!-- end-user-doc -->
 * @see org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage
 * @generated
 */
public class DatamodelSwitch<T> extends Switch<T>
{
  /**
   * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected static DatamodelPackage modelPackage;

  /**
   * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public DatamodelSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = DatamodelPackage.eINSTANCE;
    }
  }

  /**
   * Checks whether this is a switch for the given package. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param ePackage the package in question.
   * @return whether this is a switch for the given package.
   * @generated
   */
  protected boolean isSwitchFor(EPackage ePackage)
  {
    return ePackage == modelPackage;
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc --> <!-- end-user-doc
   * -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      case DatamodelPackage.PROJECTS_CONTAINER:
      {
        ProjectsContainer projectsContainer = (ProjectsContainer) theEObject;
        T result = caseProjectsContainer(projectsContainer);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.NAMEABLE:
      {
        Nameable nameable = (Nameable) theEObject;
        T result = caseNameable(nameable);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.IDENTIFIABLE:
      {
        Identifiable identifiable = (Identifiable) theEObject;
        T result = caseIdentifiable(identifiable);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.PROJECT:
      {
        Project project = (Project) theEObject;
        T result = caseProject(project);
        if (result == null)
          result = caseNameable(project);
        if (result == null)
          result = caseIdentifiable(project);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.FRAGMENT:
      {
        Fragment fragment = (Fragment) theEObject;
        T result = caseFragment(fragment);
        if (result == null)
          result = caseNameable(fragment);
        if (result == null)
          result = caseIdentifiable(fragment);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.CHAPTER:
      {
        Chapter chapter = (Chapter) theEObject;
        T result = caseChapter(chapter);
        if (result == null)
          result = caseFragment(chapter);
        if (result == null)
          result = caseNameable(chapter);
        if (result == null)
          result = caseIdentifiable(chapter);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.ARTIFACT:
      {
        Artifact artifact = (Artifact) theEObject;
        T result = caseArtifact(artifact);
        if (result == null)
          result = caseFragment(artifact);
        if (result == null)
          result = caseNameable(artifact);
        if (result == null)
          result = caseIdentifiable(artifact);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.TUTORIAL:
      {
        Tutorial tutorial = (Tutorial) theEObject;
        T result = caseTutorial(tutorial);
        if (result == null)
          result = caseFragment(tutorial);
        if (result == null)
          result = caseNameable(tutorial);
        if (result == null)
          result = caseIdentifiable(tutorial);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.FOLDER:
      {
        Folder folder = (Folder) theEObject;
        T result = caseFolder(folder);
        if (result == null)
          result = caseFragment(folder);
        if (result == null)
          result = caseNameable(folder);
        if (result == null)
          result = caseIdentifiable(folder);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.REFERABLE:
      {
        Referable referable = (Referable) theEObject;
        T result = caseReferable(referable);
        if (result == null)
          result = caseNameable(referable);
        if (result == null)
          result = caseIdentifiable(referable);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.ARTIFACT_REFERENCE:
      {
        ArtifactReference artifactReference = (ArtifactReference) theEObject;
        T result = caseArtifactReference(artifactReference);
        if (result == null)
          result = caseIdentifiable(artifactReference);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.DEPENDENCY:
      {
        Dependency dependency = (Dependency) theEObject;
        T result = caseDependency(dependency);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      case DatamodelPackage.REVISION:
      {
        Revision revision = (Revision) theEObject;
        T result = caseRevision(revision);
        if (result == null)
          result = defaultCase(theEObject);
        return result;
      }
      default:
        return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Projects Container</em>'. <!-- begin-user-doc -->
   * This implementation returns null; returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Projects Container</em>'. <!-- begin-user-doc --> <!--
   *         end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseProjectsContainer(ProjectsContainer object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Nameable</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Nameable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseNameable(Nameable object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Identifiable</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Identifiable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseIdentifiable(Identifiable object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Project</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Project</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseProject(Project object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Fragment</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Fragment</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseFragment(Fragment object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Chapter</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Chapter</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseChapter(Chapter object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Artifact</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Artifact</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseArtifact(Artifact object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Tutorial</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Tutorial</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseTutorial(Tutorial object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Folder</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Folder</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseFolder(Folder object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Referable</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Referable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseReferable(Referable object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Artifact Reference</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Artifact Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseArtifactReference(ArtifactReference object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Dependency</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Dependency</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseDependency(Dependency object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Revision</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Revision</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseRevision(Revision object)
  {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T defaultCase(EObject object)
  {
    return null;
  }

} // DatamodelSwitch
