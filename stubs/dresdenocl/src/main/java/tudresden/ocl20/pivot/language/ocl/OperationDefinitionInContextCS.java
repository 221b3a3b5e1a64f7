// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): the operation signature of an operation context.
package tudresden.ocl20.pivot.language.ocl;

import org.eclipse.emf.ecore.EObject;

public interface OperationDefinitionInContextCS extends EObject {
}
