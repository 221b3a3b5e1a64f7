// Replacement for the office editor of the office-access library (NOA4e): the office window cannot be embedded, so this plain editor holds the file's document hidden in the office and shows its text read-only; a click in that text puts the document's cursor there.
package ag.ion.bion.workbench.office.editor.ui.editors;

import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.document.DocumentDescriptor;
import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.workbench.office.editor.core.EditorCorePlugin;
import ag.ion.noa4e.ui.NOAUIPlugin;

import com.sun.star.lang.EventObject;
import com.sun.star.text.XTextCursor;
import com.sun.star.text.XTextDocument;
import com.sun.star.text.XTextViewCursorSupplier;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.util.XModifyBroadcaster;
import com.sun.star.util.XModifyListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public class OfficeEditor extends EditorPart {

	private IDocument document;
	private Text text;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	@Override
	public void createPartControl(Composite parent) {
		text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
		text.addListener(SWT.MouseUp, event -> moveCursorTo(text.getCaretPosition()));
		text.addListener(SWT.KeyUp, event -> moveCursorTo(text.getCaretPosition()));
		showDocumentText();
	}

	/** Puts the document's view cursor after the first offset characters of the text shown. */
	private void moveCursorTo(int offset) {
		XTextDocument textDocument = UnoRuntime.queryInterface(XTextDocument.class, getDocument().getXComponent());
		XTextCursor cursor = textDocument.getText().createTextCursor();
		int length;
		while ((length = cursor.getString().length()) < offset
				&& cursor.goRight((short) Math.min(offset - length, Short.MAX_VALUE), true)) {
		}
		cursor.collapseToEnd();
		UnoRuntime.queryInterface(XTextViewCursorSupplier.class, textDocument.getCurrentController())
				.getViewCursor().gotoRange(cursor, false);
	}

	/**
	 * The document of the editor's file, loaded hidden into the managed office (started if
	 * needed) on the first call.
	 */
	public IDocument getDocument() {
		if (document == null) {
			document = loadDocument();
			UnoRuntime.queryInterface(XModifyBroadcaster.class, document.getXComponent())
					.addModifyListener(new ModifyListener());
		}
		return document;
	}

	private IDocument loadDocument() {
		IOfficeApplication application = EditorCorePlugin.getDefault().getManagedLocalOfficeApplication();
		if (!application.isActive()) {
			NOAUIPlugin.startLocalOfficeApplication(getSite() == null ? null : getSite().getShell(), application);
		}
		try {
			String path = getFile().getLocation().toOSString();
			return application.getDocumentService().loadDocument(path, DocumentDescriptor.DEFAULT_HIDDEN);
		} catch (Exception e) {
			throw new IllegalStateException("The office could not open " + getEditorInput().getName(), e);
		}
	}

	private IFile getFile() {
		return ((IFileEditorInput) getEditorInput()).getFile();
	}

	private void showDocumentText() {
		if (text != null && !text.isDisposed()) {
			XTextDocument textDocument = UnoRuntime.queryInterface(XTextDocument.class, getDocument().getXComponent());
			text.setText(textDocument == null ? "" : textDocument.getText().getString());
		}
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			getDocument().store();
			getFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		return document != null && document.isModified();
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void setFocus() {
		text.setFocus();
	}

	@Override
	public void dispose() {
		if (document != null) {
			document.close();
			document = null;
		}
		super.dispose();
	}

	/** Shows the document's changes and its dirty state; called on an office thread. */
	private class ModifyListener implements XModifyListener {

		@Override
		public void modified(EventObject event) {
			Display.getDefault().asyncExec(() -> {
				showDocumentText();
				firePropertyChange(PROP_DIRTY);
			});
		}

		@Override
		public void disposing(EventObject event) {
		}
	}
}
