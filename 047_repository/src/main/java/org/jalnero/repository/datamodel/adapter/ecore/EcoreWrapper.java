/*
 * Converts between the ecore-backed data model and the repository's own interfaces, in both
 * directions. wrap puts an ecore object inside a Deft*Impl adapter and gives it the repository's
 * content-management service, and for artifacts and projects also the extension service. unwrap
 * casts an adapter back to its Deft*Impl class and returns the ecore object it holds. The
 * enumeration pairs are matched by integer value. The list helpers call the single-object wrap on
 * each element in turn.
 */
package org.jalnero.repository.datamodel.adapter.ecore;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.Repository;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.jalnero.repository.service.ExtensionService;

public class EcoreWrapper {

	/**
	 * The only state here; the services are read from it each time an adapter is built, and no
	 * adapters are cached.
	 */
	private Repository repository;

	public EcoreWrapper(Repository repository) {
		this.repository = repository;
	}

	/**
	 * Looked up on every wrap rather than stored, so each adapter gets whatever service the
	 * repository returns when that adapter is created.
	 */
	private ContentManagementService getCms() {
		return repository.getContentManagementService();
	}

	private ExtensionService getEs() {
		return repository.getExtensionService();
	}

	public org.jalnero.repository.datamodel.Chapter wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.Chapter eChapter) {
		// Each call builds a new adapter, so wrapping the same ecore chapter twice gives two
		// distinct objects; null maps to null.
		return (eChapter == null) ? null : new DeftChapterImpl(eChapter,
				this.getCms());
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Chapter unwrap(
			org.jalnero.repository.datamodel.Chapter chapter) {
		// The argument must be a DeftChapterImpl, such as one returned by wrap; any other Chapter
		// implementation makes the cast throw ClassCastException.
		return (chapter == null) ? null
				: (org.jalnero.repository.datamodel.ecoredatamodel.Chapter) ((DeftChapterImpl) chapter)
						.getEcoreFragment();
	}

	public org.jalnero.repository.datamodel.Tutorial wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.Tutorial eTutorial) {
		return (eTutorial == null) ? null : new DeftTutorialImpl(eTutorial,
				this.getCms());
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Tutorial unwrap(
			org.jalnero.repository.datamodel.Tutorial chapter) {
		return (chapter == null) ? null
				: (org.jalnero.repository.datamodel.ecoredatamodel.Tutorial) ((DeftTutorialImpl) chapter)
						.getEcoreFragment();
	}

	public org.jalnero.repository.datamodel.Artifact wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.Artifact eArtifact) {
		// Only artifacts and projects also receive the extension service.
		return (eArtifact == null) ? null : new DeftArtifactImpl(eArtifact,
				this.getCms(), this.getEs());
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Artifact unwrap(
			org.jalnero.repository.datamodel.Artifact chapter) {
		return (chapter == null) ? null
				: (org.jalnero.repository.datamodel.ecoredatamodel.Artifact) ((DeftArtifactImpl) chapter)
						.getEcoreFragment();
	}

	public org.jalnero.repository.datamodel.Folder wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.Folder eFolder) {
		return (eFolder == null) ? null : new DeftFolderImpl(eFolder,
				this.getCms());
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Folder unwrap(
			org.jalnero.repository.datamodel.Folder chapter) {
		return (chapter == null) ? null
				: (org.jalnero.repository.datamodel.ecoredatamodel.Folder) ((DeftFolderImpl) chapter)
						.getEcoreFragment();
	}

	public org.jalnero.repository.datamodel.Fragment wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.Fragment eFragment) {
		// Dispatches on the runtime type, testing Chapter, Artifact, Tutorial and Folder in that
		// order and taking the first match; a null argument or any other Fragment subtype fails
		// every test and yields null.
		if (eFragment instanceof org.jalnero.repository.datamodel.ecoredatamodel.Chapter) {
			return wrap((org.jalnero.repository.datamodel.ecoredatamodel.Chapter) eFragment);
		} else if (eFragment instanceof org.jalnero.repository.datamodel.ecoredatamodel.Artifact) {
			return wrap((org.jalnero.repository.datamodel.ecoredatamodel.Artifact) eFragment);
		} else if (eFragment instanceof org.jalnero.repository.datamodel.ecoredatamodel.Tutorial) {
			return wrap((org.jalnero.repository.datamodel.ecoredatamodel.Tutorial) eFragment);
		} else if (eFragment instanceof org.jalnero.repository.datamodel.ecoredatamodel.Folder) {
			return wrap((org.jalnero.repository.datamodel.ecoredatamodel.Folder) eFragment);
		}
		
		return null;
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Fragment unwrap(
			org.jalnero.repository.datamodel.Fragment chapter) {
		// Casts to DeftFragmentImpl, so only adapters of that type are accepted.
		return (chapter == null) ? null
				: ((DeftFragmentImpl) chapter).getEcoreFragment();
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Fragment unwrap(
			org.jalnero.repository.datamodel.Referable o) {
		return (o == null) ? null : ((DeftFragmentImpl) o).getEcoreFragment();
	}

	public org.jalnero.repository.datamodel.Project wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.Project eProject) {
		return (eProject == null) ? null : new DeftProjectImpl(eProject,
				this.getCms(), this.getEs());
	}

	public org.jalnero.repository.datamodel.ecoredatamodel.Project unwrap(
			org.jalnero.repository.datamodel.Project project) {
		// Project adapters return their ecore object through getEcoreProject instead of
		// getEcoreFragment.
		return (project == null) ? null
				: ((DeftProjectImpl) project).getEcoreProject();
	}

	public org.jalnero.repository.datamodel.FragmentType wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.FragmentType eFragType) {
		// The two enumerations correspond by integer value, not by name: the ecore literal's
		// getValue is passed to the other enum's get.
		return eFragType == null ? null : FragmentType.get(eFragType
				.getValue());
	}
	
	public org.jalnero.repository.datamodel.ecoredatamodel.FragmentType unwrap(
			org.jalnero.repository.datamodel.FragmentType fragType) {
		return fragType == null ? null : org.jalnero.repository.datamodel.ecoredatamodel.FragmentType
				.get(fragType.getValue());
	}

	public org.jalnero.repository.datamodel.ArtifactReferenceUpdateType wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType eUpdateType) {
		return eUpdateType == null ? null : ArtifactReferenceUpdateType
				.get(eUpdateType.getValue());
	}
	
	public org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType unwrap(
			org.jalnero.repository.datamodel.ArtifactReferenceUpdateType updateType) {
		return updateType == null ? null : org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReferenceUpdateType
				.get(updateType.getValue());
	}

	public org.jalnero.repository.datamodel.ArtifactReference wrap(
			org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference eArtifactReference) {
		return (eArtifactReference == null) ? null
				: new DeftArtifactReferenceImpl(eArtifactReference,
						this.getCms());
	}
	
	public org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference unwrap(
			org.jalnero.repository.datamodel.ArtifactReference artifactReference) {
		// ArtifactReference adapters return their ecore object through getEcoreArtifactReference.
		return (artifactReference == null) ? null
				: ((DeftArtifactReferenceImpl) artifactReference).getEcoreArtifactReference();
	}
	
	/**
	 * The Class argument is never read; it only fixes C for the compiler. The cast to C is erased,
	 * so a wrong C is not caught here but only when the caller uses an element. Input order is
	 * kept, and null elements become null because the Fragment dispatcher returns null for them.
	 */
	@SuppressWarnings("unchecked")
	public <T extends org.jalnero.repository.datamodel.ecoredatamodel.Fragment, C> List<C> convertFragmentList(
			List<T> eList, Class<C> c) {
		List<C> list = new LinkedList<>();
		for (org.jalnero.repository.datamodel.ecoredatamodel.Fragment fra : eList) {
			list.add((C) wrap(fra));
		}
		return list;
	}
	

	/**
	 * Returns a new LinkedList in input order; null entries stay null because wrap(Project) maps
	 * null to null.
	 */
	public List<Project> convertProjectList(
			List<org.jalnero.repository.datamodel.ecoredatamodel.Project> eList) {
		List<Project> list = new LinkedList<>();
		for (org.jalnero.repository.datamodel.ecoredatamodel.Project project : eList) {
			list.add(wrap(project));
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public <T extends org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference, C> List<C> convertArtifactReferenceList(
			List<T> eList, Class<C> c) {
		List<C> list = new LinkedList<>();
		for (org.jalnero.repository.datamodel.ecoredatamodel.ArtifactReference artRef : eList) {
			// The static type of artRef selects the ArtifactReference overload of wrap, not the
			// Fragment dispatcher.
			list.add((C) wrap(artRef));
		}
		return list;
	}

}
