// Replacement for TeXlipse's outline (TeXlipse is not served): lists the \input, \include and \bibliography commands of the edited text.
package net.sourceforge.texlipse.outline;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;

import net.sourceforge.texlipse.editor.TexEditor;
import net.sourceforge.texlipse.model.OutlineNode;
import net.sourceforge.texlipse.texparser.LatexLexer;
import net.sourceforge.texlipse.texparser.LatexParser;
import net.sourceforge.texlipse.texparser.lexer.LexerException;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * Lists only the \input, \include and \bibliography commands as a flat list with no children,
 * unlike TeXlipse's outline, which shows the document's parts, chapters and sections as a tree.
 */
public class TexOutlinePage extends ContentOutlinePage {

	private final TexEditor editor;

	public TexOutlinePage(TexEditor editor) {
		this.editor = editor;
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		getTreeViewer().setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((LatexParser) input).getOutline().toArray();
			}

			public Object[] getChildren(Object element) {
				return new Object[0];
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return false;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		getTreeViewer().setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				OutlineNode node = (OutlineNode) element;
				return "\\" + node.getCommand() + " " + node.getName();
			}
		});
		update();
	}

	/**
	 * Parses the editor's document and shows the found commands.
	 */
	public void update() {
		if (getTreeViewer() == null || getTreeViewer().getControl().isDisposed()) {
			return;
		}
		LatexParser parser = new LatexParser();
		String text = editor.getTexDocument().get();
		try {
			parser.parse(new LatexLexer(new PushbackReader(new StringReader(text), 1024)), false);
		} catch (LexerException e) {
			// show what was found before the error
		} catch (IOException e) {
			e.printStackTrace();
		}
		getTreeViewer().setInput(parser);
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		super.selectionChanged(event);
		Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
		if (selected instanceof OutlineNode) {
			OutlineNode node = (OutlineNode) selected;
			editor.selectAndReveal(node.getOffset(), node.getLength());
		}
	}
}
