/*
 * Each override here wraps the matching RepositoryFacade call in a try block that catches
 * DeftException and shows it in an error dialog. After an error, methods that return a created
 * object answer null, the remove methods answer false and the void ones simply return, so callers
 * must check for these results. Only createNewProject lets one exception type,
 * DeftProjectAlreadyExistsException, reach the caller. showError builds the text through
 * getMessage and opens the dialog directly on the UI thread, or through syncExec from any other
 * thread.
 */
package org.jalnero;

import org.jalnero.operation.OperationChain;
import org.jalnero.repository.check.DeftError;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.datamodel.Tutorial;
import org.jalnero.repository.exception.DeftErrorException;
import org.jalnero.repository.exception.DeftException;
import org.jalnero.repository.exception.DeftProjectAlreadyExistsException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.integrator.Integrator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * {@link RepositoryFacade} for the GUI: the changes the user starts are
 * passed to the repository, and a {@link DeftException} it throws is shown
 * in an error dialog instead of ending the action. The call then returns
 * null or false. An existing project name is passed on to the caller, which
 * asks for another name.
 */
public class ErrorMessageDisplayingRepositoryFacade extends RepositoryFacade {

	/**
	 * Title of every error dialog opened by showError.
	 */
	private static final String TITLE = "Repository error";

	@Override
	public void createNewProject(String name, String chapterType) {
		try {
			super.createNewProject(name, chapterType);
		} catch (DeftProjectAlreadyExistsException e) {
			// Rethrown unchanged, so no dialog is shown for a duplicate name; it must be
			// unchecked, since the method declares no throws clause.
			throw e;
		} catch (DeftException e) {
			// Other failures end after the dialog, and the method returns normally.
			showError(e);
		}
	}

	@Override
	public Folder createFolder(Project project, FragmentType fragType, String name) {
		try {
			return super.createFolder(project, fragType, name);
		} catch (DeftException e) {
			showError(e);
			// Null tells the caller that no folder was created; the chapter, tutorial, artifact
			// and reference creators below follow the same pattern.
			return null;
		}
	}

	@Override
	public Folder createFolder(Folder parent, String name) {
		try {
			return super.createFolder(parent, name);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public Chapter createChapter(Project project, String name, String chapterType) {
		try {
			return super.createChapter(project, name, chapterType);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public Chapter createChapter(Folder parent, String name, String chapterType) {
		try {
			return super.createChapter(parent, name, chapterType);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public Tutorial createTutorial(Project project, String name) {
		try {
			return super.createTutorial(project, name);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public Tutorial createTutorial(Folder parent, String name) {
		try {
			return super.createTutorial(parent, name);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public Artifact importArtifact(Project project, Folder parent, FragmentSource fragmentSource,
			OriginalFragmentLocation location) {
		try {
			return super.importArtifact(project, parent, fragmentSource, location);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public Artifact importArtifact(Project project, Folder parent, String artifactTypeId,
			FragmentSource fragmentSource, OriginalFragmentLocation originalArtifactUri, String name) {
		try {
			return super.importArtifact(project, parent, artifactTypeId, fragmentSource, originalArtifactUri, name);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public Artifact importArtifact(Project project, Folder parent, String artifactTypeId,
			FragmentSource fragmentSource, OriginalFragmentLocation originalArtifactUri, String name,
			int revision) {
		try {
			return super.importArtifact(project, parent, artifactTypeId, fragmentSource, originalArtifactUri, name,
					revision);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public void updateArtifact(Artifact artifact, int revision) {
		try {
			// A failed update is only reported; nothing is undone here, so the artifact is left in
			// whatever state the repository left it.
			super.updateArtifact(artifact, revision);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public void updateArtifactWith(Artifact artifact, FragmentSource fragmentSource,
			OriginalFragmentLocation originalArtifactUri, int revision) {
		try {
			super.updateArtifactWith(artifact, fragmentSource, originalArtifactUri, revision);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public void moveToFolder(Fragment fragment, Folder target) {
		try {
			super.moveToFolder(fragment, target);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public void rename(Project project, String newName) {
		try {
			super.rename(project, newName);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public void rename(Fragment fragment, String newName) {
		try {
			super.rename(fragment, newName);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public boolean remove(Project project) {
		try {
			return super.remove(project);
		} catch (DeftException e) {
			showError(e);
			// A caught error gives false, and the dialog has already closed by the time the caller
			// sees that value.
			return false;
		}
	}

	@Override
	public boolean remove(Fragment fragment) {
		try {
			return super.remove(fragment);
		} catch (DeftException e) {
			showError(e);
			return false;
		}
	}

	@Override
	public boolean remove(ArtifactReference reference) {
		try {
			return super.remove(reference);
		} catch (DeftException e) {
			showError(e);
			return false;
		}
	}

	@Override
	public void saveChapterContent(Chapter chapter, byte[] content) {
		try {
			// The content bytes are passed on as given; on failure this class keeps no copy of
			// them.
			super.saveChapterContent(chapter, content);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public ArtifactReference createArtifactReference(Chapter chapter, Artifact artifact,
			OperationChain operationChain, Integrator integrator) {
		try {
			return super.createArtifactReference(chapter, artifact, operationChain, integrator);
		} catch (DeftException e) {
			showError(e);
			return null;
		}
	}

	@Override
	public void updateArtifactReference(ArtifactReference reference, OperationChain operationChain,
			Integrator integrator) {
		try {
			super.updateArtifactReference(reference, operationChain, integrator);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public boolean removeArtifactReference(ArtifactReference reference) {
		try {
			return super.removeArtifactReference(reference);
		} catch (DeftException e) {
			showError(e);
			return false;
		}
	}

	@Override
	public void setArtifactReferenceChecked(ArtifactReference ref) {
		try {
			// A failure to set the checked flag is only reported and never retried.
			super.setArtifactReferenceChecked(ref);
		} catch (DeftException e) {
			showError(e);
		}
	}

	@Override
	public void setArtifactReferenceUnchecked(ArtifactReference ref) {
		try {
			super.setArtifactReferenceUnchecked(ref);
		} catch (DeftException e) {
			showError(e);
		}
	}

	private void showError(DeftException e) {
		// The message is computed before the Runnable is built, so the anonymous class captures a
		// final String rather than the exception.
		final String message = getMessage(e);
		// Display.getDefault returns the default display and creates it if none exists yet.
		final Display display = Display.getDefault();
		Runnable dialog = new Runnable() {
			@Override
			public void run() {
				// getActiveShell may be null when no shell of the display has focus; MessageDialog
				// then opens without a parent.
				MessageDialog.openError(display.getActiveShell(), TITLE, message);
			}
		};
		// Display.getCurrent is non-null only on a thread that owns a display, so equality means
		// this is the UI thread and the dialog opens at once; any other thread blocks in syncExec
		// until the user closes the dialog.
		if (Display.getCurrent() == display) {
			dialog.run();
		} else {
			display.syncExec(dialog);
		}
	}

	private String getMessage(DeftException e) {
		// Builds the dialog text from the exception message followed by each DeftError message on
		// its own line; for example, message "Save failed" with errors "A" and "B" gives "Save
		// failed\nA\nB", and with no message it gives "A\nB", because a newline is added only
		// after existing text.
		StringBuilder sb = new StringBuilder();
		if (e.getMessage() != null) {
			sb.append(e.getMessage());
		}
		// getErrors is checked for null before iterating, so a DeftErrorException without an error
		// list contributes only its message.
		if (e instanceof DeftErrorException && ((DeftErrorException) e).getErrors() != null) {
			for (DeftError error : ((DeftErrorException) e).getErrors()) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(error.getErrorMessage());
			}
		}
		// With neither a message nor any error text, the simple class name is shown, so the dialog
		// text is never empty.
		if (sb.length() == 0) {
			sb.append(e.getClass().getSimpleName());
		}
		return sb.toString();
	}
}
