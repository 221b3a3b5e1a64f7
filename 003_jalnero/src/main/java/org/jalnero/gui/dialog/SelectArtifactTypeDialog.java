/*
 * Lets the user pick, from a read-only combo showing each type's name, which of the given artifact
 * types a fragment location is imported as. The first type is selected when the dialog area is
 * built. A selection listener keeps selectedArtifactType equal to the combo's choice, so once
 * open() has returned, getSelectedArtifactType gives either that default or the user's pick.
 */
package org.jalnero.gui.dialog;

import java.util.List;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SelectArtifactTypeDialog extends Dialog {

	private List<ArtifactType> artifactTypes;
	private OriginalFragmentLocation location;
	private ComboViewer comboViewer;
	private ArtifactType selectedArtifactType;

	public SelectArtifactTypeDialog(Shell parentShell,
			List<ArtifactType> artifactTypes,
			OriginalFragmentLocation location) {
		super(parentShell);
		this.artifactTypes = artifactTypes;
		this.location = location;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		composite.setLayoutData(gd);
		GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);

		GridData labelGd = new GridData();
		Label label = new Label(composite, SWT.NONE);
		// The prompt includes the location's name, so the user sees what is being imported.
		label.setText("Import " + location.getName() + " as: ");
		label.setLayoutData(labelGd);

		GridData textGd = new GridData(GridData.FILL_HORIZONTAL);
		textGd.grabExcessHorizontalSpace = true;

		// READ_ONLY keeps free text out of the combo, so every selection is one of the given
		// types.
		comboViewer = new ComboViewer(composite, SWT.BORDER | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		// The combo is filled and preselected before the listener is attached, which is why
		// setupCombo sets the initial value itself.
		setupCombo();
		comboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				selectedArtifactType = (ArtifactType) selection
						.getFirstElement();
			}
		});

		return composite;
	}

	private void setupCombo() {
		comboViewer.setContentProvider(new ArrayContentProvider());
		comboViewer.setLabelProvider(new ComboLabelProvider());
		comboViewer.setInput(artifactTypes);
		// No listener is attached yet, so the first element is also copied into
		// selectedArtifactType here; without this the getter would return null when the user
		// accepts the default.
		comboViewer.getCombo().select(0);
		selectedArtifactType = (ArtifactType) comboViewer.getElementAt(0);
	}

	/**
	 * Labels each combo entry with the artifact type's name.
	 */
	private class ComboLabelProvider extends LabelProvider {
		@Override
		public String getText(Object element) {
			ArtifactType type = (ArtifactType) element;
			String name = type.getArtifactTypeName();
			return name;
		}
	}

	public ArtifactType getSelectedArtifactType() {
		return selectedArtifactType;
	}

}
