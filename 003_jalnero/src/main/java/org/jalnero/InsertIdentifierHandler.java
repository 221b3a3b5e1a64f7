/*
 * Handles a workbench command that inserts an artifact's identifier representation into the
 * chapter open in the active editor. execute reads the chapter from the active ChapterEditorPart.
 * It then lets the user pick an artifact in a blocking dialog, preselecting the most recently
 * inserted artifact when it belongs to the same project. Next it finds an IdentifierOperationChain
 * and a matching EditorIntegrator through the extension service and hands both to
 * InsertRepresentationAction. A missing chapter or chain prints a message to standard output and
 * ends the command.
 */
package org.jalnero;

import java.util.Iterator;
import java.util.List;

import org.jalnero.actions.InsertRepresentationAction;
import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.gui.dialog.ArtifactSelectionDialog;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.operation.IdentifierOperationChain;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.service.InternalStateService;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class InsertIdentifierHandler extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Chapter chapter = getActiveChapter();
		if (chapter == null) {
			printErrorMessage("No chapter editor opened.");
		} else {
			Project project = chapter.getProject();

			Artifact artifact = getArtifact(project);
			if (artifact != null) {
				OperationChain chain = getIdentifierOperationChain(artifact.getArtifactTypeId(), chapter.getTypeId());

				if (chain == null) {
					printErrorMessage("This artifact does either not contain identifiers or "
							+ "there is no appropriate operation chain/integrator registered.");
				} else {
					IWorkbench wb = PlatformUI.getWorkbench();
					IWorkbenchWindow window = wb.getActiveWorkbenchWindow();

					// The integrator is null when no integrator registered for this chain lists
					// the chapter's type id; it is passed to the action unchanged.
					EditorIntegrator integrator = getIntegrator(chain, chapter.getTypeId());
					InsertRepresentationAction ira = new InsertRepresentationAction(window, chain, integrator);

					ira.insertRepresentation(artifact);
				}
			}
		}

		return null;
	}

	private Chapter getActiveChapter() {
		// get (active) editor part
		IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor();

		// instanceof also rejects a null active editor, so with no editor open or a non-chapter
		// editor focused this method returns null.
		if (activeEditor instanceof ChapterEditorPart) {
			ChapterEditorPart cep = (ChapterEditorPart) activeEditor;

			Chapter chapter = cep.getChapter();
			return chapter;
		}

		return null;
	}

	private Artifact getArtifact(Project project) {
		Artifact recentlyInsertedArtifact = getRecentlyInsertedArtifact();
		Artifact newlySelectedArtifact = null;

		// The previous artifact is offered as the preselection only if it belongs to the current
		// project; otherwise the dialog opens with nothing selected.
		if (isValidArtifact(recentlyInsertedArtifact, project)) {
			newlySelectedArtifact = getArtifactFromDialog(project, recentlyInsertedArtifact);
		} else {
			newlySelectedArtifact = getArtifactFromDialog(project, null);
		}

		return newlySelectedArtifact;
	}

	private boolean isValidArtifact(Artifact artifact, Project project) {
		// Projects are compared with equals; an artifact without a project never counts as valid.
		if (artifact == null || artifact.getProject() == null || !artifact.getProject().equals(project)) {
			return false;
		} else {
			return true;
		}
	}

	private Artifact getRecentlyInsertedArtifact() {
		// get the most recently inserted artifact from the internal state
		// service
		InternalStateService iss = RepositoryFacade.instance().getInternalStateService();
		Artifact artifact = iss.getRecentlyInsertedArtifact();

		return artifact;
	}

	private Artifact getArtifactFromDialog(Project project, Artifact oldSelectedArtifact) {
		// Display.getCurrent() yields a display only on the UI thread, so this method must run
		// there.
		ArtifactSelectionDialog dia = new ArtifactSelectionDialog(Display.getCurrent().getActiveShell(), project);
		dia.setSelectedArtifact(oldSelectedArtifact);
		// Blocking makes open() return only after the dialog closes, so its return code tells OK
		// from cancel.
		dia.setBlockOnOpen(true);

		if (dia.open() == Window.OK) {
			Artifact newArtifact = dia.getSelectedArtifact();
			return newArtifact;
		}

		return null;
	}

	private OperationChain getIdentifierOperationChain(String artifactTypeId, String chapterTypeId) {
		ExtensionServiceExtension ese = RepositoryFacade.instance().getExtensionService();
		List<OperationChain> chains = ese.getCompatibleOperationChainsForEditorIntegration(artifactTypeId,
				chapterTypeId);

		// The first compatible chain that is an IdentifierOperationChain wins, so list order
		// decides when several qualify; null means none qualifies.
		for (OperationChain chain : chains)
			if (chain instanceof IdentifierOperationChain)
				return chain;

		return null;
	}

	private EditorIntegrator getIntegrator(OperationChain chain, String chapterTypeId) {
		ExtensionServiceExtension ese = RepositoryFacade.instance().getExtensionService();
		List<EditorIntegrator> integrators = ese.getEditorIntegratorsForOperationChain(chain.getId());

		// Picks the first integrator whose chapter type ids include the given chapter type; null
		// if none does.
		for (EditorIntegrator integrator : integrators)
			if (integrator.getChapterTypeIds().contains(chapterTypeId))
				return integrator;

		return null;
	}

	private void printErrorMessage(String message) {
		// Messages go to standard output only; the user sees no dialog.
		System.out.println(message);
	}
}
