// Replacement for the office-access library (NOA): how a document is loaded.
package ag.ion.bion.officelayer.document;

public interface IDocumentDescriptor {

	public boolean isHidden();
}
