/*
 * Declares a validation counterpart to the repository's content-management operations. Each method
 * takes the arguments of one create, query, move, rename or remove operation and returns nothing,
 * so its whole outcome is either returning normally or throwing one of the checked Deft exceptions
 * it declares. Overloads that pair a Project form with a Folder form of the same operation let a
 * caller validate placement either at a project's root or under a folder. The throws clause of
 * each method is the complete set of checked failures a caller has to handle for that check.
 */
package org.jalnero.repository.repositorymanager;

import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.exception.DeftCrossProjectRelationException;
import org.jalnero.repository.exception.DeftIncompatibleNameException;
import org.jalnero.repository.exception.DeftIncompatibleTypeException;
import org.jalnero.repository.exception.DeftInvalidArgumentException;
import org.jalnero.repository.exception.DeftNullArgumentException;
import org.jalnero.repository.exception.DeftProjectAlreadyExistsException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;

public interface ValidationManagerContentManagementService {
           /**
            * Declares DeftProjectAlreadyExistsException alongside the null check, so a clash with
            * an existing project name is reported separately from an invalid argument.
            */
           void createProject(String projectName) throws DeftNullArgumentException, DeftProjectAlreadyExistsException;

           void getChapterType(Project project) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void createChapter(Project project, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleNameException;

           /**
            * The folder variants of createChapter, createTutorial, importArtifact and createImage
            * also declare DeftIncompatibleTypeException, which their project-level overloads do
            * not.
            */
           void createChapter(Folder parentFolder, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleTypeException, DeftIncompatibleNameException;

           /**
            * This overload declares only DeftInvalidArgumentException, so a null chapter is not
            * among its declared checked failures.
            */
           void getChapterType(Chapter chapter) throws DeftInvalidArgumentException;

           void createTutorial(Project project, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleNameException;

           void createTutorial(Folder parentFolder, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleTypeException, DeftIncompatibleNameException;

           void importArtifact(Project project, String typeId, FragmentSource fragmentSource, OriginalFragmentLocation location, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleNameException;

           void importArtifact(Folder parentFolder, String typeId, FragmentSource fragmentSource, OriginalFragmentLocation location, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleTypeException, DeftIncompatibleNameException;

           void createImage(Project project, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleNameException;

           void createImage(Folder parentFolder, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleTypeException, DeftIncompatibleNameException;

           void createFolder(Project project, FragmentType fragmentType, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleNameException;

           /**
            * Unlike the other folder-based creators, this overload declares no
            * DeftIncompatibleTypeException.
            */
           void createFolder(Folder parentFolder, String name) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleNameException;

           /**
            * Declares DeftCrossProjectRelationException, as addChapterToTutorial and
            * setChapterPosition also do; these are the operations that relate two existing
            * repository objects.
            */
           void moveToFolder(Folder folder, Fragment fragment) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftCrossProjectRelationException, DeftIncompatibleTypeException;

           void getParentFolder(Fragment fragment) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void getChildren(Folder folder) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void getChildren(Project project, FragmentType type) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void getProjectOf(Fragment fragment) throws DeftNullArgumentException, DeftInvalidArgumentException;

           /**
            * Takes no argument and declares no checked exception, so it can only complete normally
            * or fail with an unchecked exception.
            */
           void getProjects();

           void getProject(String projectName) throws DeftNullArgumentException;

           void addChapterToTutorial(Tutorial tutorial, Chapter chapter) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftCrossProjectRelationException;

           void removeChapterFromTutorial(Tutorial tutorial, Chapter chapter) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void getChaptersForTutorial(Tutorial tutorial) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void getTutorialsForChapter(Chapter chapter) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void getFragment(String fragmentId) throws DeftNullArgumentException;

           void getFragments(Project project, FragmentFilter filter) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void getFragmentTypeAffiliation(Folder fragment) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void setChapterPosition(Tutorial tutorial, Chapter chapter, int newPosition) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftCrossProjectRelationException;

           /**
            * Renaming a project declares DeftProjectAlreadyExistsException, while the Fragment
            * overload below declares DeftIncompatibleNameException instead.
            */
           void rename(Project project, String newName) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftProjectAlreadyExistsException;

           void rename(Fragment fragment, String newName) throws DeftNullArgumentException, DeftInvalidArgumentException, DeftIncompatibleNameException;

           void removeProject(Project project) throws DeftNullArgumentException, DeftInvalidArgumentException;

           void removeFragment(Fragment fragment) throws DeftNullArgumentException, DeftInvalidArgumentException;
}
