// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): the context declaration of an operation.
package tudresden.ocl20.pivot.language.ocl;

public interface OperationContextDeclarationCS extends ContextDeclarationCS {

	OperationDefinitionInContextCS getOperation();
}
