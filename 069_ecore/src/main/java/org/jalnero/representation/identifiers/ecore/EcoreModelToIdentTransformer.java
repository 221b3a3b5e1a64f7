/*
 * Builds the identifier tree straight from an Ecore model, starting at a root EPackage and
 * following eContents recursively. fill dispatches each contained object by type to a create
 * method, which builds the identifier and, for most types, calls fill on that element again to
 * descend. Unlike the diagram variant, it keeps no state and takes references from the containing
 * class rather than from drawn edges. Operations get their parameters through addParameter rather
 * than through fill.
 */
package org.jalnero.representation.identifiers.ecore;

import java.util.List;

import org.jalnero.representation.identifiers.data.Scope;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;

public class EcoreModelToIdentTransformer {
		
	public EcorePackageIdentifier transform(EPackage modelPackage) {
		// The root is built with no parent scope, and the whole containment tree is built before
		// it is returned.
		EcorePackageIdentifier rootIdent = createPackageIdentifier(modelPackage, null);
		return rootIdent;
	}


	private void fill(Scope scope, EObject eObject) {
		// Only direct contents are read here; depth comes from the create methods calling fill
		// again.
		List<EObject> contents = eObject.eContents();
		// Types without a branch, such as EParameter or plain data types, are skipped; a create
		// call that throws is printed and only that element is left out.
		for (EObject eo : contents) {
			if (eo instanceof EPackage) {
				try {
					EcorePackageIdentifier epi = createPackageIdentifier((EPackage) eo, scope);
					scope.addChildScope(epi);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (eo instanceof EClass) {
				try {
					EcoreClassIdentifier eci = createClassIdentifier((EClass) eo, scope);
					scope.addChildScope(eci);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (eo instanceof EEnum) {
				try {
					EcoreEnumIdentifier eei = createEnumIdentifier((EEnum) eo, scope);
					scope.addChildScope(eei);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (eo instanceof EEnumLiteral) {
				try {
					EcoreEnumLiteralIdentifier eeli = createEnumLiteralIdentifier((EEnumLiteral) eo, scope);
					scope.addChildScope(eeli);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (eo instanceof EAttribute) {
				try {
					EcoreAttributeIdentifier eai = createAttributeIdentifier((EAttribute) eo, scope);
					scope.addChildScope(eai);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (eo instanceof EReference) {
				try {
					EcoreReferenceIdentifier eri = createReferenceIdentifier((EReference) eo, scope);
					scope.addChildScope(eri);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (eo instanceof EAnnotation) {
				try {
					EcoreAnnotationIdentifier eai = createAnnotationIdentifier((EAnnotation) eo, scope);
					scope.addChildScope(eai);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (eo instanceof EOperation) {
				try {
					EOperation eOp = (EOperation) eo;
					EcoreOperationIdentifier eoi = createOperationIdentifier(eOp, scope);
					scope.addChildScope(eoi);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Gives the element's XMI id, or null outside an XMIResource, in which case the identifier
	 * falls back to its path form.
	 */
	private String getId(EObject eo) {
		Resource r = eo.eResource();
		if (r instanceof XMIResource) {
			XMIResource xmir = (XMIResource) r;
			String id = xmir.getID(eo);
			return id;
		}
		return null;
	}

	private EcorePackageIdentifier createPackageIdentifier(EPackage ep, Scope parent) {
		String name = ep.getName();
		String id = getId(ep);
		EcorePackageIdentifier ident = new EcorePackageIdentifier(name, id);
		fill(ident, ep);
		return ident;
	}

	private EcoreClassIdentifier createClassIdentifier(EClass ec, Scope parent) {
		String name = ec.getName();
		String id = getId(ec);
		EcoreClassIdentifier ident = new EcoreClassIdentifier(name, id);
		fill(ident, ec);
		return ident;
	}


	private EcoreEnumIdentifier createEnumIdentifier(EEnum ee, Scope parent) {
		String name = ee.getName();
		String id = getId(ee);
		EcoreEnumIdentifier ident = new EcoreEnumIdentifier(name, id);
		fill(ident, ee);
		return ident;
	}

	private EcoreEnumLiteralIdentifier createEnumLiteralIdentifier(EEnumLiteral eel, Scope parent) {
		String name = eel.getName();
		String id = getId(eel);
		EcoreEnumLiteralIdentifier ident = new EcoreEnumLiteralIdentifier(name, id);
		fill(ident, eel);
		return ident;
	}

	private EcoreAttributeIdentifier createAttributeIdentifier(EAttribute ea, Scope parent) {
		String name = ea.getName();
		String id = getId(ea);
		EClassifier eType = ea.getEType();
		// The type name stays null when the attribute has no type; bounds are copied as the model
		// reports them, e.g. -1 for an unbounded upper bound.
		String type = null;
		if (eType != null) {
			type = eType.getName();
		}
		int lowerBound = ea.getLowerBound();
		int upperBound = ea.getUpperBound();
		EcoreAttributeIdentifier ident = new EcoreAttributeIdentifier(name, id, type, lowerBound, upperBound);
		fill(ident, ea);
		return ident;
	}

	private EcoreReferenceIdentifier createReferenceIdentifier(EReference er, Scope parent) {
		String name = er.getName();
		String id = getId(er);
		EClassifier eType = er.getEType();
		String type = null;
		if (eType != null) {
			type = eType.getName();
		}
		int lowerBound = er.getLowerBound();
		int upperBound = er.getUpperBound();
		// No fill here, so objects contained in a reference, such as annotations, are not added.
		EcoreReferenceIdentifier ident = new EcoreReferenceIdentifier(name, id, type, lowerBound, upperBound);
		return ident;
	}

	private EcoreOperationIdentifier createOperationIdentifier(EOperation eo, Scope parent) {
		String name = eo.getName();
		String id = getId(eo);
		EClassifier eType = eo.getEType();
		// A missing return type gives an empty string rather than null.
		String type = ""; //$NON-NLS-1$
		if (eType != null) {
			type = eType.getName();
		}
		int lowerBound = eo.getLowerBound();
		int upperBound = eo.getUpperBound();
		EcoreOperationIdentifier ident = new EcoreOperationIdentifier(name, id, type, lowerBound, upperBound);
		// Parameters are attached through addParameter, which records them for the signature and
		// also adds them as children.
		List<EParameter> params = eo.getEParameters();
		for (EParameter eParam : params) {
			EcoreParameterIdentifier epi = createParameterIdentifier(eParam);
			ident.addParameter(epi);
		}
		// fill then visits the operation's contents again; it has no EParameter branch, so
		// parameters are not added twice, while annotations on the operation are.
		fill(ident, eo);
		return ident;
	}
	
	/**
	 * Takes no parent, since the caller attaches the result itself.
	 */
	private EcoreParameterIdentifier createParameterIdentifier(EParameter ep) {
		String name = ep.getName();
		String id = getId(ep);
		EClassifier eType = ep.getEType();
		String type = null;
		if (eType != null) {
			type = eType.getName();
		}
		EcoreParameterIdentifier ident = new EcoreParameterIdentifier(name, id, type);
		// fill adds any annotations contained in the parameter.
		fill(ident, ep);
		return ident;
	}

	private EcoreAnnotationIdentifier createAnnotationIdentifier(EAnnotation ea, Scope parent) {
		// Named by the annotation's source; its contents are not visited.
		String name = ea.getSource();
		String id = getId(ea);
		EcoreAnnotationIdentifier ident = new EcoreAnnotationIdentifier(name, id);
		return ident;
	}

}
