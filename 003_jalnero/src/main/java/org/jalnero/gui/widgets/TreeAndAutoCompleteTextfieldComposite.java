package org.jalnero.gui.widgets;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Lets the user select an item of hierarchical data either by typing its name
 * into a text field with auto completion or by choosing it in a tree. Both
 * show the same selection, which is kept in a {@link SelectedItemContainer}.
 * 
 * Subclasses supply the data. They call {@link #createContents()} once they
 * are constructed and {@link #setGuiData()} once their data is known.
 */
public abstract class TreeAndAutoCompleteTextfieldComposite extends Composite {

	private Text text;
	private TreeViewer treeViewer;
	private HierarchyDataAutoCompleteField autoCompleteField;
	private SelectedItemContainer selectedItemContainer;
	private List<SelectedItemContainerListener> listeners = new LinkedList<SelectedItemContainerListener>();

	/**
	 * True while the text field and the tree are being synchronised, so that
	 * their listeners do not answer each other.
	 */
	private boolean updating = false;

	public TreeAndAutoCompleteTextfieldComposite(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Creates the text field and the tree.
	 */
	protected void createContents() {
		setLayout(new GridLayout(1, false));

		text = new Text(this, SWT.BORDER | SWT.SINGLE);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		autoCompleteField = new HierarchyDataAutoCompleteField(text);
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				textChanged();
			}
		});

		treeViewer = new TreeViewer(this, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		treeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setContentProvider(createContentProvider());
		treeViewer.setLabelProvider(createLabelProvider());
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				treeSelectionChanged((IStructuredSelection) event.getSelection());
			}
		});
	}

	/**
	 * Loads the data of the subclass: proposals, delimiter, tree input and a
	 * new container for the selection.
	 */
	public void setGuiData() {
		setSelectedItemContainer(createSelectedItemContainer());
		autoCompleteField.setProposals(getAllProposals());
		Character delimiter = getDelimiter();
		if (delimiter != null) {
			autoCompleteField.setDelimiter(delimiter.charValue());
		}
		treeViewer.setInput(getInput());
		showSelectedItem();
	}

	private void textChanged() {
		if (updating || selectedItemContainer == null) {
			return;
		}
		Object item = selectedItemContainer.getRepresentedItem(text.getText());
		if (item != null) {
			updating = true;
			try {
				selectedItemContainer.setSelectedItem(item);
				treeViewer.setSelection(new StructuredSelection(item), true);
			} finally {
				updating = false;
			}
		}
	}

	private void treeSelectionChanged(IStructuredSelection selection) {
		if (updating || selectedItemContainer == null || selection.isEmpty()) {
			return;
		}
		updating = true;
		try {
			selectedItemContainer.setSelectedItem(selection.getFirstElement());
			text.setText(selectedItemContainer.getSelectedItemAsString());
		} finally {
			updating = false;
		}
	}

	/**
	 * Shows the item of the container in the text field and the tree.
	 */
	private void showSelectedItem() {
		if (selectedItemContainer == null || text == null) {
			return;
		}
		Object item = selectedItemContainer.getSelectedItem();
		updating = true;
		try {
			text.setText(selectedItemContainer.getSelectedItemAsString());
			if (item != null) {
				treeViewer.setSelection(new StructuredSelection(item), true);
			}
		} finally {
			updating = false;
		}
	}

	/**
	 * Replaces the container of the selection, e.g. to preselect an item, and
	 * shows its item. The registered listeners move to the new container.
	 */
	public void setSelectedItemContainer(SelectedItemContainer container) {
		this.selectedItemContainer = container;
		if (container != null) {
			for (SelectedItemContainerListener listener : listeners) {
				container.addSelectedItemContainerListener(listener);
			}
		}
		showSelectedItem();
	}

	public SelectedItemContainer getSelectedItemContainer() {
		return selectedItemContainer;
	}

	/**
	 * Adds a listener that is told about every change of the selected item.
	 */
	public void addSelectedItemContainerListener(SelectedItemContainerListener listener) {
		listeners.add(listener);
		if (selectedItemContainer != null) {
			selectedItemContainer.addSelectedItemContainerListener(listener);
		}
	}

	public Text getText() {
		return text;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * @return the names of all items, offered by the auto completion
	 */
	protected abstract String[] getAllProposals();

	/**
	 * @return the delimiter between the levels of an item's name, or null for
	 *         the default ('.')
	 */
	protected abstract Character getDelimiter();

	protected abstract SelectedItemContainer createSelectedItemContainer();

	protected abstract IContentProvider createContentProvider();

	protected abstract ILabelProvider createLabelProvider();

	/**
	 * @return the input of the tree
	 */
	protected abstract Object getInput();
}
