/*
 * Holds the application's workbench action factories. Each public constant is an Eclipse
 * ActionFactory whose create rejects a null window with IllegalArgumentException, builds one
 * action class and gives it the factory's id. The export, import and update-with drop-down
 * factories build their action once and return that same instance on every later call. The
 * enclosing class itself only stores an id for subclasses that implement create.
 */
package org.jalnero.actions;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

/**
 * DeftActionFactory is an abstract factory for creating actions that are specific for this application.
 * These actions fit the IWorkbenchAction interface and can be called from the menu bar at the top of an eclipse RCP-application.
 *
 */
public abstract class DeftActionFactory {

	/**
	 * Fixed at construction; getId returns it unchanged.
	 */
	private final String actionId;

	/**
	 * Create a new DeftActionFactory with the specified <code>actionId</code>.
	 * @param actionId A String ID for the DeftActionFactory.
	 */
	protected DeftActionFactory(String actionId) {
		this.actionId = actionId;
	}

	public abstract ActionFactory.IWorkbenchAction create(IWorkbenchWindow window);

	/**
	 * Returns the ID for the DeftActionFactory.
	 * @return The ID for the DeftActionFactory.
	 */
	public String getId() {
		return actionId;
	}

	/**
	 * The window is only checked for null; NewProjectAction is built without it, unlike the other
	 * actions here.
	 */
	public static final ActionFactory NEW_PROJECT = new ActionFactory("org.jalnero.newProjectAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new NewProjectAction();
			// The action takes the factory's id, for example org.jalnero.newProjectAction, so
			// every action built here carries the id of the factory that made it.
			action.setId(getId());
			return action;
		}
	};

	public static final ActionFactory NEW_DROP_DOWN = new ActionFactory("org.jalnero.newWithMenuAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new NewDropDownAction(window);
			action.setId(getId());
			return action;
		}
	};
	
	public static final ActionFactory EXPORT_DROP_DOWN = new ActionFactory("org.jalnero.exportWithMenuAction") {
		
		// Held per constant and never reset in this code. Every call after the first returns this
		// action, even when a different window is passed, and the window given on that first call
		// is the one it was built with.
		private ActionFactory.IWorkbenchAction cachedAction;
		
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			if (cachedAction != null)
				return cachedAction;

			cachedAction = new ExportDropDownAction(window);
			cachedAction.setId(getId());
			return cachedAction;
		}
	};

	public static final ActionFactory IMPORT_DROP_DOWN = new ActionFactory("org.jalnero.importWithMenuAction") {
		
		// Same single-instance caching as EXPORT_DROP_DOWN, so repeated create calls share one
		// ImportDropDownAction.
		private ActionFactory.IWorkbenchAction cachedAction;
		
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			if (cachedAction != null)
				return cachedAction;

			cachedAction = new ImportDropDownAction(window);
			cachedAction.setId(getId());
			return cachedAction;
		}
	};
	
	public static final ActionFactory UPDATE_WITH_DROP_DOWN = new ActionFactory("org.jalnero.updateWithMenuAction") {
		
		// Same single-instance caching again, here for UpdateWithDropDownAction.
		private ActionFactory.IWorkbenchAction cachedAction;
		
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			if (cachedAction != null)
				return cachedAction;

			cachedAction = new UpdateWithDropDownAction(window);
			cachedAction.setId(getId());
			return cachedAction;
		}
	};
	
	public static final ActionFactory INSERT_DROP_DOWN = new ActionFactory("org.jalnero.insertWithMenuAction") {
		
		// Overwritten on every call, because this factory builds a new InsertDropDownAction each
		// time instead of returning a stored one.
		private ActionFactory.IWorkbenchAction action;
		
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}

			action = new InsertDropDownAction(window);
			action.setId(getId());
			return action;
		}
	};
	
	/**
	 * The delete command is served by RemoveAction, which receives the window.
	 */
	public static final ActionFactory DELETE = new ActionFactory("org.jalnero.deleteAction") {

		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException("window may not be null");
			}
			
			ActionFactory.IWorkbenchAction action = new RemoveAction(window);
			action.setId(getId());
			return action;
		}
	};
	
	/**
	 * A fresh NewChapterAction is built for each call and bound to the given window; NEW_TUTORIAL
	 * follows the same pattern with NewTutorialAction.
	 */
	public static final ActionFactory NEW_CHAPTER = new ActionFactory("org.jalnero.newChapterAction") {

		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException("window may not be null");
			}
			
			ActionFactory.IWorkbenchAction action = new NewChapterAction(window);
			action.setId(getId());
			return action;
		}
	};

	public static final ActionFactory NEW_TUTORIAL = new ActionFactory("org.jalnero.newTutorialAction") {

		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException("window may not be null");
			}

			ActionFactory.IWorkbenchAction action = new NewTutorialAction(window);
			action.setId(getId());
			return action;
		}
	};

	/**
	 * NEW_FOLDER and all the factories below it follow the same pattern: a null window is
	 * rejected, and every call builds a fresh action for the given window.
	 */
	public static final ActionFactory NEW_FOLDER = new ActionFactory("org.jalnero.newFolderAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new NewFolderAction(window);
			action.setId(getId());
			return action;
		}
	};

	public static final ActionFactory OPEN = new ActionFactory("org.jalnero.openAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new OpenAction(window);
			action.setId(getId());
			return action;
		}
	};
	
	/**
	 * Builds GoToReferencedRepresentationAction, which is enabled only when a single artifact
	 * reference is selected.
	 */
	public static final ActionFactory GOTO = new ActionFactory("org.jalnero.gotoAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new GoToReferencedRepresentationAction(window);
			action.setId(getId());
			return action;
		}
	};
	
	public static final ActionFactory RENAME = new ActionFactory("org.jalnero.renameAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new RenameAction(window);
			action.setId(getId());
			return action;
		}
	};
	
	
	public static final ActionFactory SET_PERSPECTIVE = new ActionFactory("org.jalnero.setPerspectiveAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new SetPerspectiveAction(window);
			action.setId(getId());
			return action;
		}
	};
	
	public static final ActionFactory SWITCH_REPOSITORY = new ActionFactory("org.jalnero.switchRepositoryAction") {
		public ActionFactory.IWorkbenchAction create(IWorkbenchWindow window) {
			if (window == null) {
				throw new IllegalArgumentException();
			}
			ActionFactory.IWorkbenchAction action = new SwitchRepositoryAction(window);
			action.setId(getId());
			return action;
		}
	};
}
