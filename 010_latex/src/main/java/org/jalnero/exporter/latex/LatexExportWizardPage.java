/*
 * Wizard page that collects LaTeX export options: the output directory, an optional directory of
 * extra files and, when compiling to PDF is ticked, paths to pdflatex and bibtex. createControl
 * builds three groups of widgets, then fills them from the plug-in's dialog settings, falling back
 * to texlipse's registered runners for the tool paths. Every edit or checkbox change reruns
 * setPageCompleteOrErrorState, which shows the first validator message and keeps the page
 * incomplete until all checks pass. getOptions hands the current widget values over under
 * LatexExporterConstants keys, and saveDialogSettings stores the same values for the next time the
 * page opens.
 */
package org.jalnero.exporter.latex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.texlipse.builder.BuilderRegistry;
import net.sourceforge.texlipse.builder.ProgramRunner;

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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class LatexExportWizardPage extends ExportWizardPage {

	/**
	 * Parent of the three groups; the group builders add their children to it, so it must exist
	 * before they run.
	 */
	private Composite mainComposite;
	// GUI items
	private Text textOutputDir;
	private Text textAdditionalFilesDir;
	private Text textPdfLatex;
	private Text textBibtex;
	private Button checkBoxCompileLatex;
	private Button buttonPdfLatex;
	private Button buttonBibtex;
	
	// input validators
	private DirectoryInputValidator outputDirValidator = 
			new DirectoryInputValidator(false, "Output destination");
	/**
	 * Only this and the bibtex validator accept empty text; the output directory must always be
	 * filled in, and pdflatex whenever it is checked.
	 */
	private DirectoryInputValidator additionalFilesDirValidator = 
			new DirectoryInputValidator(true, "Additional files directory");
	private LatexExecutableInputValidator pdfLatexValidator = 
			new LatexExecutableInputValidator(false, "pdflatex"); 
	private LatexExecutableInputValidator bibtexValidator = 
			new LatexExecutableInputValidator(true, "bibtex");
	
	public LatexExportWizardPage() {
		super("Latex Export");
		setTitle("Select destination to export to");
		setDescription("");
		// Starts incomplete until the first validation marks the inputs acceptable.
		setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {
		mainComposite = new Composite(parent,SWT.NULL);
		
		// add groups
		createOutputDirGroup();
		createAdditionalFilesDirectoryGroup();
		createPdfGroup();
		
		mainComposite.setLayout(new GridLayout());
		
		// Must follow the group builders: filling the text fields fires their modify listeners,
		// and the validation they run reads every widget, including the checkbox and tool fields.
		setDefaultOptions();
		
		setControl(mainComposite);
	}

	private void createOutputDirGroup(){
		GridLayout gridLayout = new GridLayout();
		// Two columns: the path text, which takes the spare width, and the browse button.
		gridLayout.numColumns = 2;
		
		GridData gridDataForGroup = new GridData();
        gridDataForGroup.horizontalAlignment = SWT.FILL;
        gridDataForGroup.grabExcessHorizontalSpace = true;
        gridDataForGroup.verticalAlignment = GridData.CENTER;		
		
		Group groupOutputDir = new Group(mainComposite, SWT.NONE);
		groupOutputDir.setText("Choose destination");
		groupOutputDir.setLayout(gridLayout);
		groupOutputDir.setLayoutData(gridDataForGroup);
		
		
		textOutputDir = new Text(groupOutputDir,SWT.BORDER);
		GridData gridDataForText = new GridData();
		gridDataForText.horizontalAlignment = SWT.FILL;
		gridDataForText.grabExcessHorizontalSpace = true;
		gridDataForText.verticalAlignment = GridData.CENTER;
		textOutputDir.setLayoutData(gridDataForText);
		// Revalidates the whole page, not only this field, on every keystroke or programmatic
		// setText.
		textOutputDir.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				setPageCompleteOrErrorState();
			}
		});		
		Button buttonDirectoryDialog = new Button(groupOutputDir,SWT.NONE);
		buttonDirectoryDialog.setImage(ImageHelper.getDeftIcon("enabled/file-open.png"));
		// The button's listener writes the chosen directory back into the text, which in turn
		// triggers validation.
		buttonDirectoryDialog.addSelectionListener(new OpenDirectoryDialogSelectionListener(textOutputDir,"Select output directory")); 
	}
	
	private void createAdditionalFilesDirectoryGroup(){
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		GridData gridDataForGroup = new GridData();
		gridDataForGroup.horizontalAlignment = SWT.FILL;
		gridDataForGroup.grabExcessHorizontalSpace = true;
		gridDataForGroup.verticalAlignment = GridData.CENTER;
		
		Group groupAdditionalFilesDir = new Group(mainComposite, SWT.NONE);
		groupAdditionalFilesDir.setText("Select directory with additional files");
		groupAdditionalFilesDir.setLayout(gridLayout);
		groupAdditionalFilesDir.setLayoutData(gridDataForGroup);
		
		textAdditionalFilesDir = new Text(groupAdditionalFilesDir,SWT.BORDER);
		GridData gridDataForText = new GridData();
		gridDataForText.horizontalAlignment = SWT.FILL;
		gridDataForText.grabExcessHorizontalSpace = true;
		gridDataForText.verticalAlignment = GridData.CENTER;
		textAdditionalFilesDir.setLayoutData(gridDataForText);
		textAdditionalFilesDir.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				setPageCompleteOrErrorState();
			}
		});		
		Button buttonDirectoryDialog = new Button(groupAdditionalFilesDir,SWT.NONE);
		buttonDirectoryDialog.setImage(ImageHelper.getDeftIcon("enabled/file-open.png"));
		buttonDirectoryDialog.addSelectionListener(new OpenDirectoryDialogSelectionListener(textAdditionalFilesDir,"Select directory with additional files")); 
	}
	
	private void createPdfGroup(){
		GridLayout gridLayout = new GridLayout();
		// Three columns per row: label, path text and browse button; the checkbox row spans all
		// three.
		gridLayout.numColumns = 3;
		
		GridData gridDataForGroup = new GridData();
		gridDataForGroup.horizontalAlignment = SWT.FILL;
		gridDataForGroup.grabExcessHorizontalSpace = true;
		gridDataForGroup.verticalAlignment = GridData.CENTER;
		
		Group groupPdf = new Group(mainComposite, SWT.NONE);
		groupPdf.setText("PDF options");
		groupPdf.setLayout(gridLayout);
		groupPdf.setLayoutData(gridDataForGroup);
		
		GridData gridDataForCheckBox = new GridData();
		gridDataForCheckBox.horizontalSpan = 3;
		checkBoxCompileLatex = new Button(groupPdf,SWT.CHECK);
		checkBoxCompileLatex.setLayoutData(gridDataForCheckBox);
		checkBoxCompileLatex.setText("Compile to PDF");
		
		// Toggling first enables or disables the tool fields, then revalidates, because the tool
		// paths are checked only while this box is ticked.
		checkBoxCompileLatex.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setExecutableWidgetsEnableState();
				setPageCompleteOrErrorState();
			}
		});
		
		Label labelPdfLatex = new Label(groupPdf,SWT.NONE);
		labelPdfLatex.setText("pdflatex: ");
		textPdfLatex = new Text(groupPdf,SWT.BORDER);
		textPdfLatex.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				setPageCompleteOrErrorState();
			}
		});

		buttonPdfLatex = new Button(groupPdf,SWT.NONE);
		addGroupContent(labelPdfLatex,textPdfLatex,buttonPdfLatex,"pdflatex");
		
		Label labelBibtex = new Label(groupPdf,SWT.NONE);
		labelBibtex.setText("bibtex: ");
		textBibtex = new Text(groupPdf,SWT.BORDER);
		textBibtex.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				setPageCompleteOrErrorState();
			}
		});

		buttonBibtex = new Button(groupPdf,SWT.NONE);
		addGroupContent(labelBibtex,textBibtex,buttonBibtex,"bibtex");
		
	}
	
	/**
	 * Gives the tool's text the stretching cell and wires its browse button to a file dialog
	 * titled, for example, "Select bibtex executable" when executable is "bibtex".
	 */
	private void addGroupContent(Label label, Text text, Button button, String executable){
		GridData gridDataForText = new GridData();
		gridDataForText.horizontalAlignment = SWT.FILL;
		gridDataForText.grabExcessHorizontalSpace = true;
		gridDataForText.verticalAlignment = GridData.CENTER;
		text.setLayoutData(gridDataForText);
		text.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				setPageCompleteOrErrorState();
			}
		});
		
		button.setImage(ImageHelper.getDeftIcon("enabled/file-open.png"));
		button.addSelectionListener(new OpenFileDialogSelectionListener(text,"Select "+executable+" executable"));
	}
	
	private void setDefaultOptions(){
		IDialogSettings settings = Activator.getDefault().getDialogSettings();
		String outputDir = settings.get(LatexExporterConstants.OUPUT_DIRECTORY);
		textOutputDir.setText(outputDir == null? "" : outputDir);
		
		String additionalFilesDir = settings.get(LatexExporterConstants.ADDITIONAL_FILES_DIR);
		textAdditionalFilesDir.setText(additionalFilesDir == null ? "" : additionalFilesDir);
		
		boolean compile = settings.getBoolean(LatexExporterConstants.COMPILE_LATEX_FILES);
		checkBoxCompileLatex.setSelection(compile);
		
		// A saved path wins; only a missing or empty saved value falls back to the texlipse runner
		// registry.
		String pdfLatexPath = settings.get(LatexExporterConstants.LATEX_EXECUTABLE);
		if (pdfLatexPath==null || pdfLatexPath.isEmpty()){
			// The lookup matches on the exact program name.
			pdfLatexPath = getPathForExecutableFromTexlipsePreferences("pdflatex");
		}
		// The guard turns a null into an empty field; with no matching runner the lookup already
		// yields "".
		textPdfLatex.setText(pdfLatexPath == null? "" : pdfLatexPath);
		
		String bibtexPath = settings.get(LatexExporterConstants.BIBTEX_EXECUTABLE);
		if (bibtexPath==null || bibtexPath.isEmpty()){
			bibtexPath = getPathForExecutableFromTexlipsePreferences("bibtex");
		}
		textBibtex.setText(bibtexPath == null? "" : bibtexPath);
		
		// Disables the tool widgets to match the restored checkbox; setSelection fires no
		// selection event, so the checkbox listener would not do it.
		setExecutableWidgetsEnableState();
	}
	
	/**
	 * Scans the registry's runners by index and returns the path of the first whose program name
	 * equals executableName, or "" if none does; asking for "bibtex" returns the bibtex runner's
	 * configured path.
	 */
	private String getPathForExecutableFromTexlipsePreferences(String executableName){
		int size = BuilderRegistry.getNumberOfRunners();
		for (int i=0; i<size; i++){
			ProgramRunner runner = BuilderRegistry.getRunner(i);
			if (runner.getProgramName().equals(executableName)){
				String path = runner.getProgramPath();
				return path;
			}
		}
		return "";
	}
	
	/**
	 * Only the tool texts and browse buttons follow the checkbox; their labels stay enabled.
	 */
	private void setExecutableWidgetsEnableState(){
		boolean shouldBeEnabled = checkBoxCompileLatex.getSelection();
		textBibtex.setEnabled(shouldBeEnabled);
		textPdfLatex.setEnabled(shouldBeEnabled);
		buttonBibtex.setEnabled(shouldBeEnabled);
		buttonPdfLatex.setEnabled(shouldBeEnabled);
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure: output directory,
	 * additional-files directory, then pdflatex and bibtex only when compiling is ticked. Example:
	 * with compiling ticked, an empty bibtex field passes because its validator allows empty text,
	 * but an empty pdflatex field stops here with a pdflatex error and an incomplete page.
	 */
	private void setPageCompleteOrErrorState(){
		String outputError = this.outputDirValidator.isValid(textOutputDir.getText());
		if (!isEmpty(outputError)){
			setErrorMessage(outputError);			
			setPageComplete(false);
			return;
		}
		String additonalFilesDirError = additionalFilesDirValidator.isValid(textAdditionalFilesDir.getText());
		if (!isEmpty(additonalFilesDirError)){
			setErrorMessage(additonalFilesDirError);			
			setPageComplete(false);
			return;
		}
		
		if (this.checkBoxCompileLatex.getSelection()){
			String pdfLatexError = pdfLatexValidator.isValid(textPdfLatex.getText());
			if (!isEmpty(pdfLatexError)){
				setErrorMessage(pdfLatexError);
				setPageComplete(false);
				return;
			}
			String bibtexError = bibtexValidator.isValid(textBibtex.getText());
			if (!isEmpty(bibtexError)){
				setErrorMessage(bibtexError);
				setPageComplete(false);
				return;
			}
			
		}
		// Reached only when every applicable check passed; clearing the message removes any
		// earlier error.
		setErrorMessage(null);			
		setPageComplete(true);
		return;
	}
	
	/**
	 * Validators signal success with null, so null and "" both count as no error.
	 */
	private boolean isEmpty(String string) {
		if (string!=null && !string.isEmpty()){
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public Map<String, Object> getOptions() {
		// Paths are passed as typed, including empty strings; the checkbox goes in as a Boolean,
		// which LatexExporter unboxes.
		Map<String,Object> map = new HashMap<String, Object>();
		
		map.put(LatexExporterConstants.OUPUT_DIRECTORY, textOutputDir.getText());
		map.put(LatexExporterConstants.ADDITIONAL_FILES_DIR, textAdditionalFilesDir.getText());
		
		map.put(LatexExporterConstants.COMPILE_LATEX_FILES, checkBoxCompileLatex.getSelection());
		map.put(LatexExporterConstants.BIBTEX_EXECUTABLE, textBibtex.getText());
		map.put(LatexExporterConstants.LATEX_EXECUTABLE, textPdfLatex.getText());
		
		return map;
	}
	
	@Override
	public void saveDialogSettings() {
		// Written under the same keys setDefaultOptions reads; an empty tool path stored here
		// makes the next page fall back to the texlipse registry again.
		IDialogSettings settings = Activator.getDefault().getDialogSettings();
		settings.put(LatexExporterConstants.OUPUT_DIRECTORY, textOutputDir.getText());
		settings.put(LatexExporterConstants.ADDITIONAL_FILES_DIR, textAdditionalFilesDir.getText());
		
		settings.put(LatexExporterConstants.COMPILE_LATEX_FILES, checkBoxCompileLatex.getSelection());
		settings.put(LatexExporterConstants.BIBTEX_EXECUTABLE, textBibtex.getText());
		settings.put(LatexExporterConstants.LATEX_EXECUTABLE, textPdfLatex.getText());
		
	}
	
	/**
	 * Browse handler for a tool path: opens a file dialog starting near the current text and
	 * copies the selected file into it.
	 */
	private class OpenFileDialogSelectionListener extends SelectionAdapter {
		private Text text;
		private String caption;
		public OpenFileDialogSelectionListener(Text text, String caption) {
			this.text=text;
			this.caption=caption;
		}
		@Override
		public void widgetSelected(SelectionEvent event) {
			FileDialog dia = new FileDialog(Display.getDefault().getActiveShell(), SWT.SAVE);
			dia.setText(caption);
			String dir = getDirectory(text.getText());
			dia.setFilterPath(dir);
			// open returns null on cancel, leaving the text as it was.
			String filename = dia.open();
			if (filename != null)
				text.setText(filename);
		}

		/**
		 * Returns the path itself when it names an existing directory, otherwise its parent as
		 * File reports it: "/opt/tex/pdflatex" gives "/opt/tex", while a bare "pdflatex" has no
		 * parent and gives null.
		 */
		private String getDirectory(String path) {
			try{
				File f = new File(path);
				if (f.isDirectory()){
					return path;
				} else {
					String parent = f.getParent();
					return parent;
				}
			} catch (Exception e){return null;}
		}
	}

	/**
	 * Browse handler for directory fields; unlike the file variant it passes the current text
	 * unchanged as the dialog's starting path.
	 */
	private class OpenDirectoryDialogSelectionListener extends SelectionAdapter {
		private Text text;
		private String caption;
		public OpenDirectoryDialogSelectionListener(Text text, String caption) {
			this.text=text;
			this.caption=caption;
		}
		@Override
		public void widgetSelected(SelectionEvent event) {
			DirectoryDialog dia = new DirectoryDialog(Display.getDefault().getActiveShell(), SWT.SAVE);
			dia.setText(caption);
			dia.setFilterPath(text.getText());
			String filename = dia.open();
			if (filename != null)
				text.setText(filename);
		}
	}
		
}
