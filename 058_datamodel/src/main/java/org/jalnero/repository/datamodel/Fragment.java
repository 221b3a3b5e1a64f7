package org.jalnero.repository.datamodel;

/**
 * A fragment within an {@link Project}. Fragments are the basic for all elements
 * or all structural elements within an {@link Project}.
 * Fragments are stored within a Project and may be one of the following:
 * <ul>
 * 	<li>{@link Artifact}</li>
 * 	<li>{@link Chapter}</li>
 *  <li>{@link Folder}</li>
 *  <li>{@link Tutorial}</li>
 * </ul>
 * <p>
 *	A fragment has a {@link #getProjectRelativePath() path} which is unique within the {@link Project}. 
 *  <br/>
 *  Fragments are identified by their {@link #getId() id} within the system. Both {@link #getId()} and {@link #getProjectRelativePath()} 
 *  may be used to identify a fragment within a DEFT system. The {@link #getId()} is the preferred way of accessing a fragment.  
 * </p> 
 * 
 * @see Folder
 * @see Artifact
 * @see Chapter
 * @see Tutorial
 */
public interface Fragment extends Nameable, Identifiable {
	/**
	 * Retrieves the {@link FragmentType} of this {@link Fragment}.
	 * 
	 * @return the {@link FragmentType} of the {@link Fragment}, never null.
	 */
	public FragmentType getFragmentType();

    /**
     * Returns the project which contains the artifact.
     * 
     * @return the Project of the artifact.
     */
	public Project getProject();
	
	/**
	 * Returns the parent {@link Folder} for this {@link Fragment}.
	 * 
	 * @return the {@link Folder} that contains this fragment, null 
	 * if this {@link Fragment} is placed in the root folder of the project.
	 */
	public Folder getParentFolder();
	
	/**
	 * Returns the relative path to the {@link Project} to this fragment.
	 * 
	 * @return the path to this file relative to the parent project.
	 */
	public String getProjectRelativePath();
}
