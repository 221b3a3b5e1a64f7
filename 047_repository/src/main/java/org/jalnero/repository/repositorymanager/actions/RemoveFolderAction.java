/*
 * Removes a folder together with everything inside it. `getPriorRemoveActions` asks
 * `RemoveAction.createFragmentRemoveAction` for a removal action for each child fragment and
 * places that action's own prior actions before it, so nested content is listed ahead of its
 * container. `execute` itself only removes the folder from the `ContentManager`. The
 * `dataStorageManager` is used only to build the child actions. The parent folder is captured at
 * construction for the `REMOVED` event.
 */
package org.jalnero.repository.repositorymanager.actions;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.event.FragmentUpdateEvent;
import org.jalnero.repository.event.RepositoryUpdateEvent;
import org.jalnero.repository.repositorymanager.ContentManager;
import org.jalnero.repository.repositorymanager.DataStorageManager;

public class RemoveFolderAction extends RemoveAction {

	private DataStorageManager dataStorageManager;
	private Folder folder;
	private Folder oldParent;

	public RemoveFolderAction(ContentManager cm,
			DataStorageManager dsm, Folder folder) {
		super(cm, cm.getProjectOf(folder));
		this.dataStorageManager = dsm;
		this.folder = folder;
		oldParent = contentManager.getParentFolder(folder);
	}

	@Override
	public void execute() {
		contentManager.remove(folder);
		// There is no failure path, so success is set unconditionally.
		executeSuccessful = true;
	}

	@Override
	public FragmentUpdateEvent createEvent(boolean direct) {
		FragmentUpdateEvent event = new FragmentUpdateEvent(folder,
				oldParent, getProject(), RepositoryUpdateEvent.UpdateType.REMOVED, direct);
		return event;
	}
	
	@Override
	public List<RemoveAction> getPriorRemoveActions() {
		List<RemoveAction> actions = new LinkedList<RemoveAction>();
		List<Fragment> fragments = contentManager.getChildren(folder);
		for (Fragment fragment : fragments) {
			RemoveAction action = RemoveAction.createFragmentRemoveAction(fragment, contentManager, dataStorageManager);
			List<RemoveAction> actionsPrior = action.getPriorRemoveActions();
			actions.addAll(actionsPrior);
			actions.add(action);
		}
		// Children's prior lists can overlap. For example, a `RemoveTutorialAction` and a
		// `RemoveChapterAction` for a tutorial and its chapter each add an equal
		// `RemoveChapterFromTutorialAction`. The copy drops such duplicates.
		List<RemoveAction> copy = getCopyWithoutDuplicateActions(actions);
		return copy;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof RemoveFolderAction) {
			RemoveFolderAction rfa = (RemoveFolderAction) o;
			// Equality is by identity of the wrapped `Folder` object.
			if (rfa.folder == this.folder) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

}
