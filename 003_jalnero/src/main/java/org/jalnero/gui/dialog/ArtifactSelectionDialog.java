package org.jalnero.gui.dialog;

import org.jalnero.gui.artifactselect.ArtifactSelectionComposite;
import org.jalnero.gui.artifactselect.SelectedArtifactContainer;
import org.jalnero.gui.widgets.SelectedItemContainer;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows an ArtifactSelection composite in a dialog window. It implements
 * {@link Dialog}. To use it, simply create it and call open(). After the
 * dialog was closed by entering OK, the selected Artifact can be retrieved with
 * <code>getSelectedArtifact()</code>. Additionally, an Artifact can be set via
 * <code>setSelectedArtifact()</code> in advance to the dialog opening to
 * pre-select the displayed artifact.
 */
public class ArtifactSelectionDialog extends Dialog {

    private ArtifactSelectionComposite asComposite;
    private Project project;
    private Artifact externallySetArtifact;

    /**
     * Creates the dialog with the given shell as parent and requires a
     * {@link Project} object to acquire the content.
     * 
     * @param parentShell
     *            The {@link Shell} as parent of the dialog.
     * @param project
     *            A {@link Project} class object to acquire content.
     */
    public ArtifactSelectionDialog(Shell parentShell, Project project) {
        super(parentShell);
        this.project = project;
        setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.RESIZE);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        composite.setLayoutData(gd);
        composite.setLayout(new FillLayout());
        asComposite = new ArtifactSelectionComposite(composite, SWT.DROP_DOWN, project);
        asComposite.setGuiData();
        if (externallySetArtifact != null) {
            // pre-select the externally set artifact
            Project project = externallySetArtifact.getProject();
            SelectedArtifactContainer sac = new SelectedArtifactContainer(project);
            sac.setSelectedItem(externallySetArtifact);
            asComposite.setSelectedItemContainer(sac);

            externallySetArtifact = null;
        }

        asComposite.getText().setFocus();

        return composite;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setSize(300, 300);
    }

    /**
     * Gets the artifact that was selected. You should only call that method
     * after calling the constructor and calling .open(), because the selection
     * composite only exists once the dialog area has been created.
     * 
     * @return The artifact that was selected or null, if none was selected
     */
    public Artifact getSelectedArtifact() {
        SelectedItemContainer container = asComposite.getSelectedItemContainer();
        Artifact artifact = (Artifact) container.getSelectedItem();
        return artifact;
    }

    /**
     * Sets the artifact to be displayed (pre-selected).
     * Should be called before creating the dialog (via <code>.open()</code>).
     * @param artifact Artifact to be set.
     */
    public void setSelectedArtifact(Artifact artifact) {
        if (artifact != null) {
            this.externallySetArtifact = artifact;
        }
    }
    
    @Override
    protected void okPressed() {
        Artifact selectedArtifact = getSelectedArtifact();
        if (selectedArtifact != null) {
            super.okPressed();
        }
    }
}
