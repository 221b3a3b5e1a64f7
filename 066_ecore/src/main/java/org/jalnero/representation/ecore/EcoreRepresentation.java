package org.jalnero.representation.ecore;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Deft representation for an Ecore model for an Ecore artifact. 
 * Ecore models may contain more instances of their meta-model, 
 * and instances from different meta-models can also be added
 * to the same EcoreRepresentation.
 */
public class EcoreRepresentation implements ArtifactRepresentation {
	
	private List<EObject> roots = new LinkedList<>();
	
	public static final String TYPE = "org.jalnero.representation.ecore";
	
	public EcoreRepresentation(EObject modelRoot) {
		this.roots.add(modelRoot);
		this.addToCommonResourceSet(this.roots);
	}
	
	public EcoreRepresentation(List<EObject> modelRoots) {
		this.roots.addAll(modelRoots);
		this.addToCommonResourceSet(this.roots);
	}
	
	public EObject getModelRoot() {
		// TODO change: should not take just one element!
		return roots.get(0);
	}

	@Override
	public String getType() {
		return TYPE;
	}
	
	private void addToCommonResourceSet(List<EObject> modelRoots) {
		ResourceSet rs = new ResourceSetImpl();
		for (EObject root : modelRoots) {
			Resource r = root.eResource();
			if (r != null) {
				rs.getResources().add(r);
			}
		}
	}

}
