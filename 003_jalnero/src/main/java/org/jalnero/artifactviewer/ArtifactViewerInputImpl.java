/*
 * Holds an artifact together with the operation chain and renderer that decide how it is shown,
 * and serves as the workbench editor input for a viewer. getContent and getInputStream both run
 * the chain on the artifact and hand the resulting representation to the renderer. saveState
 * stores the three ids as one "::"-joined string, and getFactoryId points the workbench at
 * ArtifactViewerInputFactory, which parses that string back into an input.
 */
package org.jalnero.artifactviewer;

import java.io.InputStream;

import org.jalnero.RepositoryFacade;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

/**
 * Instances of this class represent an editor input, that is the 
 * input object of an artifact viewer. It provides access to 
 * the artifact and the way it is to be viewed (chain, renderer).
 */
public class ArtifactViewerInputImpl implements ArtifactViewerInput {

	/**
	 * Memento key shared with ArtifactViewerInputFactory, which reads the string back under this
	 * name.
	 */
	public static final String KEY = "ArtifactViewerInput";
	private Artifact artifact;
	private OperationChain chain;
	private RepresentationRenderer renderer;
	
	
	public ArtifactViewerInputImpl(Artifact artifact, OperationChain chain,
			RepresentationRenderer renderer) {
		this.artifact = artifact;
		this.chain = chain;
		this.renderer = renderer;
	}


	public Artifact getArtifact() {
		return artifact;
	}


	public RepresentationRenderer getRenderer() {
		return renderer;
	}


	public OperationChain getChain() {
		return chain;
	}

	public InputStream getInputStream() {
		ArtifactRepresentation rep = chain.executeOperations(artifact);
		InputStream is = renderer.getInputStream(rep);		
		return is;
	}
	
	/**
	 * Same path as getInputStream but returns the renderer's object instead of a stream; nothing
	 * is cached, so each call runs the chain again.
	 */
	public Object getContent() {
		ArtifactRepresentation rep = chain.executeOperations(artifact);
		Object renderedObject = renderer.render(rep);
		return renderedObject;
	}

	/**
	 * True only when the repository still returns, for this artifact's id, a fragment equal to the
	 * artifact held here.
	 */
	public boolean exists() {
		String artifactId = artifact.getId();
		Fragment fragmentFromRepository = RepositoryFacade.instance().getFragment(artifactId);
		boolean isSameArtifact = artifact.equals(fragmentFromRepository);
		return isSameArtifact;
	}

	
	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.getMissingImageDescriptor();
	}

	
	public String getName() {
		return this.artifact.getName();
	}

	
	public IPersistableElement getPersistable() {
		return this;
	}

	
	public String getToolTipText() {
		return artifact.getName();
	}

	
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {
		return null;
	}
	
	
	/**
	 * Two inputs are equal when their artifacts are equal; chain and renderer are ignored, so one
	 * artifact shown through different chains counts as the same input.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof ArtifactViewerInputImpl) {
			ArtifactViewerInputImpl other = (ArtifactViewerInputImpl) o;
			return this.artifact.equals(other.getArtifact());
		}
		else {
			return false;
		}
	}


	@Override
	public int hashCode() {
		return artifact.hashCode();
	}


	public void saveState(IMemento memento) {
		String mementoString = computeMementoString();
		memento.putString(KEY, mementoString);
	}


	/**
	 * The order artifact, chain, renderer must match positions 0, 1 and 2 that
	 * ArtifactViewerInputFactory reads back.
	 */
	private String computeMementoString() {
		String mementoString = artifact.getId() + "::" + chain.getId() + "::" + renderer.getId();
		return mementoString;
	}


	public String getFactoryId() {
		return ArtifactViewerInputFactory.ID;
	}

}
