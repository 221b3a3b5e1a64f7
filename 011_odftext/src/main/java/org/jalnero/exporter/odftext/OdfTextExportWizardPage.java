/*
 * Wizard page that collects the output directory for the ODF text exporters. A text field, filled
 * from saved dialog settings or from a directory chooser, is validated on each change, and the
 * page becomes complete only when the validator reports no error. getOptions hands the value to
 * the exporter under the shared key, and saveDialogSettings stores it so the next opening of the
 * page starts from it.
 */
package org.jalnero.exporter.odftext;

import java.util.HashMap;
import java.util.Map;

import org.jalnero.exporter.ExportWizardPage;
import org.jalnero.util.ImageHelper;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class OdfTextExportWizardPage extends ExportWizardPage {

	private Composite mainComposite;
	private Text textOutputDir;

	/**
	 * Built with canBeEmpty false, so even empty text goes through the existence and directory
	 * checks.
	 */
	private DirectoryInputValidator outputDirValidator = new DirectoryInputValidator(false, "Output destination");

	public OdfTextExportWizardPage() {
		super("ODF Text Export");
		setTitle("Select destination to export to");
		setDescription("");
		// Starts incomplete; only the modify listener on the text field can mark it complete.
		setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {

		mainComposite = new Composite(parent, SWT.NULL);
		// The group must be built before setDefaultOptions, which writes into the textOutputDir
		// created there.
		createOutputDirGroup();

		mainComposite.setLayout(new GridLayout());
		// Setting the saved directory fires the modify listener, so the restored value is
		// validated right away.
		setDefaultOptions();
		setControl(mainComposite);

	}

	private void createOutputDirGroup() {
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		GridData gridDataForGroup = new GridData();
		gridDataForGroup.horizontalAlignment = GridData.FILL;
		gridDataForGroup.grabExcessHorizontalSpace = true;
		gridDataForGroup.verticalAlignment = GridData.CENTER;
		Group groupOutputDir = new Group(mainComposite, SWT.NONE);
		groupOutputDir.setText("Choose destination");
		groupOutputDir.setLayout(gridLayout);
		groupOutputDir.setLayoutData(gridDataForGroup);
	
		textOutputDir = new Text(groupOutputDir, SWT.BORDER);
		GridData gridDataForText = new GridData();
		gridDataForText.horizontalAlignment = GridData.FILL;
		gridDataForText.grabExcessHorizontalSpace = true;
		gridDataForText.verticalAlignment = GridData.CENTER;
		textOutputDir.setLayoutData(gridDataForText);
		textOutputDir.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// verify if the text content is valid
				setPageCompleteOrErrorState();
			}
		});
		Button buttonDirectoryDialog = new Button(groupOutputDir, SWT.NONE);

		buttonDirectoryDialog.setImage(ImageHelper.getDeftIcon("enabled/file-open.png"));
		
		buttonDirectoryDialog.addSelectionListener(new OpenDirectoryDialogSelectionListener(textOutputDir, "Select output directory"));
		
	}

	private void setDefaultOptions() {
		IDialogSettings settings = Activator.getDefault().getDialogSettings();

		String outputDir = settings.get(OdfTextExporterConstants.OUPUT_DIRECTORY);
		// A missing setting becomes empty text rather than null.
		textOutputDir.setText(outputDir == null ? "" : outputDir);
	}

	private void setPageCompleteOrErrorState() {
		// Any non-empty message from the validator counts as an error; null or empty clears the
		// message and completes the page.
		String outputError = outputDirValidator.isValid(textOutputDir.getText());
		if (!isEmpty(outputError)) {
			setErrorMessage(outputError);
			setPageComplete(false);
		} else {
			setErrorMessage(null);
			setPageComplete(true);
		}

		
	}
	
	private boolean isEmpty(String string) {
		return (string == null || string.isEmpty());
	}

	@Override
	public Map<String, Object> getOptions() {
		// Key matches the one read by AbstractOdfTextExporter.getOutputDirPath.
		Map<String, Object> map = new HashMap<>();
		map.put(OdfTextExporterConstants.OUPUT_DIRECTORY, textOutputDir.getText());
		return map;
	}

	@Override
	public void saveDialogSettings() {
		IDialogSettings settings = Activator.getDefault().getDialogSettings();
		settings.put(OdfTextExporterConstants.OUPUT_DIRECTORY, textOutputDir.getText());

	}
	
	private class OpenDirectoryDialogSelectionListener extends SelectionAdapter {
		private Text text;
		private String caption;
		
		public OpenDirectoryDialogSelectionListener(Text text, String caption) {
			this.text = text;
			this.caption = caption;
		}

		@Override
		public void widgetSelected(SelectionEvent event) {
			// Opens at the directory currently typed; cancelling returns null and leaves the field
			// unchanged, while a chosen path is written back and revalidated through the modify
			// listener.
			DirectoryDialog dia = new DirectoryDialog(Display.getDefault().getActiveShell(), SWT.SAVE);
			dia.setText(caption);
			dia.setFilterPath(text.getText());
			String filename = dia.open();
			if (filename != null) {
				text.setText(filename);
			}
		}
	}

}
