/*
 * Accepts pending changes on one artifact reference by marking it checked through the repository
 * facade. Enablement requires exactly one artifact reference node to be selected and its update
 * type to be NORMALUPDATE, so references with any other update type cannot be accepted through
 * this action.
 */
package org.jalnero.actions;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactReferenceUpdateType;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Represents the 'marked as checked' action.
 *
 */
public class SetArtifactReferenceCheckedAction extends AbstractDeftAction {

	protected RepositoryFacade repository = RepositoryFacade.instance();

	public SetArtifactReferenceCheckedAction(IWorkbenchWindow window) {
		super(window);
		setText("Accept Changes");
	}

	@Override
	protected void setEnabledState() {
		SelectionHelper selection = getSelectionHelper();
		if (selection.isOnlySingleArtifactReferenceNodeSelected()) {
			boolean isNormalUpdateType = isNormalUpdateType();
			setEnabled(isNormalUpdateType);
		} else {
			setEnabled(false);
		}
	}

	private boolean isNormalUpdateType() {
		SelectionHelper selection = getSelectionHelper();
		// Called only after the single-reference check has passed, so a selected reference is
		// present.
		ArtifactReference ref = selection.getSelectedArtifactReference();
		ArtifactReferenceUpdateType refType = ref.getUpdateType();
		if (refType == ArtifactReferenceUpdateType.NORMALUPDATE) {
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		SelectionHelper selection = getSelectionHelper();
		ArtifactReference ref = selection.getSelectedArtifactReference();
		acceptChanges(ref);
	}

	/**
	 * Public, so callers can pass any reference directly without the update-type check made by
	 * setEnabledState.
	 */
	public void acceptChanges(ArtifactReference reference) {
		repository.setArtifactReferenceChecked(reference);
	}

}
