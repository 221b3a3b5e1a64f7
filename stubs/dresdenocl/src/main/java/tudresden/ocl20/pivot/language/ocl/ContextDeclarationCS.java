// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): a context declaration.
package tudresden.ocl20.pivot.language.ocl;

import org.eclipse.emf.ecore.EObject;

public interface ContextDeclarationCS extends EObject {
}
