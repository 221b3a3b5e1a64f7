// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): the context declaration of a classifier.
package tudresden.ocl20.pivot.language.ocl;

public interface ClassifierContextDeclarationCS extends ContextDeclarationCS {

	TypePathNameCS getTypeName();
}
