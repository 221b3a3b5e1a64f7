// Replacement for TeXlipse's BibTeX editor (TeXlipse is not served): a plain text editor.
package net.sourceforge.texlipse.bibeditor;

import org.eclipse.ui.editors.text.TextEditor;

public class BibEditor extends TextEditor {
}
