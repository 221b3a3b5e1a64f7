/*
 * Turns GMF notation diagrams into a tree of Ecore identifier scopes. Each diagram takes two
 * passes: findAllReferences walks every edge and records which EReferences leave each EClass node,
 * together with the edge's XMI id; then fill walks the nodes that carry model elements, creating
 * one identifier per supported element type and descending through the create methods. References
 * enter the tree only through those edges and are attached when their source class is built, so
 * the maps must be filled before fill runs. The two maps are instance state, reset for each
 * diagram.
 */
package org.jalnero.representation.identifiers.ecore;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.representation.identifiers.data.Scope;
import org.eclipse.emf.common.util.TreeIterator;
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
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.EdgeImpl;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

public class EcoreDiagramToIdentTransformer {
	
	/**
	 * Read by addExistingReferences; an EReference drawn by two edges from one class appears twice
	 * in its list.
	 */
	private Map<EClass, List<EReference>> classRefMap = new HashMap<EClass, List<EReference>>();
	/**
	 * Keyed by EReference, so when two edges show the same reference, the edge visited last sets
	 * the id.
	 */
	private Map<EReference, String> referenceIdMap = new HashMap<EReference, String>();

	public Scope transform(List<Diagram> diagrams) {
		classRefMap.clear();
		// One diagram yields its diagram scope directly; any other count, including zero, yields a
		// collection scope with one child per diagram, so an empty list gives an empty collection.
		if (diagrams.size() == 1) {
			Diagram d = diagrams.get(0);
			EcoreDiagramScope scope = transform(d);
			return scope;
		}
		EcoreDiagramCollectionScope scope = new EcoreDiagramCollectionScope();
		for (Diagram d : diagrams) {
			EcoreDiagramScope ds = transform(d);
			scope.addChildScope(ds);
		}			
		return scope;
	}
	
	private EcoreDiagramScope transform(Diagram diagram) {
		// Order matters: the maps are reset and rebuilt before fill, because class identifiers
		// read them when they are created.
		classRefMap.clear();
		referenceIdMap.clear();
		findAllReferences(diagram);
		EcoreDiagramScope scope = new EcoreDiagramScope(diagram.getName());
		// Only the diagram's direct contents are searched here; deeper nodes are reached as each
		// created identifier fills itself from its own node.
		List<NodeImpl> diagramAndNodeImpls = getDiagramsAndNodeImplsWithBasicElements(diagram.eContents());
		fill(scope, diagramAndNodeImpls);
		return scope;		
	}
	

	/*
	 * This method finds all EReference edges in the diagram and builds two maps:
	 * - eclass -> ereferences whose edge starts at a node of that class
	 * - ereference -> corresponding diagram edge element id
	 * - NB: only edges whose source node represents an EClass are included
	 */
	private void findAllReferences(Diagram diagram) {		
		// eAllContents visits every nested object, so edges inside nested views are found too.
		TreeIterator<EObject> iterator = diagram.eAllContents();
		while (iterator.hasNext()) {
			EObject eo = iterator.next();
			if (eo instanceof EdgeImpl) {
				EdgeImpl ei = (EdgeImpl) eo;
				EObject basicEdge = ei.basicGetElement();
				if (basicEdge instanceof EReference) {
					EReference ref = (EReference) basicEdge;
					View v = ei.getSource();
					if (v instanceof NodeImpl) {
						NodeImpl ni = (NodeImpl) v;
						EObject basicNode = ni.basicGetElement();
						if (basicNode instanceof EClass) {
							EClass ec = (EClass) basicNode;
							List<EReference> list = classRefMap.get(ec);
							if (list == null) {
								list = new LinkedList<EReference>();
								classRefMap.put(ec, list);
							}
							list.add(ref);
							// The id is the edge's XMI id, not the reference's, so the reference
							// identifier names the drawn edge; it is null for a non-XMI resource.
							String id = getId(eo);
							referenceIdMap.put(ref, id);
						}
					}
				}
			}
		}
	}

	/*
	 * Collects diagrams and nodes that carry a model element; nodes without
	 * an element are searched recursively.
	 */
	public List<NodeImpl> getDiagramsAndNodeImplsWithBasicElements(List<EObject> contentList) {
		// Nodes without an element are flattened: if node A has no element and holds node B for an
		// EClass, B is returned at A's level. Contents that are not NodeImpl, such as edges, are
		// ignored.
		List<NodeImpl> list = new LinkedList<NodeImpl>();
		for (EObject eo : contentList) {
			if (eo instanceof NodeImpl) {
				NodeImpl child = (NodeImpl) eo;
				// A diagram node is kept without checking its element and is not searched further.
				if (child instanceof Diagram) {
					list.add(child);
					continue;
				}
				if (child.basicGetElement() != null) {
					list.add(child);
				} else {
					List<NodeImpl> recursive = getDiagramsAndNodeImplsWithBasicElements(child.eContents());
					list.addAll(recursive);
				}
			}
		}
		return list;
	}

	/**
	 * Fills scope from the element-carrying nodes found under vi.
	 */
	private void fill(Scope scope, NodeImpl vi) {
		fill(scope, getDiagramsAndNodeImplsWithBasicElements(vi.eContents()));
	}


	private void fill(Scope scope, List<NodeImpl> contents) {
		// Elements of any other type are skipped; a create call that throws is printed and leaves
		// only that element out, while its siblings are still processed.
		for (NodeImpl ni : contents) {
			EObject be = ni.basicGetElement();
			if (be instanceof EPackage) {
				try {
					EcorePackageIdentifier epi = createPackageIdentifier(ni, scope);
					scope.addChildScope(epi);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (be instanceof EClass) {
				try {
					EcoreClassIdentifier eci = createClassIdentifier(ni, scope);
					scope.addChildScope(eci);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (be instanceof EEnum) {
				try {
					EcoreEnumIdentifier eei = createEnumIdentifier(ni, scope);
					scope.addChildScope(eei);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (be instanceof EEnumLiteral) {
				try {
					EcoreEnumLiteralIdentifier eeli = createEnumLiteralIdentifier(ni, scope);
					scope.addChildScope(eeli);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (be instanceof EAttribute) {
				try {
					EcoreAttributeIdentifier eai = createAttributeIdentifier(ni, scope);
					scope.addChildScope(eai);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (be instanceof EAnnotation) {
				try {
					EcoreAnnotationIdentifier eai = createAnnotationIdentifier(ni, scope);
					scope.addChildScope(eai);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (be instanceof EOperation) {
				try {
					EcoreOperationIdentifier eoi = createOperationIdentifier(ni, scope);
					scope.addChildScope(eoi);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			if (be instanceof EParameter) {
				try {
					EcoreParameterIdentifier epi = createParameterIdentifier(ni, scope);
					scope.addChildScope(epi);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the XMI id of eo in its resource; null when eo is not in an XMIResource, which makes
	 * the identifier fall back to its path form.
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

	private EcorePackageIdentifier createPackageIdentifier(NodeImpl ni, Scope parent) {
		EPackage ep = (EPackage) ni.basicGetElement();
		String name = ep.getName();
		String id = getId(ni);
		EcorePackageIdentifier ident = new EcorePackageIdentifier(name, id);
		fill(ident, ni);
		return ident;
	}

	private EcoreClassIdentifier createClassIdentifier(NodeImpl ni, Scope parent) {
		EClass ec = (EClass) ni.basicGetElement();
		String name = ec.getName();
		// A null or empty class name yields a placeholder named and identified "ERROR", with no
		// references or children.
		if ((name != null) && (! "".equals(name))) { //$NON-NLS-1$			
			String id = getId(ni);
			EcoreClassIdentifier ident = new EcoreClassIdentifier(name, id);						
			// Attach the EReferences whose diagram edges start at this class
			addExistingReferences(ec, ident);
			// References are added before the nested node identifiers.
			fill(ident, ni);		
			return ident;
		} else {
			return new EcoreClassIdentifier("ERROR", "ERROR"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	

	private void addExistingReferences(EClass ec, EcoreClassIdentifier classIdent) {
		// Builds one reference identifier per mapped EReference, with a null type name when there
		// is no type; a class without outgoing edges has no entry and gets none.
		List<EReference> eRefs = classRefMap.get(ec);
		if (eRefs != null) {
			for (EReference er : eRefs) {
				String name = er.getName();
				String id = referenceIdMap.get(er);
				EClassifier eType = er.getEType();
				String type = null;
				if (eType != null) {
					type = eType.getName();
				}
				int lowerBound = er.getLowerBound();
				int upperBound = er.getUpperBound();
				EcoreReferenceIdentifier refIdent = new EcoreReferenceIdentifier(name, id, type, lowerBound, upperBound);
				classIdent.addChildScope(refIdent);
			}
		}
	}

	private EcoreEnumIdentifier createEnumIdentifier(NodeImpl ni, Scope parent) {
		EEnum ee = (EEnum) ni.basicGetElement();
		String name = ee.getName();
		String id = getId(ni);
		EcoreEnumIdentifier ident = new EcoreEnumIdentifier(name, id);
		fill(ident, ni);
		return ident;
	}

	private EcoreEnumLiteralIdentifier createEnumLiteralIdentifier(NodeImpl ni, Scope parent) {
		EEnumLiteral eel = (EEnumLiteral) ni.basicGetElement();
		String name = eel.getName();
		String id = getId(ni);
		EcoreEnumLiteralIdentifier ident = new EcoreEnumLiteralIdentifier(name, id);
		fill(ident, ni);
		return ident;
	}

	private EcoreAttributeIdentifier createAttributeIdentifier(NodeImpl ni, Scope parent) {
		EAttribute ea = (EAttribute) ni.basicGetElement();
		String name = ea.getName();
		String id = getId(ni);
		EClassifier eType = ea.getEType();
		String type = null;
		if (eType != null) {
			type = eType.getName();
		}
		int lowerBound = ea.getLowerBound();
		int upperBound = ea.getUpperBound();
		EcoreAttributeIdentifier ident = new EcoreAttributeIdentifier(name, id, type, lowerBound, upperBound);
		fill(ident, ni);
		return ident;
	}

	private EcoreOperationIdentifier createOperationIdentifier(NodeImpl ni, Scope parent) {
		EOperation eo = (EOperation) ni.basicGetElement();
		String name = eo.getName();
		String id = getId(ni);
		EClassifier eType = eo.getEType();
		// A missing return type becomes an empty string here, unlike attributes and parameters,
		// which use null.
		String type = ""; //$NON-NLS-1$
		if (eType != null) {
			type = eType.getName();
		}
		int lowerBound = eo.getLowerBound();
		int upperBound = eo.getUpperBound();
		// No fill follows, so nodes nested under an operation node are not turned into
		// identifiers.
		EcoreOperationIdentifier ident = new EcoreOperationIdentifier(name, id, type, lowerBound, upperBound);
		return ident;
	}
	
	private EcoreParameterIdentifier createParameterIdentifier(NodeImpl ni, Scope parent) {
		EParameter ep = (EParameter) ni.basicGetElement();
		String name = ep.getName();
		String id = getId(ni);
		EClassifier eType = ep.getEType();
		String type = null;
		if (eType != null) {
			type = eType.getName();
		}
		EcoreParameterIdentifier ident = new EcoreParameterIdentifier(name, id, type);
		fill(ident, ni);
		return ident;
	}

	private EcoreAnnotationIdentifier createAnnotationIdentifier(NodeImpl ni, Scope parent) {
		EAnnotation ea = (EAnnotation) ni.basicGetElement();
		// Named by the annotation's source; its nested nodes are not visited.
		String name = ea.getSource();
		String id = getId(ni);
		EcoreAnnotationIdentifier ident = new EcoreAnnotationIdentifier(name, id);
		return ident;
	}

}
