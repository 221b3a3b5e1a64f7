package org.jalnero.repository.datamodel;

import java.util.List;

/**
 * An folder within an {@link Project}. A folder is a container for any kind of 
 * {@link Fragment}. Folders may contain any number of other folders.
 * 
 */
public interface Folder extends Fragment {
	
    /**
     * Retrieves the {@link FragmentType} that this folder is meant
     * to contain. A folder may contain other fragments as well while having
     * this {@link FragmentType}. 
     * <p>
     * If the {@link Folder} returns null as {@link FragmentType} it may contain any kind of {@link Fragment}.
     * </p> 
     * 
     * @return the {@link FragmentType} for the {@link Folder}.
     */
	public FragmentType getFragmentTypeAffiliation();
	
    /**
     * Retrieves the elements within this folder. 
     * <p>
     * The preferred way over this method to retrieve specific fragments is to use
     * {@link Project#getChildren(FragmentType)} or {@link Project#getFragments(FragmentFilter)}.
     * </p>
     * 
     * @return a list of the fragments within the folder, never null but may be empty.
     * 
     * @see Project#getChildren(FragmentType)
     * @see Project#getFragments(FragmentFilter)
     */
	public List<Fragment> getChildren();
}
