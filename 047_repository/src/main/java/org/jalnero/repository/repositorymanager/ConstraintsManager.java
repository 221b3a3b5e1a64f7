package org.jalnero.repository.repositorymanager;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;

public interface ConstraintsManager {

    /**
     * Checks if a project of the given project name exists
     * 
     * @param projectName the name of the project
     * @return {@code true} if a project with the given name exists; {@code false}
     *         otherwise
     * @throws DeftTechnicalException if project name is null
     */
    boolean projectExists(final String projectName);

    /**
     * Checks if a fragment of the given fragment type can be added to the given folder
     * 
     * @param folder
     *            the folder where the fragment should be added
     * @param fragmentType
     *            the type of the fragment
     * @return {@code true} if the fragment can be added to the folder; {@code false}
     *         otherwise
     * @throws DeftTechnicalException
     *             if the given folder is null
     */
    boolean canContainFragmentType(final Folder folder, final FragmentType fragmentType);

    /**
     * Checks if a fragment of the given name can be added to the given folder
     * 
     * @param folder
     *            the folder where the fragment should be added
     * @param fragmentName
     *            the name of the fragment
     * @return {@code true} if the fragment can be added to the folder; {@code false}
     *         otherwise
     * @throws DeftTechnicalException
     *             if the given folder is null
     */
    boolean canContainFragmentName(final Folder folder, final String fragmentName);

    /**
     * Checks if a fragment of the given name can be added to the given project. It is
     * checked whether the project already contains a fragment of the given fragment type
     * with the given name
     * 
     * @param project
     *            the project where the fragment should be added
     * @param fragmentType
     *            the type of the fragment
     * @param fragmentName
     *            the name of the fragment
     * @return {@code true} if the fragment can be added to the project; {@code false}
     *         otherwise
     * @throws DeftTechnicalException
     *             if the given project is null
     */
    boolean canContainFragmentNameAtRoot(final Project project,
            final FragmentType fragmentType, final String fragmentName);

    /**
     * Checks if a fragment can be added to the given folder. It is checked whether the
     * folder already contains a fragment with the same type and name
     * 
     * @param folder
     *            the folder where the fragment should be added
     * @param fragment
     *            the fragment that should be added
     * @return {@code true} if the fragment can be added to the folder; {@code false}
     *         otherwise
     * @throws DeftTechnicalException
     *             if the given folder is null
     */
    boolean canContainFragment(final Folder folder, final Fragment fragment);

    /**
     * Checks if a fragment can be added to the given project. It is checked whether the
     * project already contains a fragment with the same type and name
     * 
     * @param project
     *            the project where the fragment should be added
     * @param fragmentsType
     *            the type of the fragment
     * @param fragment
     *            the fragment that should be added
     * @return {@code true} if the fragment can be added to the project; {@code false}
     *         otherwise
     * @throws DeftTechnicalException
     *             if the given project is null
     */
    boolean canContainFragmentAtRoot(final Project project,
            final FragmentType fragmentsType, final Fragment fragment);

    /**
     * Checks if a fragment of the given name can be contained in the folder. It is
     * checked recursively whether the folder or one of its subfolders contains a fragment
     * with the given name
     * 
     * @param folder
     *            the folder where the fragment should be searched for
     * @param fragmentName
     *            the name of the fragment
     * @return {@code true} if the folder contains a fragment of the given name;
     *         {@code false} otherwise
     * @throws DeftTechnicalException
     *             if the given folder is null
     */
    boolean containsFragmentName(final Folder folder, final String fragmentName);

    /**
     * Checks if a fragment of the given fragment type can be contained in the given
     * project. It is checked whether the project contains a fragment of the given
     * fragment type with the given name
     * 
     * @param project
     *            the project where the fragment should be searched for
     * @param fragmentType
     *            the type of the fragment
     * @param fragmentName
     *            the name of the fragment
     * @return {@code true} if the project contains a fragment of the given name;
     *         {@code false} otherwise
     * @throws DeftTechnicalException
     *             if the given project is null
     */
    boolean containsFragmentNameAtRoot(final Project project,
            final FragmentType fragmentType, final String fragmentName);

    /**
     * Checks if a chapter can be added to the given tutorial. It is checked whether the
     * tutorial already contains a chapter with the same content type and name
     * 
     * @param tutorial
     *            the tutorial where the chapter should be added
     * @param chapter
     *            the chapter that should be added
     * @return {@code true} if the chapter can be added to the tutorial; {@code false}
     *         otherwise
     * @throws DeftTechnicalException
     *             if the given tutorial is null
     */
    boolean canContainChapter(final Tutorial tutorial, final Chapter chapter);

    /**
     * Checks if a chapter can be contained in the given tutorial
     * 
     * @param tutorial
     *            the tutorial where the chapter should be searched for
     * @param chapter
     *            the chapter that should be assured to be contained in the tutorial
     * @return {@code true} if the tutorial contains the chapter; {@code false} otherwise
     * @throws DeftTechnicalException
     *             if the given tutorial is null
     */
    boolean containsChapter(final Tutorial tutorial, final Chapter chapter);
}
