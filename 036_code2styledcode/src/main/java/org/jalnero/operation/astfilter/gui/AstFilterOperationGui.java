/*
 * Lets the user pick parts of the code in an outline tree and turns the selection into XPaths for
 * the filter configuration. createGuiComposite builds the viewer. initializeGui then stores the
 * configuration and the XPath generator and sets the outline of the tree root as the viewer's
 * input. The selection listener uses both stored fields on every change, so the composite must be
 * created and initialized before anything is selected.
 */
package org.jalnero.operation.astfilter.gui;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.actions.AstLabelProvider;
import org.jalnero.artifacttypesupport.codefile.LanguageSpecifics;
import org.jalnero.artifacttypesupport.codefile.PlainCodeFileArtifactType;
import org.jalnero.artifacttypesupport.codefile.XPathGenerator;
import org.jalnero.artifacttypesupport.codefile.transform.OutlineNode;
import org.jalnero.configuration.OperationGui;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.astfilter.AstFilterConfiguration;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.jxpath.XPath;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.treenode.TreeNodeRepresentation;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Shows the outline of the code and records the XPaths of the selected elements into the filter
 * configuration; without a selection the whole code is kept.
 */
public class AstFilterOperationGui implements OperationGui {

	private AstFilterConfiguration filterConfig;

	private XPathGenerator xpathGenerator;

	private TreeViewer treeViewer;

	@Override
	public Composite createGuiComposite(Composite parent) {
		Composite gui = new Composite(parent, SWT.NONE);
		gui.setLayout(new FillLayout());
		// SWT.MULTI allows several elements to be selected; each one adds its own XPath.
		treeViewer = new TreeViewer(gui, SWT.MULTI | SWT.BORDER);
		treeViewer.setContentProvider(new OutlineContentProvider());
		treeViewer.setLabelProvider(new AstLabelProvider());
		treeViewer.addSelectionChangedListener(new RecordXPathsListener());
		return gui;
	}

	@Override
	public void initializeGui(OperationConfiguration config, Artifact artifact, ArtifactRepresentation artifactRepr) {
		// The casts require an AstFilterConfiguration, a plain code file artifact and a tree node
		// representation; any other type fails with a ClassCastException.
		filterConfig = (AstFilterConfiguration) config;
		LanguageSpecifics ls = ((PlainCodeFileArtifactType) artifact.getArtifactType()).getLanguageSpecifics();
		xpathGenerator = ls.getXPathGenerator();
		TreeNodeRoot root = ((TreeNodeRepresentation) artifactRepr).getRoot();
		OutlineNode outline = ls.getTransformerRegistry().getDetailedOutlineTransformer().transform(root);
		treeViewer.setInput(outline);
		treeViewer.expandToLevel(3);
	}

	private class RecordXPathsListener implements ISelectionChangedListener {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();
			List<XPath> xpaths = new LinkedList<XPath>();
			// The selection is taken to hold only OutlineNode elements, which are what the content
			// provider supplies.
			for (Object o : selection.toList()) {
				TreeNode treeNode = ((OutlineNode) o).getTreeNode();
				xpaths.add(xpathGenerator.generateXPath(treeNode));
			}
			// An empty selection becomes the single XPath "/", the document root, so clearing the
			// selection records the root rather than no path at all.
			if (xpaths.isEmpty()) {
				xpaths.add(new XPath("/"));
			}
			// Replaces the configuration's XPaths on each change, so only the latest selection
			// counts.
			filterConfig.setXPaths(xpaths);
		}
	}

	private static class OutlineContentProvider implements ITreeContentProvider {

		@Override
		public Object[] getElements(Object inputElement) {
			// The input node itself is not shown: its children become the top-level items of the
			// tree.
			return getChildren(inputElement);
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			return ((OutlineNode) parentElement).getChildren().toArray();
		}

		@Override
		public Object getParent(Object element) {
			return ((OutlineNode) element).getParent();
		}

		@Override
		public boolean hasChildren(Object element) {
			return ((OutlineNode) element).hasChildren();
		}
	}
}
