// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): the package declaration, root of an OCL file.
package tudresden.ocl20.pivot.language.ocl;

import org.eclipse.emf.ecore.EObject;

public interface PackageDeclarationCS extends EObject {
}
