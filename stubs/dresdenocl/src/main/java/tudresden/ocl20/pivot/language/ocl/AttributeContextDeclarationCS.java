// Replacement for Dresden OCL's concrete-syntax model (not served by Maven Central): the context declaration of an attribute.
package tudresden.ocl20.pivot.language.ocl;

import org.eclipse.emf.common.util.EList;

public interface AttributeContextDeclarationCS extends ContextDeclarationCS {

	TypePathNameCS getTypeName();

	EList<InitOrDeriveValueCS> getInitOrDeriveValue();
}
