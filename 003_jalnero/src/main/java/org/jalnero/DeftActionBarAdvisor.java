/*
 * Builds the workbench window's menu bar and cool bar from actions created once per window.
 * makeActions creates the standard workbench actions and the application's own ones and registers
 * each. The base class calls it before fillMenuBar and fillCoolBar, which then fetch those actions
 * by id through getAction. Each menu or tool bar first lays out its named separators and group
 * markers, then appends items into them by group id, so the order of the separators fixes the
 * order in which items appear.
 */
package org.jalnero;

import org.jalnero.actions.DeftActionFactory;
import org.jalnero.actions.contributionitem.DeftContributionItemFactory;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * The advisor for the action bar.
 */
public final class DeftActionBarAdvisor extends ActionBarAdvisor implements IDeftActionConstants {
	
	/**
	 * The configurer is handed on to the base class, which exposes it through
	 * getActionBarConfigurer; createFileMenu uses it to reach the window.
	 */
	public DeftActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.application.ActionBarAdvisor#makeActions(org.eclipse.ui.IWorkbenchWindow)
	 */
	@Override
	protected void makeActions(IWorkbenchWindow window) {
		// Registering lets the base class keep each action by id for getAction and dispose it with
		// the window; any action a fill method looks up must be registered here first.
		register(ActionFactory.SAVE.create(window));
		register(ActionFactory.ABOUT.create(window));
		register(ActionFactory.INTRO.create(window));
		register(ActionFactory.SAVE_ALL.create(window));
		register(ActionFactory.UNDO.create(window));
		register(ActionFactory.REDO.create(window));
		register(ActionFactory.CUT.create(window));
		register(ActionFactory.COPY.create(window));
		register(ActionFactory.PASTE.create(window));
		register(ActionFactory.SELECT_ALL.create(window));
		register(ActionFactory.FIND.create(window));
		register(ActionFactory.CLOSE.create(window));
		register(ActionFactory.CLOSE_ALL.create(window));
		register(ActionFactory.CLOSE_ALL_SAVED.create(window));
		register(ActionFactory.QUIT.create(window));
		register(ActionFactory.PREFERENCES.create(window));
		register(ActionFactory.HELP_CONTENTS.create(window));
		register(ActionFactory.HELP_SEARCH.create(window));
		
		// Actions from DeftActionFactory follow the same create-and-register pattern, so their
		// getId values are what the menus and cool bar use to find them.
		register(DeftActionFactory.IMPORT_DROP_DOWN.create(window));
		register(DeftActionFactory.DELETE.create(window));
		register(DeftActionFactory.RENAME.create(window));
		
		register(DeftActionFactory.NEW_DROP_DOWN.create(window));
		register(DeftActionFactory.SWITCH_REPOSITORY.create(window));
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.application.ActionBarAdvisor#fillCoolBar(org.eclipse.jface.action.ICoolBarManager)
	 */
	@Override
	protected void fillCoolBar(ICoolBarManager cbManager) {
		// These three group markers fix the slots of the cool bar; MB_ADDITIONS sits between the
		// file and editor groups, so contributions added under that id land in the middle.
		cbManager.add(new GroupMarker("group.file"));
		cbManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		cbManager.add(new GroupMarker("group.editor"));
		
		// The tool bar takes the cool bar's style so its items match it; its five separators
		// define groups, though only group.new receives an item here.
		IToolBarManager fileToolBar = new ToolBarManager(cbManager.getStyle()); 
		fileToolBar.add(new Separator("group.new"));
		fileToolBar.add(new Separator("group.open"));
		fileToolBar.add(new Separator("group.save"));
		fileToolBar.add(new Separator("group.edit"));
		fileToolBar.add(new Separator("group.export"));
		
		IAction newDropDownAction = getAction(DeftActionFactory.NEW_DROP_DOWN.getId());
		fileToolBar.appendToGroup("group.new", newDropDownAction);
		
		// Wrapping the tool bar in a ToolBarContributionItem is what lets the cool bar host it,
		// placed in the group.file slot.
		cbManager.appendToGroup("group.file", new ToolBarContributionItem(fileToolBar));
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.application.ActionBarAdvisor#fillMenuBar(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	protected void fillMenuBar(IMenuManager menubar) {
		//Creates the File Menu
		menubar.add(createFileMenu());
		//Creates the Edit menu
		menubar.add(createEditMenu());
		// The additions marker between Edit and Help gives extensions a place to insert their own
		// menus before Help.
		menubar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menubar.add(createHelpMenu());
	}
	
	/*
	 *  Creates the File Menu.
	 *  Elements in the FileMenu: 
	 *  New, Import, Close, Close All, Save, Save All, Switch Repository,
	 *  View, recently opened editors, Quit.
	 */
	private MenuManager createFileMenu() {
		// The ampersand marks F as the mnemonic, and M_FILE is the id under which other
		// contributions can find this menu.
		MenuManager menu = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);
		menu.add(new Separator("group.new"));
		menu.add(new Separator("group.close"));
		menu.add(new Separator("group.save"));
		menu.add(new Separator("group.edit"));
		menu.add(new Separator("group.switch"));
		menu.add(new Separator("group.view"));
		
		// group.reopen is a GroupMarker rather than a Separator, so no line is drawn between the
		// view entry and the list of recently opened editors.
		menu.add(new GroupMarker("group.reopen"));
		menu.add(new Separator("group.quit"));
		
		// The window is needed only for the contribution items built by factories below, which are
		// created here rather than registered in makeActions.
		IWorkbenchWindow window = getActionBarConfigurer().getWindowConfigurer().getWindow();
		
		IAction newDropDownAction = getAction(DeftActionFactory.NEW_DROP_DOWN.getId());
		// appendToGroup needs a separator or marker with the same id already in the menu, so these
		// calls must come after the add calls above; within a group items keep the order of the
		// append calls, putting New before Import.
		menu.appendToGroup("group.new", newDropDownAction);
		
		IAction importDropDownAction = getAction(DeftActionFactory.IMPORT_DROP_DOWN.getId());
		menu.appendToGroup("group.new", importDropDownAction);
		
		IAction closeAction = getAction(ActionFactory.CLOSE.getId());
		menu.appendToGroup("group.close", closeAction);
		IAction closeAllAction = getAction(ActionFactory.CLOSE_ALL.getId());
		menu.appendToGroup("group.close", closeAllAction);
		
		IAction saveAction = getAction(ActionFactory.SAVE.getId());
		menu.appendToGroup("group.save", saveAction);
		IAction saveAllAction = getAction(ActionFactory.SAVE_ALL.getId());
		menu.appendToGroup("group.save", saveAllAction);
		
		IAction switchRepoAction = getAction(DeftActionFactory.SWITCH_REPOSITORY.getId());
		menu.appendToGroup("group.switch", switchRepoAction);

		
		// The view menu is a contribution item rather than an action, so it is created from the
		// window on each call instead of being looked up by id.
		IContributionItem viewMenu = DeftContributionItemFactory.VIEW_MENU.create(window);
		menu.appendToGroup("group.view", viewMenu);
		
		// See a list of recently opened files.
		IContributionItem recentlyOpenedFiles = ContributionItemFactory.REOPEN_EDITORS.create(window);
		menu.appendToGroup("group.reopen", recentlyOpenedFiles);
		

		IAction quitAction = getAction(ActionFactory.QUIT.getId());
		menu.appendToGroup("group.quit", quitAction);
		
		return menu;
	}

	/*
	 * Creates the Edit Menu.
	 * Elements used in the Edit Menu:
	 * Undo, Redo, Cut, Copy, Paste, Delete, Select All, Find, Preferences
	 */
	private MenuManager createEditMenu() {
		// find.ext is used as a group id like the others; Find is placed in it between the select
		// and preferences groups.
		MenuManager menu = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT);	
		menu.add(new Separator("group.undo"));
		menu.add(new Separator("group.edit"));
		menu.add(new Separator("group.select"));
		menu.add(new Separator("find.ext"));
		menu.add(new Separator("group.preferences"));
		
		menu.appendToGroup("group.undo", getAction(ActionFactory.UNDO.getId()));
		menu.appendToGroup("group.undo", getAction(ActionFactory.REDO.getId()));
		
		menu.appendToGroup("group.edit", getAction(ActionFactory.CUT.getId()));
		menu.appendToGroup("group.edit", getAction(ActionFactory.COPY.getId()));
		menu.appendToGroup("group.edit", getAction(ActionFactory.PASTE.getId()));
		menu.appendToGroup("group.edit", getAction(DeftActionFactory.DELETE.getId()));
		
		IAction selectAllAction = getAction(ActionFactory.SELECT_ALL.getId());
		menu.appendToGroup("group.select", selectAllAction);
		
		menu.appendToGroup("find.ext", getAction(ActionFactory.FIND.getId()));
		
		IAction preferencesAction = getAction(ActionFactory.PREFERENCES.getId());
		menu.appendToGroup("group.preferences", preferencesAction);
		
		return menu;
	}

	/*
	 *  Creates the Help Menu.
	 *  Elements in the Help menu:
	 *  Welcome, About
	 */
	private MenuManager createHelpMenu() {
		// The Help menu is identified by the plain id help rather than a workbench constant, and
		// its group.help separator stays empty here.
		MenuManager menu = new MenuManager("&Help", "help");
		menu.add(new Separator("group.welcome"));
		menu.add(new Separator("group.help"));
		menu.add(new Separator("group.about"));
		
		IAction welcomeAction = getAction(ActionFactory.INTRO.getId());
		menu.appendToGroup("group.welcome", welcomeAction);
			
		//Creates the About option in the Help menu.
		IAction aboutAction = getAction(ActionFactory.ABOUT.getId());
		//Gives the about action the about icon.
		aboutAction.setImageDescriptor(ImageHelper.getDeftIconDescriptor("enabled/about.png")); //$NON-NLS-1$
		// The icon set just above replaces the standard one on the registered about action itself,
		// so any other place showing that action shows the new icon too.
		menu.appendToGroup("group.about", aboutAction);
		
		return menu;
	}
}
