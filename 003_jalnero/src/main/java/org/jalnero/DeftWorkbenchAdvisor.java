package org.jalnero;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jalnero.gui.dialog.SelectRepositoryDialog;
import org.jalnero.repository.repositorymanager.OptionsService;
import org.jalnero.util.ImageHelper;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class DeftWorkbenchAdvisor extends WorkbenchAdvisor {
    
	private Map<String, String> arguments;
	
	public DeftWorkbenchAdvisor(Map<String, String> arguments) {
		this.arguments = new HashMap<String, String>();
		if (arguments != null)
			this.arguments = arguments;
	}
	
	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		return new DeftWorkbenchWindowAdvisor(configurer);
	}
	
	@Override
	public String getInitialWindowPerspectiveId() {
		return "org.jalnero.DeftPerspective";
	}
	
	@Override
	public boolean openWindows() {
		initRepository();
		// Without a repository the workbench does not start and the application ends.
		return isValidRepositoryPathSet() && super.openWindows();
	}
	
	/**
	 * Check whether the repository is set. If not, show dialog to select repository path.
	 * Save repository path in a preferences file (i.e. between runs of Deft).
	 */
	public void initRepository() {
		trySetRepositoryPathFromArguments();
		
		if (!isValidRepositoryPathSet()) {
			askForRepositoryAndSave();
		}
		
		if (!isValidRepositoryPathSet()) {
			//No repository selected. Quit the application.
			return;
		}
		
		IPreferenceStore store = DeftPlugin.getInstance().getPreferenceStore();
		String path = store.getString("repositoryPath");
		setRepositoryPath(new Path(path));
	}
	
	/**
	 * Tries to set the repository path from the arguments specified on the commandline.
	 * This method will have no effect when:
	 * <ul>
	 * 		<li>the argument -repositoryPath has not been specified</li>
	 * 		<li>the value of -repositoryPath does not exists or is not a directory</li>
	 * </ul>
	 * The repository path will be set when the -repositoryPath argument has been specified and
	 * a valid path is given.
	 */
	private void trySetRepositoryPathFromArguments() {
		if (hasValidRepositoryPathArgumentBeenSpecified()) {
			String sPath = getArgumentValueFromArgumentsMap("repositoryPath");
			IPath path = new Path(sPath);
			setRepositoryPath(path);
		}
	}
	
	/**
	 * Checks whether the argument repositoryPath has been specified and points to an existing
	 * directory.
	 * @return <code>true</code> iff repositoryPath has been specified and points to an existing
	 * directory.
	 */
	private boolean hasValidRepositoryPathArgumentBeenSpecified() {
		String path = getArgumentValueFromArgumentsMap("repositoryPath");
		return isExistingDirectory(path);
	}
	
	private boolean isExistingDirectory(String pathString) {
		if (pathString != null && !pathString.equals("")) { //$NON-NLS-1$
			IPath path = new Path(pathString);
			return isExistingDirectory(path);
		} else
			return false;
	}
	
	private boolean isExistingDirectory(IPath path) {
		File dir = path.toFile();
		boolean exists = dir.exists();
		boolean isDir = dir.isDirectory();
		if (exists && isDir)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the value for an argument from the arguments map. The argName argument
	 * should not start with a hyphen.
	 * @param argName name of the argument without the hyphen.
	 * @return String with the value for the argument. <code>null</code> when there is no
	 * value for the specified argument.
	 */
	private String getArgumentValueFromArgumentsMap(String argName) {
		
		String res = arguments.get(argName);
		if (res == null)
			// search for the argument in lowercase (repositorypath instead of repositoryPath)
			res = arguments.get(argName.toLowerCase());
		if (res == null)
			res = arguments.get("-" + argName); //$NON-NLS-1$
		if (res == null)
			// search for the argument in lowercase (-repositorypath instead of -repositoryPath)
			res = arguments.get("-" + argName.toLowerCase()); //$NON-NLS-1$
		return res;
		
	}
	
	/**
	 * Sets the repository path.
	 * This method does the following:
	 * <ol>
	 * 		<li>Sets the repository path in the store of the deft plugin, so it will be used in
	 * 			subsequent runs</li>
	 * 		<li>Sets the repository path in the repository options.</li>
	 * </ol>
	 * @param path the path to use as repository.
	 */
	private void setRepositoryPath(IPath path) {
		IPreferenceStore store = DeftPlugin.getInstance().getPreferenceStore();
		store.setValue("repositoryPath", path.toOSString());
		
		OptionsService options = RepositoryFacade.instance().getRepositoryOptions();
		options.setRepositoryLocation(path.toOSString());
	}
	
	/**
	 * Checks whether there has been set a repository path, which points to a directory
	 * that actually exists.
	 * @return true if the valid repository path has been set, false otherwise.
	 */
	private boolean isValidRepositoryPathSet() {
		IPreferenceStore store = DeftPlugin.getInstance().getPreferenceStore();
		
		String path = store.getString("repositoryPath");
		boolean isValidDir = isExistingDirectory(path);
		
		return isValidDir;
	}
	
	/**
	 * Shows the dialog to ask for a repository path. Sets the the repository path
	 * so it is used in the current run, and
	 * stores it so it will be used in subsequent runs of Deft.
	 */
	private void askForRepositoryAndSave() {
		SelectRepositoryDialog dia = createSelectRepositoryDialog();
		Shell parentShell = (Shell) dia.getShell().getParent();
		
		try {
			if (hasValidDirectoryBeenSelected(dia)) {
				IPath dir = dia.getDirectory();
				setRepositoryPath(dir);
			}
		} finally {
			parentShell.dispose();
		}
	}
	
	/**
	 * Creates and prepares the SelectRepositoryDialog for use. This method
	 * will not display the dialog.
	 * @return the prepared SelectRepositoryDialog.
	 */
	private SelectRepositoryDialog createSelectRepositoryDialog() {
		Shell shell = new Shell(Display.getCurrent());
		String title = "Select repository location"; //$NON-NLS-1$
		String message = "Please enter the location for the repository. The " + //$NON-NLS-1$
				"repository is a folder where all your user created content will " + //$NON-NLS-1$
				"be stored."; //$NON-NLS-1$
		SelectRepositoryDialog dia = new SelectRepositoryDialog(shell);
        dia.create();
        dia.setTitle(title);
        dia.setMessage(message);
        dia.setHelpAvailable(false);
        dia.setBlockOnOpen(true);
        
        return dia;
	}
	
	/**
	 * Shows the specified SelectRepositoryDialog to the user and checks whether
	 * the user confirmed the dialog and specified a valid directory.
	 * @param dia the SelectRepositoryDialog.
	 * @return true if the dialog has been confirmed with an existing directory
	 * entered.
	 */
	private boolean hasValidDirectoryBeenSelected(SelectRepositoryDialog dia) {
		int buttonPressed = dia.open();
		if (buttonPressed == Window.OK) {
			IPath selectedDir = dia.getDirectory();
			if (isExistingDirectory(selectedDir))
				return true;
		}
		return false;
	}
	

	
	@Override
	public void initialize(IWorkbenchConfigurer configurer) {
		configurer.setSaveAndRestore(true);
		overrideStandardIcons(configurer);
	}
	
	/**
	 * Overrides the standard eclipse icons for actions with our own icons.
	 * @param configurer reference to the IWorkbenchConfigurer.
	 */
	private void overrideStandardIcons(IWorkbenchConfigurer configurer) {
		// Copy action
		overrideIcon(configurer, ISharedImages.IMG_TOOL_COPY, "enabled/edit-copy.png"); //$NON-NLS-1$
		overrideIcon(configurer, ISharedImages.IMG_TOOL_COPY_DISABLED, "disabled/edit-copy.png"); //$NON-NLS-1$
		
		// Paste action
		overrideIcon(configurer, ISharedImages.IMG_TOOL_PASTE, "enabled/edit-paste.png"); //$NON-NLS-1$
		overrideIcon(configurer, ISharedImages.IMG_TOOL_PASTE_DISABLED, "disabled/edit-paste.png"); //$NON-NLS-1$
		
		// Cut action
		overrideIcon(configurer, ISharedImages.IMG_TOOL_CUT, "enabled/edit-cut.png"); //$NON-NLS-1$
		overrideIcon(configurer, ISharedImages.IMG_TOOL_CUT_DISABLED, "disabled/edit-cut.png"); //$NON-NLS-1$
		
		// Undo action
		overrideIcon(configurer, ISharedImages.IMG_TOOL_UNDO, "enabled/edit-undo.png"); //$NON-NLS-1$
		overrideIcon(configurer, ISharedImages.IMG_TOOL_UNDO_DISABLED, "disabled/edit-undo.png"); //$NON-NLS-1$
		
		// Redo action
		overrideIcon(configurer, ISharedImages.IMG_TOOL_REDO, "enabled/edit-redo.png"); //$NON-NLS-1$
		overrideIcon(configurer, ISharedImages.IMG_TOOL_REDO_DISABLED, "disabled/edit-redo.png"); //$NON-NLS-1$
	}
	
	/**
	 * Overrides the specified default icon with an icon from the standard Deft
	 * icon set.
	 * @param configurer reference to the IWorkbenchConfigurer.
	 * @param iconId the ID of the default icon.
	 * @param newIconPath the path within the standard Deft icon set.
	 */
	private void overrideIcon(IWorkbenchConfigurer configurer, String iconId, String newIconPath) {
		ImageDescriptor desc = ImageHelper.getDeftIconDescriptor(newIconPath);
		configurer.declareImage(iconId, desc, false);
	}
	
	@Override
	public void postStartup() {
	    IWorkbenchWindow window = getWorkbenchConfigurer().getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		EditorPartListener editorPartListener = new EditorPartListener();
		addArtifactIntegrationPartListener(page, editorPartListener);
		integrateArtifactsForOpenEditors(page, editorPartListener);
	}
	
	/**
	 * Adds the specified part listener to the active IWorkbenchPage.
	 * @param page the active IWorkbenchPage.
	 */
	private void addArtifactIntegrationPartListener(IWorkbenchPage page, EditorPartListener editorPartListener) {
		page.addPartListener(editorPartListener);
	}
	
	/**
	 * Checks whether the editors open in this page needs to be integrated as artifact editors.
	 * <p>
	 * This method iterates through all open editors in this page and feeds them
	 * to Deft.
	 * @param page the active IWorkbenchPage.
	 */
	private void integrateArtifactsForOpenEditors(IWorkbenchPage page, EditorPartListener editorPartListener) {
		// Iterate through the opened items and check whether they need to be integrated
		IEditorReference[] editorReferences = page.getEditorReferences();
		for (IEditorReference ref : editorReferences) {
			IEditorPart editor = ref.getEditor(false);
			editorPartListener.partOpened(editor);
		}
		
	}
	
}
