/*
 * Lets the user pick the class to document from a tree of the model's resources, packages and
 * classes, and writes the selected class's dotted name into the operation's configuration.
 * createGuiComposite must run before initializeGui, which fills the tree from the resource set of
 * the given Ecore representation and preselects the first class. A selection listener turns each
 * later class selection into the same dotted form that the operation splits and matches.
 */
package org.jalnero.operation.coolsoftware.gui;

import java.util.Iterator;
import java.util.List;

import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.coolsoftware.Ecore2CoolSoftwareTextConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.ecore.EcoreRepresentation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class Ecore2CoolSoftwareTextOperationGui implements OperationGui {
	
	private TreeViewer treeViewer;
	private Tree tree;
	private Ecore2CoolSoftwareTextConfiguration dataConfig;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NULL);
		gui.setLayout(new FillLayout());
		treeViewer = new TreeViewer(gui, SWT.BORDER | SWT.SINGLE);
		tree = treeViewer.getTree();
		return gui;
	}

	@Override
	public void initializeGui(OperationConfiguration config, Artifact artifact, ArtifactRepresentation artifactRepr) {
		// Both casts assume the caller passes this operation's configuration and an Ecore
		// representation; other types throw ClassCastException.
		dataConfig = (Ecore2CoolSoftwareTextConfiguration) config;
		EcoreRepresentation ecoreRep = (EcoreRepresentation) artifactRepr;
		EObject modelRoot = ecoreRep.getModelRoot();
		List<Resource> allResources = modelRoot.eResource().getResourceSet().getResources();
		treeViewer.setContentProvider(new EcoreClassAndPackageContentProvider());
		treeViewer.setLabelProvider(new EcoreClassAndPackageLabelProvider());
		treeViewer.setInput(allResources);
		// Expands the top two levels, so the packages inside each resource are visible at first.
		treeViewer.expandToLevel(2);
		// The listener is added before the first selection is made, so that selection already
		// reaches the configuration.
		treeViewer.addSelectionChangedListener(new IndividualSelectionListener(tree));
		selectFirstLineIfPossibleAndSetConfig();
	}

	private void selectFirstLineIfPossibleAndSetConfig() {
		// The resource and package lines name no class, so the first class line is selected.
		for (Iterator<Object> i = EcoreUtil.getAllContents((List<?>) treeViewer.getInput(), true); i.hasNext();) {
			Object data = i.next();
			if (data instanceof EClass) {
				ISelection selection = new StructuredSelection(data);
				// Passing true scrolls the class into view, and setSelection notifies the
				// listener, which stores the name; if the model has no class, nothing is selected
				// and the configuration keeps its previous name.
				treeViewer.setSelection(selection, true);
				return;
			}
		}
	}

	private class IndividualSelectionListener implements ISelectionChangedListener {
		private Tree tree;

		public IndividualSelectionListener(Tree tree) {
			this.tree = tree;
		}

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// Reads the tree widget, not the event; only the first selected item counts, and
			// selecting a package or resource leaves the configuration unchanged.
			int selectionCount = tree.getSelectionCount();
			if (selectionCount < 1)
				return;
			TreeItem ti = tree.getSelection()[0];
			Object data = ti.getData();
			if (data instanceof EClass) {
				EClass ec = (EClass) data;
				String selectedItemName = getQualifiedName(ec);
				dataConfig.setClassName(selectedItemName);
			}
		}

		/**
		 * Prepends each enclosing package name: class Order in package orders inside package shop
		 * yields "shop.orders.Order".
		 */
		private  String getQualifiedName(EClass ec) {
	        String qualifiedName = ec.getName();
	        EObject container = ec.eContainer();
	        while(container instanceof EPackage) {
	            EPackage ep = (EPackage) container;
	            qualifiedName = ep.getName() + "." + qualifiedName;
	            container = ep.eContainer();
	        }
	        return qualifiedName;
        }

	}


}
