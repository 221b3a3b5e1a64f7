// Replacement for the office-access library (NOA): a graphic object in a text document.
package ag.ion.bion.officelayer.text;

public interface ITextDocumentImage extends ITextContent {
}
