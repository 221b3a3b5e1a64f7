// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): an init or derive clause of an attribute context.
package tudresden.ocl20.pivot.language.ocl;

import org.eclipse.emf.ecore.EObject;

public interface InitOrDeriveValueCS extends EObject {
}
