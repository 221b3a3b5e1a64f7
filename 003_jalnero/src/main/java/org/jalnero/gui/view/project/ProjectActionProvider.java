/*
 * Supplies the project navigator's actions: a fixed set of window-bound actions created in init,
 * plus context-menu entries built each time the menu is filled. init must run first, since it sets
 * the window and fills the id-keyed action map that fillActionBars and fillContextMenu read. The
 * context menu is laid out as named groups, then filled from that map, from newly built actions,
 * and from Insert and Export entries. Each of those two entries is disabled, a single action or a
 * drop-down, depending on the selection, the active chapter editor and how many integrators or
 * exporters the extension service reports.
 */
package org.jalnero.gui.view.project;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalnero.ExtensionServiceExtension;
import org.jalnero.IDeftActionConstants;
import org.jalnero.RepositoryFacade;
import org.jalnero.actions.CreateScreenshotAction;
import org.jalnero.actions.DeftActionFactory;
import org.jalnero.actions.ExportAction;
import org.jalnero.actions.ForceRepresentationsUpdateAction;
import org.jalnero.actions.InsertRepresentationAction;
import org.jalnero.actions.SetArtifactReferenceCheckedAction;
import org.jalnero.actions.TestAction;
import org.jalnero.actions.UpdateArtifactAction;
import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.exporter.Exporter;
import org.jalnero.gui.EditorHelper;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * This class provides the actions defined by the extension point
 * org.eclipse.ui.navigator.navigatorContent.
 * 
 */
public class ProjectActionProvider extends CommonActionProvider implements
		IDeftActionConstants
{
	/**
	 * Keyed by action id; registering a second action with the same id replaces the first, and
	 * only actions held here are disposed in dispose.
	 */
	private Map<String, ActionFactory.IWorkbenchAction> actions = new HashMap<String, ActionFactory.IWorkbenchAction>();

	/**
	 * Stays null when the view site is not a workbench site, and in that case init registers
	 * nothing.
	 */
	private IWorkbenchWindow window;
	
	/**
	 * Obtained once at construction; used to count editor integrators for Insert and to look up
	 * exporters for Export.
	 */
	private ExtensionServiceExtension extService;
	
	private SelectionHelper selection;
	private EditorHelper editorHelper;

	public ProjectActionProvider()
	{
		this.extService = RepositoryFacade.instance().getExtensionService();
	}
	
	/**
	 * @return The window the project view is displayed in.
	 */
	protected IWorkbenchWindow getWindow()
	{
		return window;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator
	 * .ICommonActionExtensionSite)
	 */
	public void init(ICommonActionExtensionSite aSite)
	{
		ICommonViewerSite viewSite = aSite.getViewSite();

		// Only a workbench site provides a window; without one the map stays empty and later
		// lookups by id return null.
		if (viewSite instanceof ICommonViewerWorkbenchSite)
		{
			ICommonViewerWorkbenchSite workbenchSite = (ICommonViewerWorkbenchSite) viewSite;
			window = workbenchSite.getWorkbenchWindow();

			// Each create call builds a new action bound to this window; registering it by id lets
			// the menu code fetch the same instance later.
			registerAction(DeftActionFactory.OPEN.create(window));
			registerAction(DeftActionFactory.GOTO.create(window));

			// Drop-down menus for New and Import.
			registerAction(DeftActionFactory.NEW_DROP_DOWN.create(window));
			registerAction(DeftActionFactory.IMPORT_DROP_DOWN.create(window));

			registerAction(DeftActionFactory.DELETE.create(window));
			registerAction(DeftActionFactory.RENAME.create(window));

			registerAction(DeftActionFactory.SET_PERSPECTIVE.create(window));

			// Drop-down menu for Update
			registerAction(DeftActionFactory.UPDATE_WITH_DROP_DOWN.create(window));
		}
	}

	/**
	 * Registers an action with this group.
	 * 
	 * @param action
	 *            the action
	 */
	private void registerAction(ActionFactory.IWorkbenchAction action)
	{
		String id = action.getId();
		// An action without an id could never be fetched from the map, so registration asserts
		// that one is present.
		Assert.isNotNull(id, "Action must not have null id");
		actions.put(id, action);
	}

	/**
	 * Returns the action registered with the given id.
	 * 
	 * @param id
	 *            the action id
	 * @return the action, or <code>null</code> if none
	 */
	protected IAction getAction(String id)
	{
		return (IAction) actions.get(id);
	}

	public void dispose()
	{
		// Only registered actions are disposed; actions built inside fillContextMenu are not
		// tracked here.
		for (ActionFactory.IWorkbenchAction action : actions.values())
		{
			action.dispose();
		}
		super.dispose();
	}
	
	
	/**
	 * Created on first use with the current window, so calling it before init binds the helper to
	 * a null window for the provider's lifetime.
	 */
	private SelectionHelper getSelectionHelper()
	{
		if(selection == null)
		{
			this.selection = new SelectionHelper(window);
		}
		return this.selection;
	}
	
	/**
	 * Same lazy pattern as getSelectionHelper: the helper keeps whatever window was set when it
	 * was first requested.
	 */
	private EditorHelper getEditorHelper()
	{
		if(editorHelper == null)
		{
			this.editorHelper = new EditorHelper(window);
		}
		return editorHelper;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.navigator.CommonActionProvider#fillActionBars(org.eclipse
	 * .ui.IActionBars)
	 */
	public void fillActionBars(IActionBars actionBars)
	{
		// If the OPEN action is enabled, use it if the user double-clicks on an
		// item.
		IAction openAction = getAction(DeftActionFactory.OPEN.getId());
		// The Open action becomes the handler for the navigator's open command only when it is
		// enabled; otherwise no handler is set here.
		if (openAction.isEnabled())
		{
			actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN,
					openAction);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.navigator.CommonActionProvider#fillContextMenu(org.eclipse
	 * .jface.action.IMenuManager)
	 */
	public void fillContextMenu(IMenuManager menu)
	{
		// Groups are declared before any item is added because appendToGroup places items under a
		// named marker; this order fixes the menu order: new, open, edit, view, an unnamed
		// separator, export, additions.
		menu.add(new Separator("group.new"));
		menu.add(new Separator("group.open"));
		menu.add(new Separator("group.edit"));
		menu.add(new Separator("group.view"));
		menu.add(new Separator());
		// A GroupMarker is not drawn as a line, so export entries follow the preceding unnamed
		// separator directly.
		menu.add(new GroupMarker("group.export"));
		menu.add(new Separator("additions"));

		// Fill in each group
		menu.appendToGroup("group.new", getAction(DeftActionFactory.NEW_DROP_DOWN
				.getId()));
		menu.appendToGroup("group.new", getAction(DeftActionFactory.IMPORT_DROP_DOWN
				.getId()));

		menu.appendToGroup("group.open", getAction(DeftActionFactory.OPEN.getId()));
		
		// The Insert entry goes into group.open after Open; the group, not the order of calls,
		// decides where it appears among the groups.
		addInsertMenuIfApplicable(menu);

		menu.appendToGroup("group.edit", getAction(DeftActionFactory.DELETE.getId()));
		menu.appendToGroup("group.edit", getAction(DeftActionFactory.RENAME.getId()));
		// These actions are built anew each time the menu is filled instead of being taken from
		// the map, so dispose does not reach them.
		menu.appendToGroup("group.edit", new ForceRepresentationsUpdateAction(
				getWindow()));
		menu.appendToGroup("group.edit",
				new CreateScreenshotAction(getWindow()));
		menu.appendToGroup("group.edit", new TestAction(getWindow()));
		menu.appendToGroup("group.edit", new UpdateArtifactAction(getWindow()));
		menu.appendToGroup("group.edit", getAction(DeftActionFactory.UPDATE_WITH_DROP_DOWN
				.getId()));
		menu.appendToGroup("group.edit", new SetArtifactReferenceCheckedAction(getWindow()));
		menu.appendToGroup("group.view", getAction(DeftActionFactory.SET_PERSPECTIVE
				.getId()));

		// The Export entry goes into group.export, the marker declared above.
		addExportMenuIfApplicable(menu);
	}
	
	
	
	private boolean isSingleArtifactNodeSelected()
	{
		boolean singleArtifactNodeSelected = getSelectionHelper().isOnlySingleArtifactNodeSelected();
		return singleArtifactNodeSelected;
	}
	
	private void addInsertMenuIfApplicable(IMenuManager menu)
	{
		// Only add entries for artifact nodes.
		if(isSingleArtifactNodeSelected() && isChapterEditorActive())
		{
			
			String artifactTypeId = getSelectionHelper().getSelectedArtifact().getArtifactTypeId();
			String chapterTypeId = getEditorHelper().getChapterOfActiveEditor().getTypeId();
			// The count picks the entry's form; for example, two compatible chains with one
			// matching integrator each give 2, which leads to the drop-down.
			int insertCount = getNumberOfInsertableRepresentations(artifactTypeId, chapterTypeId);
			
			switch(insertCount)
			{
				// No insertable representation found for the selected artifact. A disabled menu is created.
				case 0:
					addDisabledInsertMenu(menu);
					break;
					
					
				// Only one insertable representation found for the selected artifact.
				case 1:
					addSimpleInsertMenuForArtifactNode(menu);
					break;
				
				// More than one insertable representation was found for the selected artifact.
				default:
					addInsertDropdownMenuForArtifactNode(menu);
					break;	
			}
		}
		else
		{
			addDisabledInsertMenu(menu);
		}
		
	}
	
	
	private boolean isChapterEditorActive()
	{
		ChapterEditorPart chapterEditor = getEditorHelper().getActiveChapterEditor();
		if(chapterEditor != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Counts chain and integrator pairs, not chains: every integrator of a compatible chain that
	 * lists the chapter type adds one, so one chain with two matching integrators also gives 2.
	 */
	private int getNumberOfInsertableRepresentations(String artifactTypeId, String chapterTypeId)
	{
		int count = 0;
		List<OperationChain> chains = extService.getCompatibleOperationChainsForEditorIntegration(artifactTypeId, chapterTypeId);
		for(OperationChain chain: chains)
		{
			List<EditorIntegrator> integrators = extService.getEditorIntegratorsForOperationChain(chain.getId());
			for(EditorIntegrator integrator: integrators)
			{
				if(integrator.getChapterTypeIds().contains(chapterTypeId))
					count++;
			}
		}
		
		return count;
	}
	
	private void addDisabledInsertMenu(IMenuManager menu)
	{
		// Built with no chain or integrator and disabled, so it is shown but cannot run.
		IAction insertAction = new InsertRepresentationAction(this.window, "Insert", null, null);
		insertAction.setEnabled(false);
		menu.appendToGroup("group.open", insertAction);
	}
	
	private void addSimpleInsertMenuForArtifactNode(IMenuManager menu)
	{
		// Derives the same two type ids that addInsertMenuIfApplicable computed; it is only
		// reached when exactly one pair matched.
		String artifactTypeId = getSelectionHelper().getSelectedArtifact().getArtifactTypeId();
		String chapterTypeId = getEditorHelper().getChapterOfActiveEditor().getTypeId();
		
		IAction insertAction = createInsertActionForArtifact(artifactTypeId, chapterTypeId);
		menu.appendToGroup("group.open", insertAction);
	}
	
	private IAction createInsertActionForArtifact(String artifactTypeId, String chapterTypeId)
	{
		List<OperationChain> chains = extService.getCompatibleOperationChainsForEditorIntegration(artifactTypeId, chapterTypeId);		
		// This default chain is only kept if no integrator matches; the count of 1 that leads here
		// means there is at least one chain.
		OperationChain chain = chains.get(0);
		EditorIntegrator integrator = null;   
		for(OperationChain c: chains)
		{
			for(EditorIntegrator ei: extService.getEditorIntegratorsForOperationChain(c.getId()))
			{
				// The integrator == null test keeps the first match in list order, so chain and
				// integrator always come from the same pair.
				if(integrator == null && ei.getChapterTypeIds().contains(chapterTypeId))
				{
					chain = c;
					integrator = ei;
				}
			}
		}		
		
		InsertRepresentationAction insertAction = new InsertRepresentationAction(this.window, "Insert", chain, integrator);
		return insertAction;
	}
	
	private void addInsertDropdownMenuForArtifactNode(IMenuManager menu)
	{	
		// Created for the window on every menu fill and not registered, so dispose does not reach
		// it.
		menu.appendToGroup("group.open", DeftActionFactory.INSERT_DROP_DOWN.create(window));
	}
	
	
	private void addExportMenuIfApplicable(IMenuManager menu)
	{
		// The lazy getter must run here: addSimpleExportMenuForChapterNode reads the selection
		// field directly and relies on it already being set.
		SelectionHelper selection = getSelectionHelper();
		
		// Only add entries for chapter nodes.
		if (selection.isOnlySingleChapterNodeSelected())
		{
			Chapter chapter = selection.getSelectedChapter();
			String chapterTypeId = chapter.getTypeId();
			
			
			// The number of exporters registered for the chapter type decides whether Export is
			// disabled, a single action or a drop-down.
			List<String> exporterIds = extService.getExporterIds(chapterTypeId);
			int exportCount = exporterIds.size();
			switch(exportCount)
			{
				// No exporter found for the selected chapter. A disabled menu is created.
				case 0:
					addDisabledExportMenu(menu);
					break;
					
				// Only one exporter found for the selected chapter.
				case 1:
					addSimpleExportMenuForChapterNode(menu);
					break;
				
				// More than one exporter was found for the selected chapter.
				default:
					addExportDropdownMenuForChapterNode(menu);
					break;
			}
		}	
		else
		{
			addDisabledExportMenu(menu);			
		}

	}
	
	private void addDisabledExportMenu(IMenuManager menu)
	{
		// Built with no exporter or wizard pages and disabled, so Export is shown but cannot run.
		IAction exportAction = new ExportAction(this.getWindow(),
				"Export", null, null);
		exportAction.setEnabled(false);
		menu.appendToGroup("group.export", exportAction);
	}
	
	private void addSimpleExportMenuForChapterNode(IMenuManager menu)
	{
		// Reads the field, not the getter; it is non-null only because addExportMenuIfApplicable
		// called getSelectionHelper first.
		Chapter chapter = selection.getSelectedChapter();
		String chapterTypeId = chapter.getTypeId();	
				
		// The list has exactly one id on this path, so the first entry is the only exporter.
		String exporterId = extService.getExporterIds(chapterTypeId).get(0);
		Exporter exporter = extService.getExporter(exporterId);
		List<WizardPage> pages = extService.getWizardPages(exporterId);
		
		IAction exportAction = new ExportAction(this.getWindow(),
				"Export", exporter, pages);
		menu.appendToGroup("group.export", exportAction);
	}
	
	private void addExportDropdownMenuForChapterNode(IMenuManager menu)
	{	
		// Created on every menu fill and not registered, so it is not disposed with the mapped
		// actions.
		menu.appendToGroup("group.export", DeftActionFactory.EXPORT_DROP_DOWN.create(getWindow()));
	}
	
}
