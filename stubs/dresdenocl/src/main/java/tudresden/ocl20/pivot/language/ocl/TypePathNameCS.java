// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): a path name such as Person or Person::age.
package tudresden.ocl20.pivot.language.ocl;

import org.eclipse.emf.ecore.EObject;

public interface TypePathNameCS extends EObject {
}
