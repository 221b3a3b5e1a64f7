/*
 * Imports artifacts from a fragment source, chosen through its FragmentSourceGui, into a project,
 * either at the artifact category or into an artifact folder. Enablement needs exactly one
 * selected project view node that is either an ARTIFACT category or a folder affiliated with
 * ARTIFACT, and run picks the target by the same checks. The private importArtifacts asks the GUI
 * for locations, resolves each location's artifact type through a UIArtifactTypeResolver, and
 * imports it with the project's next revision number.
 */
package org.jalnero.actions;

import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.fragmentsourcegui.FragmentSourceGui;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.gui.UIArtifactTypeResolver;
import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.exception.DeftArtifactTypeNotFoundException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.repositorymanager.data.ArtifactTypeResolver;
import org.jalnero.repository.service.ExtensionService;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Import artifact fragments of a certain type into a category or into a folder.
 * 
 *
 */
public class ImportArtifactAction extends AbstractDeftAction {

	private FragmentSourceGui fragmentSourceGui;

	public ImportArtifactAction(IWorkbenchWindow window, FragmentSourceGui fragmentSourceGui) {
		super(window);
		this.fragmentSourceGui = fragmentSourceGui;
		// The menu text is the fragment source GUI's name, so each source gets its own entry.
		setText(fragmentSourceGui.getName());
	}

	@Override
	protected void setEnabledState() {
		SelectionHelper selection = getSelectionHelper();
		if (selection.isExactlyOneProjectViewNodeSelected()) {
			boolean isValidTarget = isValidTarget();
			setEnabled(isValidTarget);
		} else {
			setEnabled(false);
		}
	}

	private boolean isValidTarget() {
		// A category or folder of any other fragment type, such as a chapter category, leaves the
		// action disabled.
		boolean isValidTarget = isOnlySingleArtifactCategoryNodeSelected() || isOnlySingleArtifactFolderNodeSelected();
		return isValidTarget;
	}

	@Override
	public void run() {
		// Get selection
		SelectionHelper selection = getSelectionHelper();

		// Determine target and start import
		if (isOnlySingleArtifactCategoryNodeSelected()) {
			Project project = getProjectOfSelectedCategoryNode();
			importArtifacts(project);
		} else if (isOnlySingleArtifactFolderNodeSelected()) {
			Folder artifactFolder = selection.getSelectedFolder();
			importArtifacts(artifactFolder);
		}
	}
	
	private boolean isOnlySingleArtifactCategoryNodeSelected() {
		SelectionHelper selection = getSelectionHelper();
		if (selection.isOnlySingleCategoryNodeSelected()) {
			// The cast relies on the single-category check just made; only categories of type
			// ARTIFACT count.
			CategoryNode cat = (CategoryNode) selection.getFirstSelectedProjectViewNode();
			boolean isArtifactCategory = cat.getType() == FragmentType.ARTIFACT;
			return isArtifactCategory;
		} else {
			return false;
		}
	}

	private Project getProjectOfSelectedCategoryNode() {
		SelectionHelper selection = getSelectionHelper();
		CategoryNode cat = (CategoryNode) selection.getFirstSelectedProjectViewNode();
		// The project comes from the category's parent project node.
		Project project = cat.getParent().getProject();
		return project;
	}

	private boolean isOnlySingleArtifactFolderNodeSelected() {
		SelectionHelper selection = getSelectionHelper();
		if (selection.isOnlySingleFolderNodeSelected()) {
			Folder folder = selection.getSelectedFolder();
			// A folder counts only when its fragment type affiliation is ARTIFACT.
			boolean isArtifactFolder = folder.getFragmentTypeAffiliation() == FragmentType.ARTIFACT;
			return isArtifactFolder;
		} else {
			return false;
		}
	}

	/**
	 * Imports the artefacts and adds them to the project.
	 * 
	 * @param project The project in which the artefacts will be put.
	 */
	public void importArtifacts(Project project) {
		// Passes a null folder to the shared import, which forwards it to importArtifact
		// unchanged.
		importArtifacts(project, null);
	}

	/**
	 * Imports the artefacts and adds them to the folder.
	 * 
	 * @param folder The folder in which the artefacts will be put.
	 */
	public void importArtifacts(Folder folder) {
		// The folder's own project is used, so the project and the folder passed on always belong
		// together.
		Project project = folder.getProject();
		importArtifacts(project, folder);
	}

	private void importArtifacts(Project project, Folder folder) {
		// Collect all locations from the importer UI
		List<OriginalFragmentLocation> userSelectedLocations = fragmentSourceGui.getLocationsForImport();

		FragmentSource fragmentSource = fragmentSourceGui.getFragmentSource();

		// Resolve the artifact type of each selected location via the UI
		ExtensionService es = RepositoryFacade.instance().getExtensionService();
		// A new resolver is built for each import from the current window and the repository's
		// extension service.
		ArtifactTypeResolver resolver = new UIArtifactTypeResolver(getWindow(), es);

		try {
			for (OriginalFragmentLocation location : userSelectedLocations) {
				ArtifactType type = resolver.getArtifactType(fragmentSource, location);
				String name = location.getName();
				// The latest revision is read again for each location. For example, with latest
				// revision 4 the import asks for revision 5, and a later location gets 6 only if
				// importArtifact has raised the project's latest revision.
				int latestRevision = project.getLatestRevision();
				int newRevision = latestRevision + 1;
				RepositoryFacade.instance().importArtifact(project, folder, type.getTypeId(), fragmentSource, location, name, newRevision);
			}
		} catch (DeftArtifactTypeNotFoundException e) {
			System.out.println(e.getMessage());
		}
	}
}
