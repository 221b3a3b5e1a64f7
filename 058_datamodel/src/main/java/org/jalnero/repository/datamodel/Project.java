package org.jalnero.repository.datamodel;

import java.io.File;
import java.util.List;

import org.jalnero.repository.projecttype.ProjectType;

/**
 * The base interface for an DEFT project.
 * 
 */
public interface Project extends Nameable, Identifiable {
   /**
    * Returns the Id of the projects project type.
    * 
    * @return the Id of the project's project type.
    */
   public String getProjectTypeId();
   
   /**
    * Returns the projects project type as {@link ProjectType}.
    * 
	* @return the project's project type.
    */
   public ProjectType getProjectType();

   /**
    * Returns all fragments of a project with the given {@link FragmentType}.
    * 
    * @param type the fragment type to filter for.
    * @return a list of all fragments of the given type of the project, never null but may be empty.
    */	   
   public List<Fragment> getChildren(FragmentType type);
   
   /**
    * Returns all fragments of a project that match for the given {@link FragmentFilter}.
    * 
    * @return a list of all fragments of the project that match for the given filter, never null but may be empty.
    */
   public List<Fragment> getFragments(FragmentFilter filter);
   
   /**
    * Returns all artifact references of the project.
    * 
    * @return a list of all artifact references; null if no artifact references exist.
    */
   public List<ArtifactReference> getArtifactReferences();
   
   /**
    * Returns a list of all referenced artifacts where the referenced artifact
	* has been updated in the meanwhile or the latest revision is not set limiting the scope
	* of these artifacts within super document.
	* @return a List of {@link ArtifactReference} that contains which revision should be used (depending on the {@link ArtifactReferenceUpdateType})
    */
   public List<ArtifactReference> getUncheckedArtifactReferences();

   /**
    * Return the latest revision number of the project.
    * 
    * @return the latest revision of this project.
    */
   public int getLatestRevision();
	
   /**
    * Return a temporary directory to be used while resource creation
    * or conversion.
    * 
    * @return a temporary directory to be used while resource creation.
    */
   public File getTempDirectory();
}
