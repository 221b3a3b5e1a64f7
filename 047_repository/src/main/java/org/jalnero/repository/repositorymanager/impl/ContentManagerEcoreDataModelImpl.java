/*
 * Keeps the repository content in the ecore data model held by EcoreDataModelImplCore and hands it
 * out as the datamodel interfaces through EcoreWrapper. Objects passed in are looked up again in the
 * current root container (by id when a wrapper still points to an object of a replaced container),
 * so wrappers stay usable after the content has been reloaded. Every change notifies the content
 * change listeners; replacing the whole container notifies them through the core.
 */
package org.jalnero.repository.repositorymanager.impl;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.datamodel.adapter.ecore.EcoreWrapper;
import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelFactory;
import org.jalnero.repository.datamodel.ecoredatamodel.Dependency;
import org.jalnero.repository.datamodel.ecoredatamodel.Revision;
import org.jalnero.repository.event.IContentChangeListener;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ContentManagerEcoreDataModelImpl implements ContentManager {

	private EcoreDataModelImplCore core;
	private EcoreWrapper wrapper;
	private DatamodelFactory factory = DatamodelFactory.eINSTANCE;

	private List<IContentChangeListener> contentChangeListeners = new LinkedList<IContentChangeListener>();

	/**
	 * Both collaborators are kept for the manager's lifetime; every lookup goes through
	 * core.getRootContainer() on each call, so a container swapped in by the core is picked up
	 * without rebuilding this object.
	 */
	public ContentManagerEcoreDataModelImpl(EcoreDataModelImplCore core, EcoreWrapper wrapper) {
		this.core = core;
		this.wrapper = wrapper;
	}

	@Override
	public void clear() {
		// the core notifies the listeners
		core.initialize();
	}

	// ///// Projects

	@Override
	public Project createProject(String name, String projectType) {
		// The id is set before the project joins the container, so listeners notified below
		// already see a project that findFragment-style id lookups and eProject's id fallback can
		// match.
		org.jalnero.repository.datamodel.ecoredatamodel.Project eProject = factory.createProject();
		eProject.setId(IdGenerator.generateId());
		eProject.setName(name);
		eProject.setProjectType(projectType);
		// Listeners are notified only after the add, so a listener that re-reads the project list
		// during contentChanged sees the new entry.
		core.getRootContainer().getProjects().add(eProject);
		fireContentChanged();
		return wrapper.wrap(eProject);
	}

	@Override
	public String getProjectType(Project project) {
		org.jalnero.repository.datamodel.ecoredatamodel.Project eProject = eProject(project);
		return eProject == null ? null : eProject.getProjectType();
	}

	@Override
	public List<Project> getProjects() {
		return wrapper.convertProjectList(core.getRootContainer().getProjects());
	}

	@Override
	public Project getProject(String projectName) {
		// Linear scan returning the first project with an equal name; names are not checked for
		// uniqueness anywhere here, so with two equal names the earlier one in the container wins,
		// and null comes back when none matches.
		for (org.jalnero.repository.datamodel.ecoredatamodel.Project eProject : core.getRootContainer().getProjects()) {
			if (eProject.getName().equals(projectName)) {
				return wrapper.wrap(eProject);
			}
		}
		return null;
	}

	@Override
	public Project getProjectOf(Fragment fragment) {
		org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment = eFragment(fragment);
		return eFragment == null ? null : wrapper.wrap(eFragment.getProject());
	}

	@Override
	public int getLatestRevision(Project project) {
		// Maximum over the artifacts of the project, each taken as its highest revision number;
		// for example artifacts with revisions {1, 3} and {2} give 3, and a project without
		// artifacts gives 0.
		int latest = 0;
		for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment : eProject(project).getFragments()) {
			if (eFragment instanceof org.jalnero.repository.datamodel.ecoredatamodel.Artifact) {
				latest = Math.max(latest, getLatestRevision((org.jalnero.repository.datamodel.ecoredatamodel.Artifact) eFragment));
			}
		}
		return latest;
	}

	// ///// Fragments

	@Override
	public Chapter createChapter(Project project, String chapterType, String name) {
		// The chapter type is set before addFragment because addFragment fires the change
		// notification, so all attributes must be in place before that call.
		org.jalnero.repository.datamodel.ecoredatamodel.Chapter eChapter = factory.createChapter();
		eChapter.setChapterType(chapterType);
		addFragment(project, eChapter, name);
		return wrapper.wrap(eChapter);
	}

	@Override
	public String getChapterType(Chapter chapter) {
		return eChapter(chapter).getChapterType();
	}

	@Override
	public Tutorial createTutorial(Project project, String name) {
		org.jalnero.repository.datamodel.ecoredatamodel.Tutorial eTutorial = factory.createTutorial();
		addFragment(project, eTutorial, name);
		return wrapper.wrap(eTutorial);
	}

	/**
	 * Called by ImportArtifactAction as (project, fragment source id, original location, artifact
	 * type id, revision, dependencies, name).
	 */
	@Override
	public Artifact createArtifact(Project project, String sourceId, String originalLocation, String artifactType,
			int revision, MultiArtifactDependencies dependencies, String name) {
		// The first revision is attached before addFragment notifies listeners, so a new artifact
		// is never seen without a revision; its latest revision then equals the given revision
		// number.
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact = factory.createArtifact();
		eArtifact.setSourceId(sourceId);
		eArtifact.setArtifactType(artifactType);
		eArtifact.getRevisions().add(createRevision(revision, originalLocation, dependencies));
		addFragment(project, eArtifact, name);
		return wrapper.wrap(eArtifact);
	}

	@Override
	public Folder createFolder(Project project, FragmentType fragmentType, String name) {
		org.jalnero.repository.datamodel.ecoredatamodel.Folder eFolder = factory.createFolder();
		// A folder created directly in a project has no parent folder, so it appears at the
		// project root and its affiliation decides under which fragment type getChildren(Project,
		// FragmentType) lists it.
		eFolder.setFragmentTypeAffiliation(wrapper.unwrap(fragmentType));
		addFragment(project, eFolder, name);
		return wrapper.wrap(eFolder);
	}

	@Override
	public Folder createFolder(Folder folder, String name) {
		org.jalnero.repository.datamodel.ecoredatamodel.Folder eParent = eFolder(folder);
		org.jalnero.repository.datamodel.ecoredatamodel.Folder eFolder = factory.createFolder();
		// A subfolder inherits the parent's affiliation and is added to the parent's project, so a
		// folder tree never mixes affiliations or projects through this method.
		eFolder.setFragmentTypeAffiliation(eParent.getFragmentTypeAffiliation());
		eFolder.setParentFolder(eParent);
		// The parent's ecore project is wrapped only to pass through addFragment, which unwraps it
		// again via eProject.
		addFragment(wrapper.wrap(eParent.getProject()), eFolder, name);
		return wrapper.wrap(eFolder);
	}

	/**
	 * Shared last step of every fragment creation: assigns a fresh id and the name, appends to the
	 * project's fragment list, then fires one notification; callers must set everything else
	 * beforehand.
	 */
	private void addFragment(Project project, org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment, String name) {
		eFragment.setId(IdGenerator.generateId());
		eFragment.setName(name);
		eProject(project).getFragments().add(eFragment);
		fireContentChanged();
	}

	@Override
	public void setParentFolder(Fragment fragment, Folder parentFolder) {
		// A null parent folder moves the fragment to the project root, where getChildren(Project,
		// FragmentType) will list it.
		eFragment(fragment).setParentFolder(parentFolder == null ? null : eFolder(parentFolder));
		fireContentChanged();
	}

	@Override
	public Folder getParentFolder(Fragment fragment) {
		return wrapper.wrap(eFragment(fragment).getParentFolder());
	}

	@Override
	public List<Fragment> getChildren(Folder folder) {
		// Direct children only: the project's flat fragment list is scanned and a fragment counts
		// when its parent is this very folder object (identity), so grandchildren are not included
		// and the order follows the project's fragment list.
		org.jalnero.repository.datamodel.ecoredatamodel.Folder eFolder = eFolder(folder);
		List<org.jalnero.repository.datamodel.ecoredatamodel.Fragment> children = new LinkedList<org.jalnero.repository.datamodel.ecoredatamodel.Fragment>();
		for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment : eFolder.getProject().getFragments()) {
			if (eFragment.getParentFolder() == eFolder) {
				children.add(eFragment);
			}
		}
		return wrapper.convertFragmentList(children, Fragment.class);
	}

	/**
	 * The fragments at the root of the project of the given type, together with the root folders
	 * affiliated with that type.
	 */
	@Override
	public List<Fragment> getChildren(Project project, FragmentType fragmentType) {
		List<Fragment> children = new LinkedList<Fragment>();
		// Only fragments without a parent folder qualify; fragment types are compared by identity,
		// and a root folder is included either because its own type matches or because its
		// affiliation does.
		for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment : eProject(project).getFragments()) {
			if (eFragment.getParentFolder() == null) {
				Fragment fragment = wrapper.wrap(eFragment);
				if (fragment.getFragmentType() == fragmentType
						|| (fragment instanceof Folder && ((Folder) fragment).getFragmentTypeAffiliation() == fragmentType)) {
					children.add(fragment);
				}
			}
		}
		return children;
	}

	@Override
	public Fragment getFragment(String fragmentId) {
		// findFragment searches every project of the current container, so the id does not need to
		// belong to a particular project.
		return wrapper.wrap(findFragment(fragmentId));
	}

	/**
	 * All fragments of the project, whatever folder they are in, that the filter accepts (all of
	 * them for a null filter).
	 */
	@Override
	public List<Fragment> getFragments(Project project, FragmentFilter fragmentFilter) {
		List<Fragment> fragments = new LinkedList<Fragment>();
		// Unlike getChildren, this ignores the folder structure and walks the project's flat
		// fragment list in its stored order.
		for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment : eProject(project).getFragments()) {
			Fragment fragment = wrapper.wrap(eFragment);
			if (fragmentFilter == null || fragmentFilter.accept(fragment)) {
				fragments.add(fragment);
			}
		}
		return fragments;
	}

	@Override
	public FragmentType getFragmentTypeAffiliation(Folder folder) {
		return wrapper.wrap(eFolder(folder).getFragmentTypeAffiliation());
	}

	@Override
	public void rename(Project project, String name) {
		// No uniqueness check is made, so renaming can create two projects with the same name,
		// after which getProject returns the earlier one.
		eProject(project).setName(name);
		fireContentChanged();
	}

	@Override
	public void rename(Fragment fragment, String name) {
		eFragment(fragment).setName(name);
		fireContentChanged();
	}

	/**
	 * Removes the fragment with its contents and every reference to them.
	 */
	@Override
	public void remove(Fragment fragment) {
		// eFragment returns null when the fragment no longer resolves in the current content, in
		// which case nothing is deleted and no notification is sent.
		org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment = eFragment(fragment);
		if (eFragment != null) {
			// EcoreUtil.delete with recursive true detaches the object from its container and
			// clears cross references to it and to everything it contains within its resource set.
			EcoreUtil.delete(eFragment, true);
			fireContentChanged();
		}
	}

	@Override
	public void remove(Project project) {
		org.jalnero.repository.datamodel.ecoredatamodel.Project eProject = eProject(project);
		if (eProject != null) {
			EcoreUtil.delete(eProject, true);
			fireContentChanged();
		}
	}

	// ///// Tutorials

	@Override
	public void addChapterToTutorial(Tutorial tutorial, Chapter chapter) {
		EList<org.jalnero.repository.datamodel.ecoredatamodel.Chapter> chapters = eTutorial(tutorial).getChapters();
		org.jalnero.repository.datamodel.ecoredatamodel.Chapter eChapter = eChapter(chapter);
		// A chapter already in the tutorial is not added twice, and in that case no notification
		// is sent.
		if (!chapters.contains(eChapter)) {
			chapters.add(eChapter);
			fireContentChanged();
		}
	}

	@Override
	public void removeChapterFromTutorial(Tutorial tutorial, Chapter chapter) {
		// List.remove returns false when the chapter was not in the tutorial, so listeners are
		// notified only on an actual removal.
		if (eTutorial(tutorial).getChapters().remove(eChapter(chapter))) {
			fireContentChanged();
		}
	}

	@Override
	public List<Chapter> getChaptersForTutorial(Tutorial tutorial) {
		return wrapper.convertFragmentList(eTutorial(tutorial).getChapters(), Chapter.class);
	}

	@Override
	public List<Tutorial> getTutorialsForChapter(Chapter chapter) {
		return wrapper.convertFragmentList(eChapter(chapter).getInTutorials(), Tutorial.class);
	}

	/**
	 * Moves the chapter to the position (bounded by the tutorial's chapters), shifting the following
	 * chapters one position later.
	 */
	@Override
	public void setChapterPosition(Tutorial tutorial, Chapter chapter, int position) {
		EList<org.jalnero.repository.datamodel.ecoredatamodel.Chapter> chapters = eTutorial(tutorial).getChapters();
		// The position is clamped into the valid index range; with five chapters, position 9
		// becomes min(9, 4) = 4 and position -2 becomes max(0, -2) = 0.
		int newPosition = Math.max(0, Math.min(position, chapters.size() - 1));
		chapters.move(newPosition, eChapter(chapter));
		fireContentChanged();
	}

	@Override
	public int getChapterPosition(Tutorial tutorial, Chapter chapter) {
		// indexOf yields -1 when the chapter is not part of the tutorial.
		return eTutorial(tutorial).getChapters().indexOf(eChapter(chapter));
	}

	// ///// Artifact references

	@Override
	public ArtifactReference getArtifactReference(String uid) {
		// The reference is searched by id in the chapters of all projects, since only chapters
		// hold artifact references here.
		return wrapper.wrap(findArtifactReference(uid));
	}

	/**
	 * The new reference has been checked against the artifact's latest revision.
	 */
	@Override
	public ArtifactReference createArtifactReference(Chapter chapter, Artifact artifact, String operationchainId,
			String integratorId) {
		org.jalnero.repository.datamodel.ecoredatamodel.Chapter eChapter = eChapter(chapter);
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact = eArtifact(artifact);
		// The reference is linked from both sides explicitly: it is added to the chapter's list
		// and the artifact's list and given both back pointers, so each side can later be
		// navigated without the other.
		org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference eRef = factory.createArtifactReference();
		eRef.setId(IdGenerator.generateId());
		eRef.setOperationChainId(operationchainId);
		eRef.setIntegratorId(integratorId);
		// The current highest revision of the artifact is stored as already checked; for an
		// artifact with revisions 1 and 4 the new reference starts at 4.
		eRef.setLatestCheckedRevision(getLatestRevision(eArtifact));
		eChapter.getArtifactReferences().add(eRef);
		eRef.setChapter(eChapter);
		eRef.setArtifact(eArtifact);
		eArtifact.getArtifactReferences().add(eRef);
		fireContentChanged();
		return wrapper.wrap(eRef);
	}

	@Override
	public void removeArtifactReference(ArtifactReference ref) {
		org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference eRef = eArtifactReference(ref);
		if (eRef != null) {
			// Non-recursive delete removes the reference from its container and clears cross
			// references pointing at it, such as the entry in the artifact's reference list.
			EcoreUtil.delete(eRef);
			fireContentChanged();
		}
	}

	@Override
	public void clearArtifactOfArtifactReference(ArtifactReference ref) {
		org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference eRef = eArtifactReference(ref);
		if (eRef.getArtifact() != null) {
			// The reference is dropped from the artifact's list before the link is cleared,
			// because afterwards getArtifact would return null and the old artifact could no
			// longer be reached; the reference itself stays in its chapter.
			eRef.getArtifact().getArtifactReferences().remove(eRef);
		}
		eRef.setArtifact(null);
		fireContentChanged();
	}

	@Override
	public List<ArtifactReference> getArtifactReferences(Project project) {
		List<ArtifactReference> references = new LinkedList<ArtifactReference>();
		// References are collected chapter by chapter in the project's fragment order; other
		// fragment kinds hold none.
		for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment : eProject(project).getFragments()) {
			if (eFragment instanceof org.jalnero.repository.datamodel.ecoredatamodel.Chapter) {
				references.addAll(wrapper.convertArtifactReferenceList(
						((org.jalnero.repository.datamodel.ecoredatamodel.Chapter) eFragment).getArtifactReferences(),
						ArtifactReference.class));
			}
		}
		return references;
	}

	@Override
	public List<ArtifactReference> getArtifactReferences(Chapter chapter) {
		return wrapper.convertArtifactReferenceList(eChapter(chapter).getArtifactReferences(), ArtifactReference.class);
	}

	@Override
	public List<ArtifactReference> getArtifactReferences(Artifact artifact) {
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact = eArtifact(artifact);
		// An artifact that no longer resolves in the current content yields an empty list instead
		// of an error.
		if (eArtifact == null) {
			return new LinkedList<ArtifactReference>();
		}
		return wrapper.convertArtifactReferenceList(eArtifact.getArtifactReferences(), ArtifactReference.class);
	}

	@Override
	public Chapter getChapter(ArtifactReference ref) {
		return wrapper.wrap(eArtifactReference(ref).getChapter());
	}

	@Override
	public Artifact getArtifact(ArtifactReference ref) {
		return wrapper.wrap(eArtifactReference(ref).getArtifact());
	}

	@Override
	public int getLatestCheckedRevision(ArtifactReference ref) {
		return eArtifactReference(ref).getLatestCheckedRevision();
	}

	@Override
	public void setLatestCheckedRevision(ArtifactReference ref, int revision) {
		// The stored number is replaced as given; it is not compared with the artifact's
		// revisions.
		eArtifactReference(ref).setLatestCheckedRevision(revision);
		fireContentChanged();
	}

	@Override
	public ArtifactReferenceUpdateType getUpdateType(ArtifactReference ref) {
		return wrapper.wrap(eArtifactReference(ref).getUpdateType());
	}

	@Override
	public void setUpdateType(ArtifactReference ref, ArtifactReferenceUpdateType updateType) {
		eArtifactReference(ref).setUpdateType(wrapper.unwrap(updateType));
		fireContentChanged();
	}

	// ///// Revisions

	@Override
	public String getOriginalLocation(Artifact artifact, int revision) {
		// Null when the artifact has no revision with exactly this number.
		Revision eRevision = findRevision(eArtifact(artifact), revision);
		return eRevision == null ? null : eRevision.getOriginalLocation();
	}

	@Override
	public String getOriginalLocation(Artifact artifact, String fileID, int revision) {
		Revision eRevision = findRevision(eArtifact(artifact), revision);
		if (eRevision != null) {
			// The first dependency with an equal file id wins; createRevision stores each file id
			// once per revision, so there is at most one match when revisions come from there, and
			// null results when the revision or the file id is absent.
			for (Dependency dependency : eRevision.getDependencies()) {
				if (dependency.getFileId().equals(fileID)) {
					return dependency.getOriginalLocation();
				}
			}
		}
		return null;
	}

	/**
	 * Records the revision with its original location and dependent files; a revision of the same
	 * number is replaced.
	 */
	@Override
	public void addRevisionIndex(Artifact artifact, int revision, String pathToFile, MultiArtifactDependencies dependencies) {
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact = eArtifact(artifact);
		// A revision with the same number is removed before the new one is appended, so the number
		// stays unique per artifact; the list order can change (1, 2, 3 re-adding 2 gives 1, 3,
		// 2), which getRevisionIndexes hides by sorting and getLatestRevision by taking the
		// maximum.
		Revision old = findRevision(eArtifact, revision);
		if (old != null) {
			eArtifact.getRevisions().remove(old);
		}
		eArtifact.getRevisions().add(createRevision(revision, pathToFile, dependencies));
		fireContentChanged();
	}

	/**
	 * Builds a detached revision that callers attach to an artifact; a null dependencies object
	 * gives a revision without dependent files.
	 */
	private Revision createRevision(int revision, String originalLocation, MultiArtifactDependencies dependencies) {
		Revision eRevision = factory.createRevision();
		eRevision.setRevisionNumber(revision);
		eRevision.setOriginalLocation(originalLocation);
		if (dependencies != null) {
			// a file reached on several paths is listed once
			for (String fileId : new LinkedHashSet<String>(dependencies.getAllIdsExceptForMainArtifact())) {
				// The location is looked up per id from the same dependencies object; with ids A,
				// B, A the set keeps A then B, so two dependency entries are created in first-seen
				// order.
				Dependency dependency = factory.createDependency();
				dependency.setFileId(fileId);
				dependency.setOriginalLocation(dependencies.getLocationForId(fileId));
				eRevision.getDependencies().add(dependency);
			}
		}
		return eRevision;
	}

	@Override
	public void removeRevision(Artifact artifact, int revision) {
		org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact = eArtifact(artifact);
		Revision eRevision = findRevision(eArtifact, revision);
		// Removing a revision number that does not exist is a no-op without notification.
		if (eRevision != null) {
			eArtifact.getRevisions().remove(eRevision);
			fireContentChanged();
		}
	}

	@Override
	public List<Integer> getRevisionIndexes(Artifact artifact) {
		List<Integer> revisions = new LinkedList<Integer>();
		for (Revision eRevision : eArtifact(artifact).getRevisions()) {
			revisions.add(eRevision.getRevisionNumber());
		}
		// Stored order depends on how revisions were added or replaced, so the numbers are sorted
		// ascending; stored 3, 1, 2 is returned as 1, 2, 3.
		Collections.sort(revisions);
		return revisions;
	}

	@Override
	public int getLatestRevision(Artifact artifact) {
		return getLatestRevision(eArtifact(artifact));
	}

	private int getLatestRevision(org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact) {
		// Starting at 0 means an artifact without revisions reports 0, and only positive numbers
		// can raise the result.
		int latest = 0;
		for (Revision eRevision : eArtifact.getRevisions()) {
			latest = Math.max(latest, eRevision.getRevisionNumber());
		}
		return latest;
	}

	@Override
	public List<String> getDependentFileIds(Artifact artifact, int revision) {
		List<String> ids = new LinkedList<String>();
		// Returns an empty list when the revision does not exist, so callers cannot tell a missing
		// revision from one without dependent files.
		Revision eRevision = findRevision(eArtifact(artifact), revision);
		if (eRevision != null) {
			for (Dependency dependency : eRevision.getDependencies()) {
				ids.add(dependency.getFileId());
			}
		}
		return ids;
	}

	private Revision findRevision(org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact, int revision) {
		// Linear scan returning the first revision with this number, or null; addRevisionIndex
		// relies on the null to decide whether to replace.
		for (Revision eRevision : eArtifact.getRevisions()) {
			if (eRevision.getRevisionNumber() == revision) {
				return eRevision;
			}
		}
		return null;
	}

	// ///// Listeners

	/**
	 * The listener is told of every change made here and, through the core, of every replacement of
	 * the whole content.
	 */
	@Override
	public void addContentChangeListener(IContentChangeListener listener) {
		// The listener is kept in both lists; dropping it from only one would leave it receiving
		// either local changes or whole-content replacements.
		contentChangeListeners.add(listener);
		core.addContentChangeListener(listener);
	}

	@Override
	public void removeContentChangeListener(IContentChangeListener listener) {
		// LinkedList.remove drops only the first occurrence, so a listener added twice stays
		// registered once after one removal.
		contentChangeListeners.remove(listener);
		core.removeContentChangeListener(listener);
	}

	private void fireContentChanged() {
		// The listener list is copied before iterating so a listener that adds or removes
		// listeners inside contentChanged does not disturb this loop.
		for (IContentChangeListener listener : new LinkedList<IContentChangeListener>(contentChangeListeners)) {
			listener.contentChanged();
		}
	}

	// ///// Lookup of the ecore objects in the current content

	private boolean isInContent(EObject eObject) {
		// Null is rejected here so the lookup helpers can pass an unwrapped result straight in; an
		// object of a replaced container fails the ancestor test and forces the id search.
		return eObject != null && EcoreUtil.isAncestor(core.getRootContainer(), eObject);
	}

	/**
	 * A null project gives null, and a project whose id is no longer present in the current
	 * container also gives null, which callers such as remove and getProjectType treat as nothing
	 * to do.
	 */
	private org.jalnero.repository.datamodel.ecoredatamodel.Project eProject(Project project) {
		if (project == null) {
			return null;
		}
		org.jalnero.repository.datamodel.ecoredatamodel.Project eProject = wrapper.unwrap(project);
		if (isInContent(eProject)) {
			return eProject;
		}
		for (org.jalnero.repository.datamodel.ecoredatamodel.Project candidate : core.getRootContainer().getProjects()) {
			if (candidate.getId().equals(project.getId())) {
				return candidate;
			}
		}
		return null;
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment(Fragment fragment) {
		if (fragment == null) {
			return null;
		}
		// The fast path keeps the unwrapped object when it still lies under the current root
		// container; otherwise the fragment is resolved again by id across all projects.
		org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment = wrapper.unwrap(fragment);
		if (isInContent(eFragment)) {
			return eFragment;
		}
		return findFragment(fragment.getId());
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.Chapter eChapter(Chapter chapter) {
		// The typed helpers below only cast the result of eFragment, so the id must resolve to a
		// fragment of the matching ecore kind.
		return (org.jalnero.repository.datamodel.ecoredatamodel.Chapter) eFragment(chapter);
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact(Artifact artifact) {
		return (org.jalnero.repository.datamodel.ecoredatamodel.Artifact) eFragment(artifact);
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.Tutorial eTutorial(Tutorial tutorial) {
		return (org.jalnero.repository.datamodel.ecoredatamodel.Tutorial) eFragment(tutorial);
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.Folder eFolder(Folder folder) {
		return (org.jalnero.repository.datamodel.ecoredatamodel.Folder) eFragment(folder);
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference eArtifactReference(ArtifactReference ref) {
		if (ref == null) {
			return null;
		}
		// Same two-step resolution as for fragments: keep the unwrapped reference if it lies in
		// the current content, otherwise search it by id.
		org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference eRef = wrapper.unwrap(ref);
		if (isInContent(eRef)) {
			return eRef;
		}
		return findArtifactReference(ref.getId());
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.Fragment findFragment(String id) {
		// Searches every project in container order and returns the first fragment with an equal
		// id, or null when none matches.
		for (org.jalnero.repository.datamodel.ecoredatamodel.Project eProject : core.getRootContainer().getProjects()) {
			for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment : eProject.getFragments()) {
				if (eFragment.getId().equals(id)) {
					return eFragment;
				}
			}
		}
		return null;
	}

	private org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference findArtifactReference(String id) {
		for (org.jalnero.repository.datamodel.ecoredatamodel.Project eProject : core.getRootContainer().getProjects()) {
			for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment : eProject.getFragments()) {
				// Only chapters are searched because references are stored in chapter lists; a
				// reference no longer held by a chapter cannot be found by id.
				if (eFragment instanceof org.jalnero.repository.datamodel.ecoredatamodel.Chapter) {
					for (org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference eRef : ((org.jalnero.repository.datamodel.ecoredatamodel.Chapter) eFragment)
							.getArtifactReferences()) {
						if (eRef.getId().equals(id)) {
							return eRef;
						}
					}
				}
			}
		}
		return null;
	}
}
