/*
 * Passes the artifact references of a selected chapter, or one selected artifact reference, to
 * RepositoryFacade.setArtifactReferenceUnchecked. It is enabled only for those two selections.
 */
package org.jalnero.actions;

import org.jalnero.RepositoryFacade;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Forces the recomputation of the cached representations.
 * 
 *
 */
public class ForceRepresentationsUpdateAction extends AbstractDeftAction {

	public ForceRepresentationsUpdateAction(IWorkbenchWindow window) {
		super(window);
		setText("Recompute references");
	}
	
	@Override
	protected void setEnabledState() {
		SelectionHelper selection = getSelectionHelper();
		boolean chapterSelected = selection.isOnlySingleChapterNodeSelected();
		boolean referenceSelected = selection.isOnlySingleArtifactReferenceNodeSelected();
		// Both selection kinds enable the action; any other selection, including an empty one,
		// disables it.
		if (chapterSelected) {
			setEnabled(true);
		} else if (referenceSelected) {	
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}
	
	@Override
	public void run() {	
		SelectionHelper selection = getSelectionHelper();
		
		boolean chapterSelected = selection.isOnlySingleChapterNodeSelected();
		boolean referenceSelected = selection.isOnlySingleArtifactReferenceNodeSelected();
		// The chapter check comes first, so it decides whenever both checks report true.
		if (chapterSelected) {
			Chapter chapter = selection.getSelectedChapter();
			// Every reference of the chapter is passed in turn; a chapter with no references
			// leaves run with nothing to do.
			for (ArtifactReference ref : chapter.getArtifactReferences()) {
				RepositoryFacade.instance().setArtifactReferenceUnchecked(ref);
			}
		} else if (referenceSelected) {	
			ArtifactReference reference = selection.getSelectedArtifactReference();
			RepositoryFacade.instance().setArtifactReferenceUnchecked(reference);
		}	
	}
}
