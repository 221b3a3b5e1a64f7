/*
 * Asks for the name and type of a new chapter in a project and keeps the OK button disabled until
 * both are acceptable. When the project type allows more than one chapter type, a combo lists
 * their descriptions, and its selection index maps back to the allowed-type list. With a single
 * allowed type, that type is taken without a combo. Each change to the name or the combo reruns
 * the check, which uses a chapter-name validator bound to the project. After open() returns,
 * getChapterName and getChapterType give the last values the listeners stored.
 */
package org.jalnero.gui.dialog;

import java.util.List;

import org.jalnero.gui.input.FragmentNameInputValidator;
import org.jalnero.repository.chaptertype.ChapterType;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.Project;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NewChapterDialog extends TitleAreaDialog {

	private String title;
	private Text chapterNameText;
	private Combo chapterTypesCombo;
	private String chapterName;
	private ChapterType chapterType;
	private Project project;

	public NewChapterDialog(String title, Project project, Shell parentShell) {
		super(parentShell);
		this.title = title;
		this.project = project;
	}

	@Override
	public void create() {
		// super.create() builds the dialog area and the button bar; the OK button exists only
		// after this call, so disabling it has to come afterwards.
		super.create();
        // The combo is only built when there are several chapter types, so the preselection is
        // guarded by the same test.
        if (projectHasMultipleChapterTypes()) {
            selectFirstChapterType();
        }
		Button okButton = getButton(OK);
		okButton.setEnabled(false);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = createAndSetupDialogComposite(parent);
		addChapterNameTextField(composite);
		if (projectHasMultipleChapterTypes()) {
            addChapterTypesCombo(composite);
            fillChapterTypesCombo();
        } else {
            // With one allowed type or none, no combo is made; setOnlyAvailableChapterType expects
            // the list to hold at least one entry.
            setOnlyAvailableChapterType();
        }
		return composite;
	}

    /**
     * True only when more than one chapter type is allowed; one or zero types give false.
     */
    private boolean projectHasMultipleChapterTypes() {
        if (project.getProjectType().getAllowedChapterTypes().size() > 1) {
            return true;
        }
        return false;
    }
	
	private Composite createAndSetupDialogComposite(Composite parent) {
		setTitle(title);
		setMessage("Enter chapter properties");
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		composite.setLayoutData(gd);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		return composite;
	}

	private void addChapterNameTextField(Composite composite) {
		GridData labelGd = new GridData();
		Label label = new Label(composite, SWT.NONE);
		label.setText("Chapter name: ");
		label.setLayoutData(labelGd);

		GridData textGd = new GridData(GridData.FILL_HORIZONTAL);
		textGd.grabExcessHorizontalSpace = true;
		chapterNameText = new Text(composite, SWT.BORDER);

		chapterNameText.setLayoutData(textGd);
		chapterNameText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// Validation runs first and the typed text is stored in chapterName afterwards, so
				// the getter holds the latest text even when that text was rejected.
				checkChapterNameInput();
				chapterName = getInternalChapterName();
			}
		});
	}

	private void addChapterTypesCombo(Composite composite) {
		GridData labelGd = new GridData();
		Label label = new Label(composite, SWT.NONE);
		label.setText("Chapter type: ");
		label.setLayoutData(labelGd);

		GridData textGd = new GridData(GridData.FILL_HORIZONTAL);
		textGd.grabExcessHorizontalSpace = true;
		chapterTypesCombo = new Combo(composite, SWT.DROP_DOWN);
		chapterTypesCombo.setLayoutData(textGd);
		chapterTypesCombo.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// chapterType is set before the check because checkChapterNameInput reads it
				// through getChapterType(); in the reverse order the check would still see the
				// previous selection.
				chapterType = getChapterTypeInCombo();
				checkChapterNameInput();
			}
		});
	}

	private void selectFirstChapterType() {
		if (chapterTypesCombo.getItemCount() > 0) {
			chapterTypesCombo.select(0);
		}
	}
	
	private void setOnlyAvailableChapterType() {
	    List<ChapterType> allowedChapterTypes = project.getProjectType().getAllowedChapterTypes();
        // The single allowed type becomes the chapter type up front, so the name check can pass
        // without any selection step.
        chapterType = allowedChapterTypes.get(0);
    }

	private void fillChapterTypesCombo() {
        for (ChapterType type : project.getProjectType().getAllowedChapterTypes()) {
			chapterTypesCombo.add(type.getDescription());
		}
	}

	/**
	 * Maps the combo's selection index to the allowed type at the same position, which works
	 * because fillChapterTypesCombo added the descriptions in that iteration order. For example,
	 * index 2 returns the third allowed type. When nothing is selected the index is -1, which
	 * gives null.
	 */
	private ChapterType getChapterTypeInCombo() {
		if (chapterTypesCombo.getSelectionIndex() == -1) {
			return null;
		}
		int index = 0;
		for (ChapterType type : project.getProjectType().getAllowedChapterTypes()) {
			if (index == chapterTypesCombo.getSelectionIndex()) {
				return type;
			}
			index++;
		}
		return null;
	}

	private String getInternalChapterName() {
		return chapterNameText.getText();
	}

	/**
	 * OK is disabled first and re-enabled only when a chapter type is known, the validator returns
	 * null and the name is not empty. An empty name with no validator message clears the error
	 * area but leaves OK disabled.
	 */
	private void checkChapterNameInput() {
		Button okButton = getButton(OK);
		okButton.setEnabled(false);
		
		if (getChapterType() == null) {
			// If there is no chapter type selected, the chapter name must not be checked.
			return;
		}
		
		FragmentNameInputValidator validator = new FragmentNameInputValidator(project, FragmentType.CHAPTER);
		String errorMsg = validator.isValid(getInternalChapterName());
		if ((errorMsg != null) || (getInternalChapterName() == null) || ("".equals(getInternalChapterName()))) {
			setErrorMessage(errorMsg);
		} else {
			setErrorMessage(null);
			okButton.setEnabled(true);
		}
	}

	public ChapterType getChapterType() {
		return chapterType;
	}

	public String getChapterName() {
		return chapterName;
	}
}
