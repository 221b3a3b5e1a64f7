/*
 * Shows an Ecore model instance as a tree and keeps the configuration's list of expanded objects
 * in step with it. createGuiComposite must run before initializeGui, because it creates the
 * TreeViewer that initializeGui fills from the model root. initializeGui restores saved expanded
 * objects, or opens a default depth, and then attaches a listener. That listener stores the whole
 * expanded set once when attached, then adds or removes single objects as nodes open and close.
 */
package org.jalnero.operation.ecoreinstance2image.gui;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.ecoreinstance2image.EcoreInstance2ImageConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreInstanceRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * OperationGui for EcoreInstance2Image
 * 
 */
public class EcoreInstance2ImageOperationGui implements OperationGui {

	private EcoreInstance2ImageConfiguration instance2ImageConfig;
	private TreeViewer treeViewer;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		gui.setLayout(new FillLayout());
		treeViewer = new TreeViewer(gui, SWT.NONE);

		return gui;
	}

	@Override
	public void initializeGui(OperationConfiguration config, Artifact artifact,
			ArtifactRepresentation artifactRepr) {
		instance2ImageConfig = (EcoreInstance2ImageConfiguration) config;

		EObject modelRoot = ((EcoreInstanceRepresentation) artifactRepr)
				.getModelRoot();

		EcoreUtil.setupEcoreTreeViewer(modelRoot, treeViewer);

		List<EObject> savedNodes = instance2ImageConfig.getEObjects(modelRoot
				.eResource());
		// Null entries are dropped so that only real elements are passed to setExpandedElements.
		savedNodes.removeAll(Collections.singleton(null));
		if (!savedNodes.isEmpty()) {
			treeViewer.setExpandedElements(savedNodes.toArray());
		} else {
			// With nothing saved, the tree opens three levels deep.
			treeViewer.expandToLevel(3);
		}

		// The listener is attached after the expansion is set, because its constructor records the
		// current expanded set, including the default expansion.
		treeViewer.addTreeListener(new RecordTreeListener(treeViewer));
	}

	/**
	 * This {@link ITreeViewerListener} updates the {@link EcoreInstance2ImageConfiguration} every time
	 * an object of the Ecore instance is expanded, collapsed, or when the
	 * Ecore instance first appears
	 * 
	 */
	private class RecordTreeListener implements ITreeViewerListener {

		public RecordTreeListener(TreeViewer tv) {
			saveExpandedNodes(tv);
		}

		/**
		 * Retrieves the expanded EObjects from the TreeViewer and sets them in
		 * the configuration.
		 * 
		 * @param tv
		 *            The TreeViewer to be scanned
		 */
		private void saveExpandedNodes(TreeViewer tv) {
			List<EObject> expandedNodes = new LinkedList<EObject>();
			for (Object o : tv.getExpandedElements()) {
				// Each expanded element is cast to EObject, so any other element type would throw
				// a ClassCastException.
				EObject eo = (EObject) o;
				expandedNodes.add(eo);
			}
			instance2ImageConfig.setEObjects(expandedNodes);
		}

		@Override
		public void treeExpanded(TreeExpansionEvent event) {
			EObject eo = (EObject) event.getElement();
			// The saved list for the element's resource is read, changed and written back, so
			// other stored entries stay in place.
			List<EObject> expandedNodes = instance2ImageConfig
					.getEObjects(eo.eResource());
			expandedNodes.add(eo);
			instance2ImageConfig.setEObjects(expandedNodes);
		}

		@Override
		public void treeCollapsed(TreeExpansionEvent event) {
			EObject eo = (EObject) event.getElement();
			List<EObject> expandedNodes = instance2ImageConfig
					.getEObjects(eo.eResource());
			expandedNodes.remove(eo);
			instance2ImageConfig.setEObjects(expandedNodes);
		}
	}

}
