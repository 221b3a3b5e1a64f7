/*
 * Shows a confirmation dialog that lists the project view nodes passed in, one row per node, under
 * a "Delete content" title. The constructor calls create() itself, so the shell and dialog area
 * exist as soon as the object is built and callers only need to open it. The return code of open()
 * tells whether OK was pressed. The inner content provider turns the list given as viewer input
 * into the rows.
 */
package org.jalnero.gui.dialog;

import java.util.List;

import org.jalnero.gui.view.project.ProjectViewLabelProvider;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DeletionDialog extends TitleAreaDialog {

	private List<ProjectViewNode> nodesToDelete;

	public DeletionDialog(Shell parentShell, List<ProjectViewNode> nodesToDelete) {
		super(parentShell);
		setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
		this.nodesToDelete = nodesToDelete;
		// Builds the shell and its contents right away; createDialogArea relies on this order,
		// because getShell() there already returns the shell made by create().
		create();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		composite.setLayoutData(gd);
		GridLayout layout=new GridLayout(1, false);
		composite.setLayout(layout);
		
        GridData listGd = new GridData(SWT.FILL, SWT.FILL, true, true);

        ListViewer listViewer = new ListViewer(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	    listViewer.setContentProvider(new ListContentProvider());
	    listViewer.setLabelProvider(new ProjectViewLabelProvider());
	    listViewer.getList().setLayoutData(listGd);
	    
	    // The input must be a List, because ListContentProvider casts it back to one.
	    listViewer.setInput(nodesToDelete);	    
        getShell().setText("Delete");
        setTitle("Delete content");
        setMessage("Should the following content be deleted?");
        return composite;
	}
	
	/**
	 * Hands the viewer the array form of the input list; it keeps no state, so dispose and
	 * inputChanged have nothing to do.
	 */
	private class ListContentProvider implements IStructuredContentProvider {
		@Override
		public void dispose() {
			// Nothing to dispose.
		}

		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			// Nothing to do.
		}

		@Override
		public Object[] getElements(Object inputElement) {
			@SuppressWarnings("unchecked")
			List<ProjectViewNode> nodes = (List<ProjectViewNode>) inputElement;
			return nodes.toArray();
		}
	}

}
