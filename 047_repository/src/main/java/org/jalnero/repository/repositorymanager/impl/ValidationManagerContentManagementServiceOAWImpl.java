/*
 * Checks the arguments of each repository operation before another layer performs it. Each public
 * method mirrors an operation of the content service, returns nothing, and throws a Deft exception
 * when an argument is unacceptable, without making any change itself. Checks run in a fixed order:
 * null arguments first, then whether projects and fragments are known to the ContentManager, then
 * naming and containment rules asked of the ConstraintsManager. When several problems exist, the
 * first failing check decides the exception. The private helpers combine lookups on the content
 * manager with queries on the constraints manager.
 */
package org.jalnero.repository.repositorymanager.impl;

import java.util.List;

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
import org.jalnero.repository.repositorymanager.ConstraintsManager;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.ValidationManagerContentManagementService;

/**
 * Lleva adelante las validaciones para la API del repositorio.
 * Efectivamente, aca se deberian validar las entradas y delegar
 * a las otras capas la responsabilidad de operar sobre el contenido.
 *
 * @see ValidationManagerContentManagementService
 *
 */
public class ValidationManagerContentManagementServiceOAWImpl implements
    ValidationManagerContentManagementService {

    /**
     * Answers the naming and containment questions; it is assigned only in the constructor.
     */
    private ConstraintsManager constraintsManager;
    /**
     * Source of the current projects and fragments that arguments are compared against.
     */
    private ContentManager contentManager;
    /**
     * A project counts as valid only if the content manager's project list contains it, which
     * compares with equals, so a project object that was removed or never created fails.
     */
    private boolean isValidProject(Project project){
        List<Project> projects = contentManager.getProjects();
        boolean isValidProject = projects.contains(project);
        return isValidProject;
    }
    /**
     * Looks the fragment up again by its id and requires the stored fragment to equal the one
     * passed in. A stale object fails, and so does an id with no stored fragment, since equals on
     * null is false. The argument must be non-null because getId is called on it.
     */
    private boolean isValidFragment(Fragment fragment){
        Fragment fragmentFromRep = contentManager.getFragment(fragment.getId());
        boolean isValidFragment = fragment.equals(fragmentFromRep);
        return isValidFragment;
    }
    /**
     * Compares the owning projects with equals; callers validate both fragments first, so each has
     * a project to compare.
     */
    private boolean belongToSameProject(Fragment fragment1, Fragment fragment2){
        Project p1 = contentManager.getProjectOf(fragment1);
        Project p2 = contentManager.getProjectOf(fragment2);
        boolean belongToSameProject = p1.equals(p2);
        return belongToSameProject;
    }
    /**
     * Decides whether newName is free where the fragment lives: inside its parent folder, or else
     * at the project root among fragments of the same type.
     */
    private boolean canRename(Fragment fragment, String newName){
        // Keeping the current name is always allowed; otherwise the fragment's own name would
        // count as taken. Example: renaming "intro" to "intro" returns true without consulting the
        // constraints manager.
        if (fragment.getName().equals(newName)) return true;
        // A null parent folder means the fragment sits at the project root.
        Folder parent = contentManager.getParentFolder(fragment);
        if(parent != null){
            boolean canContainName = constraintsManager.canContainFragmentName(parent, newName);
            return canContainName;
        }else{
            // Root names are checked per fragment type, so the type is passed along with the
            // project.
            Project project = contentManager.getProjectOf(fragment);
            FragmentType type = fragment.getFragmentType();
            boolean canContainName = constraintsManager.canContainFragmentNameAtRoot(project, type, newName);
            return canContainName;
        }
    }

    /**
     * Both managers are needed by the checks; a null one surfaces only when a method first uses
     * it.
     */
    public ValidationManagerContentManagementServiceOAWImpl(ContentManager contentManager, ConstraintsManager constraintsManager) {
        super();
        this.contentManager = contentManager;
        this.constraintsManager = constraintsManager;
    }

    /**
     * Only the name is checked: it must be non-null and not already used by a project.
     */
    @Override
    public void createProject(String name) throws DeftNullArgumentException,
        DeftProjectAlreadyExistsException {

        if(name == null){
            throw new DeftNullArgumentException("name");
        }

        if(constraintsManager.projectExists(name)){
            throw new DeftProjectAlreadyExistsException(name);
        }
    }

    /**
     * Validates the project for the chapter-type lookup; null is rejected before the membership
     * test.
     */
    @Override
    public void getChapterType(Project project)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
    }

    /**
     * Project-level chapter creation: after the null and membership checks, the name must be free
     * at the project root among chapters.
     */
    @Override
    public void createChapter(Project project, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleNameException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
        if(!constraintsManager.canContainFragmentNameAtRoot(project, FragmentType.CHAPTER, name)){
            throw new DeftIncompatibleNameException(project, "chapter", name);
        }
    }

    /**
     * Folder-level creation checks the folder's allowed type before the name, so a folder that
     * cannot hold chapters reports the type problem even when the name also clashes.
     */
    @Override
    public void createChapter(Folder parent, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleTypeException, DeftIncompatibleNameException {

        if(parent == null){
            throw new DeftNullArgumentException("parent");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        // A folder is validated as a fragment, by id lookup, not by project membership.
        if(!isValidFragment(parent)){
            throw new DeftInvalidArgumentException(parent);
        }
        if(!constraintsManager.canContainFragmentType(parent, FragmentType.CHAPTER)){
            throw new DeftIncompatibleTypeException(parent, "chapter");
        }
        if(! constraintsManager.canContainFragmentName(parent, name)){
            throw new DeftIncompatibleNameException(parent, name);
        }

    }

    /**
     * Unlike the project overload, only membership is checked here, so the chapter must already be
     * non-null when this is called.
     */
    @Override
    public void getChapterType(Chapter chapter)
        throws DeftInvalidArgumentException {

        if(!isValidFragment(chapter)){
            throw new DeftInvalidArgumentException(chapter);
        }
    }

    /**
     * Same sequence as project-level chapter creation, with the tutorial type in the root name
     * check.
     */
    @Override
    public void createTutorial(Project project, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleNameException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
        if(!constraintsManager.canContainFragmentNameAtRoot(project, FragmentType.TUTORIAL, name)){
            throw new DeftIncompatibleNameException(project, "tutorial", name);
        }
    }

    /**
     * Same order as the folder-level chapter check: null arguments, membership, allowed type, then
     * name.
     */
    @Override
    public void createTutorial(Folder parent, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleTypeException, DeftIncompatibleNameException {

        if(parent == null){
            throw new DeftNullArgumentException("parent");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        if(!isValidFragment(parent)){
            throw new DeftInvalidArgumentException(parent);
        }
        if(!constraintsManager.canContainFragmentType(parent, FragmentType.TUTORIAL)){
            throw new DeftIncompatibleTypeException(parent, "tutorial");
        }
        if(!constraintsManager.canContainFragmentName(parent, name)){
            throw new DeftIncompatibleNameException(parent, name);
        }
    }

    /**
     * artifactId, fragmentSource and location must all be non-null, but the name has no null check
     * and goes as given to the root name check for artifacts.
     */
    @Override
    public void importArtifact(Project project, String artifactId,
        FragmentSource fragmentSource, OriginalFragmentLocation location,
        String name) throws DeftNullArgumentException,
        DeftInvalidArgumentException, DeftIncompatibleNameException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(artifactId == null){
            throw new DeftNullArgumentException("artifactId");
        }
        if(fragmentSource == null){
            throw new DeftNullArgumentException("fragmentSource");
        }
        if(location == null){
            throw new DeftNullArgumentException("location");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
        if(!constraintsManager.canContainFragmentNameAtRoot(project, FragmentType.ARTIFACT, name)){
            throw new DeftIncompatibleNameException(project, "artifact", name);
        }
    }

    /**
     * Folder-level import runs four null checks, then folder membership, then whether the folder
     * holds artifacts, and finally the name, which is again passed without a null check.
     */
    @Override
    public void importArtifact(Folder parent, String artifactTypeId,
        FragmentSource fragmentSource, OriginalFragmentLocation location,
        String name) throws DeftNullArgumentException,
        DeftInvalidArgumentException, DeftIncompatibleTypeException,
        DeftIncompatibleNameException {

        if(parent == null){
            throw new DeftNullArgumentException("parent");
        }
        if(artifactTypeId == null){
            throw new DeftNullArgumentException("artifactTypeId");
        }
        if(fragmentSource == null){
            throw new DeftNullArgumentException("fragmentSource");
        }
        if(location == null){
            throw new DeftNullArgumentException("location");
        }
        if(!isValidFragment(parent)){
            throw new DeftInvalidArgumentException(parent);
        }
        if(!constraintsManager.canContainFragmentType(parent, FragmentType.ARTIFACT)){
            throw new DeftIncompatibleTypeException(parent, "artifact");
        }
        if(!constraintsManager.canContainFragmentName(parent, name)){
            throw new DeftIncompatibleNameException(parent, name);
        }
    }

    /**
     * Images at the project root get only the null and membership checks; no root name constraint
     * is consulted.
     */
    @Override
    public void createImage(Project project, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleNameException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
    }

    /**
     * No allowed-type check is made for images in a folder; only the name must be free in it.
     */
    @Override
    public void createImage(Folder parent, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleTypeException, DeftIncompatibleNameException {

        if(parent == null){
            throw new DeftNullArgumentException("parent");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        if(!isValidFragment(parent)){
            throw new DeftInvalidArgumentException(parent);
        }
        if(!constraintsManager.canContainFragmentName(parent, name)){
            throw new DeftIncompatibleNameException(parent, name);
        }
    }

    /**
     * A root folder belongs to a fragment type, so fragType must be non-null and the name is
     * checked against the root names for that type.
     */
    @Override
    public void createFolder(Project project, FragmentType fragType, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleNameException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(fragType == null){
            throw new DeftNullArgumentException("fragType");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
        if(!constraintsManager.canContainFragmentNameAtRoot(project, fragType, name)){
            throw new DeftIncompatibleNameException(project, fragType, name);
        }
    }

    /**
     * A nested folder needs only a free name in its parent; no type check is made.
     */
    @Override
    public void createFolder(Folder parent, String name)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleNameException {

        if(parent == null){
            throw new DeftNullArgumentException("parent");
        }
        if(name == null){
            throw new DeftNullArgumentException("name");
        }
        if(!isValidFragment(parent)){
            throw new DeftInvalidArgumentException(parent);
        }
        if(!constraintsManager.canContainFragmentName(parent, name)){
            throw new DeftIncompatibleNameException(parent, name);
        }
    }

    /**
     * toMove is validated before target, and the same-project rule runs before containment. A move
     * across projects therefore reports DeftCrossProjectRelationException even when the folder
     * could not hold the fragment anyway.
     */
    @Override
    public void moveToFolder(Folder target, Fragment toMove)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftCrossProjectRelationException, DeftIncompatibleTypeException {

        if(target == null){
            throw new DeftNullArgumentException("target");
        }
        if(toMove == null){
            throw new DeftNullArgumentException("toMove");
        }
        if(!isValidFragment(toMove)){
            throw new DeftInvalidArgumentException(toMove);
        }
        if(!isValidFragment(target)){
            throw new DeftInvalidArgumentException(target);
        }
        if(!belongToSameProject(toMove, target)){
            throw new DeftCrossProjectRelationException(target, toMove);
        }
        if(!constraintsManager.canContainFragment(target, toMove)){
            throw new DeftIncompatibleTypeException(target, toMove);
        }
    }

    /**
     * This and the lookup operations that follow need only non-null arguments that the content
     * manager knows.
     */
    @Override
    public void getParentFolder(Fragment fragment)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(fragment == null){
            throw new DeftNullArgumentException("fragment");
        }
        if(!isValidFragment(fragment)){
            throw new DeftInvalidArgumentException(fragment);
        }
    }

    @Override
    public void getChildren(Folder folder) throws DeftNullArgumentException,
        DeftInvalidArgumentException {

        if(folder == null){
            throw new DeftNullArgumentException("folder");
        }
        if(!isValidFragment(folder)){
            throw new DeftInvalidArgumentException(folder);
        }
    }

    @Override
    public void getChildren(Project project, FragmentType fragmentType)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(fragmentType == null){
            throw new DeftNullArgumentException("fragmentType");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
    }

    @Override
    public void getProjectOf(Fragment fragment)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(fragment == null){
            throw new DeftNullArgumentException("fragment");
        }
        if(!isValidFragment(fragment)){
            throw new DeftInvalidArgumentException(fragment);
        }
    }

    @Override
    public void getProjects() {
        // No hago ninguna validacion.
    }

    /**
     * Only null is rejected; an unknown project name passes this check.
     */
    @Override
    public void getProject(String name) throws DeftNullArgumentException {

        if(name == null){
            throw new DeftNullArgumentException("name");
        }
    }

    /**
     * Linking requires both fragments to be known and to belong to the same project.
     */
    @Override
    public void addChapterToTutorial(Tutorial tutorial, Chapter chapter)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftCrossProjectRelationException {

        if(tutorial == null){
            throw new DeftNullArgumentException("tutorial");
        }
        if(chapter == null){
            throw new DeftNullArgumentException("chapter");
        }
        if(!isValidFragment(tutorial)){
            throw new DeftInvalidArgumentException(tutorial);
        }
        if(!isValidFragment(chapter)){
            throw new DeftInvalidArgumentException(chapter);
        }
        if(!belongToSameProject(tutorial, chapter)){
            throw new DeftCrossProjectRelationException(tutorial, chapter);
        }
    }

    /**
     * Unlinking checks that both fragments are known, but not the same-project rule.
     */
    @Override
    public void removeChapterFromTutorial(Tutorial tutorial, Chapter chapter)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(tutorial == null){
            throw new DeftNullArgumentException("tutorial");
        }
        if(chapter == null){
            throw new DeftNullArgumentException("chapter");
        }
        if(!isValidFragment(tutorial)){
            throw new DeftInvalidArgumentException(tutorial);
        }
        if(!isValidFragment(chapter)){
            throw new DeftInvalidArgumentException(chapter);
        }
    }

    /**
     * Both tutorial and chapter lookups validate only their single argument.
     */
    @Override
    public void getChaptersForTutorial(Tutorial tutorial)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(tutorial == null){
            throw new DeftNullArgumentException("tutorial");
        }
        if(!isValidFragment(tutorial)){
            throw new DeftInvalidArgumentException(tutorial);
        }
    }

    @Override
    public void getTutorialsForChapter(Chapter chapter)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(chapter == null){
            throw new DeftNullArgumentException("chapter");
        }
        if(!isValidFragment(chapter)){
            throw new DeftInvalidArgumentException(chapter);
        }
    }

    /**
     * Only null is rejected; an id that maps to no fragment passes here.
     */
    @Override
    public void getFragment(String id) throws DeftNullArgumentException {

        if(id == null){
            throw new DeftNullArgumentException("id");
        }
    }

    /**
     * The filter is not checked and may be null at this level.
     */
    @Override
    public void getFragments(Project project, FragmentFilter filter)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
    }

    @Override
    public void getFragmentTypeAffiliation(Folder folder)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(folder == null){
            throw new DeftNullArgumentException("folder");
        }
        if(!isValidFragment(folder)){
            throw new DeftInvalidArgumentException(folder);
        }
    }

    /**
     * Same checks as adding a chapter to a tutorial; position is not range-checked here, so its
     * bounds are left to the layer that applies it.
     */
    @Override
    public void setChapterPosition(Tutorial tutorial, Chapter chapter,
        int position) throws DeftNullArgumentException,
        DeftInvalidArgumentException, DeftCrossProjectRelationException {

        if(tutorial == null){
            throw new DeftNullArgumentException("tutorial");
        }
        if(chapter == null){
            throw new DeftNullArgumentException("chapter");
        }
        if(!isValidFragment(tutorial)){
            throw new DeftInvalidArgumentException(tutorial);
        }
        if(!isValidFragment(chapter)){
            throw new DeftInvalidArgumentException(chapter);
        }
        if(!belongToSameProject(tutorial, chapter)){
            throw new DeftCrossProjectRelationException(tutorial, chapter);
        }
    }

    /**
     * There is no unchanged-name shortcut as in canRename, so keeping a project's current name
     * depends on what projectExists returns for it.
     */
    @Override
    public void rename(Project project, String newName)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftProjectAlreadyExistsException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(newName == null){
            throw new DeftNullArgumentException("newName");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
        if(constraintsManager.projectExists(newName)){
            throw new DeftProjectAlreadyExistsException(newName);
        }
    }

    /**
     * The name decision goes to canRename, which accepts the current name and otherwise checks the
     * parent folder or the project root.
     */
    @Override
    public void rename(Fragment fragment, String newName)
        throws DeftNullArgumentException, DeftInvalidArgumentException,
        DeftIncompatibleNameException {

        if(fragment == null){
            throw new DeftNullArgumentException("fragment");
        }
        if(newName == null){
            throw new DeftNullArgumentException("newName");
        }
        if(!isValidFragment(fragment)){
            throw new DeftInvalidArgumentException(fragment);
        }
        if(!canRename(fragment, newName)){
            throw new DeftIncompatibleNameException(fragment, newName);
        }
    }

    /**
     * Removal requires only a non-null project that the content manager still lists.
     */
    @Override
    public void removeProject(Project project) throws DeftNullArgumentException,
        DeftInvalidArgumentException {

        if(project == null){
            throw new DeftNullArgumentException("project");
        }
        if(!isValidProject(project)){
            throw new DeftInvalidArgumentException(project);
        }
    }

    /**
     * Removal requires only a non-null fragment whose id still maps to an equal stored fragment.
     */
    @Override
    public void removeFragment(Fragment fragment)
        throws DeftNullArgumentException, DeftInvalidArgumentException {

        if(fragment == null){
            throw new DeftNullArgumentException("fragment");
        }
        if(!isValidFragment(fragment)){
            throw new DeftInvalidArgumentException(fragment);
        }
    }

}
