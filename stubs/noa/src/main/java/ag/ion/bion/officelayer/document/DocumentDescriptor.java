// Replacement for the office-access library (NOA): load options of a document.
package ag.ion.bion.officelayer.document;

public class DocumentDescriptor implements IDocumentDescriptor {

	/** Loads the document without showing a window. */
	public static final IDocumentDescriptor DEFAULT_HIDDEN = new DocumentDescriptor(true);

	private boolean hidden;

	public DocumentDescriptor(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}
}
