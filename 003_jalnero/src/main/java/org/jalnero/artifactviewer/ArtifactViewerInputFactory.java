/*
 * Rebuilds an artifact viewer input from the memento that ArtifactViewerInputImpl.saveState wrote,
 * so the workbench can reopen a viewer after a restart. createElement reads the string stored
 * under ArtifactViewerInputImpl.KEY and splits it into fragment, chain and renderer ids. It then
 * looks each id up through RepositoryFacade. An input is built only when all three ids are
 * non-empty, all three lookups return something and the fragment is an Artifact; otherwise null is
 * returned.
 */
package org.jalnero.artifactviewer;

import java.util.regex.Pattern;

import org.jalnero.RepositoryFacade;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

public class ArtifactViewerInputFactory implements IElementFactory {

	/**
	 * Must match the value returned by ArtifactViewerInputImpl.getFactoryId, which is how the
	 * workbench finds this factory for a saved input.
	 */
	public static final String ID = "org.jalnero.artifactviewer.ArtifactViewerInputFactory";
	
	public ArtifactViewerInputFactory() {
	}

	public IAdaptable createElement(IMemento memento) {
		String mementoString = memento.getString(ArtifactViewerInputImpl.KEY);
		String fragmentId = extractFragmentId(mementoString);
		String chainId = extractChainId(mementoString);
		String rendererId = extractRendererId(mementoString);
		if(isValidFragment(fragmentId) && isValidChain(chainId) && isValidRenderer(rendererId)) {
			Fragment fragment = RepositoryFacade.instance().getFragment(fragmentId);
			OperationChain chain = RepositoryFacade.instance().getExtensionService().getOperationChain(chainId);
			RepresentationRenderer renderer = RepositoryFacade.instance().getExtensionService().getRepresentationRenderer(rendererId);
			// A lookup can yield null or a fragment that is not an artifact; only a full match of
			// all three produces an input.
			if(isExistingArtifact(fragment) && isExistingChain(chain) && isExistingRenderer(renderer)) {
				Artifact artifact = (Artifact) fragment;
				return new ArtifactViewerInputImpl(artifact, chain, renderer);
			}
		}		
		return null;
	}
	
	
	private String extractFragmentId(String mementoString) {
		return extractIdAtPos(mementoString, 0);
	}
	
	private String extractChainId(String mementoString) {
		return extractIdAtPos(mementoString, 1);
	}

	private String extractRendererId(String mementoString) {
		return extractIdAtPos(mementoString, 2);
	}
	
	/**
	 * The stored string is "artifactId::chainId::rendererId", so splitting on "::" turns
	 * "a1::c2::r3" into three parts and pos 1 gives "c2"; an id that itself contains "::" would
	 * shift every later position.
	 */
	private String extractIdAtPos(String string, int pos) {
		Pattern p = Pattern.compile("::");
		String[] items = p.split(string);		
		return items[pos];
	}

	private boolean isValidFragment(String fragmentId) {
		if(fragmentId == null || fragmentId.equals("")) {
			return false;
		}
		else {
			return true;
		}
	}
	private boolean isValidChain(String chainId) {
		if(chainId == null || chainId.equals("")) {
			return false;
		}
		else {
			return true;
		}
	}
	private boolean isValidRenderer(String rendererId) {
		if(rendererId == null || rendererId.equals("")) {
			return false;
		}
		else {
			return true;
		}
	}

	private boolean isExistingArtifact(Fragment fragment) {
		if(fragment != null && fragment instanceof Artifact) {
			return true;
		}
		else {
			return false;
		}
	}
	
	private boolean isExistingChain(OperationChain chain) {
		if(chain != null) {
			return true;
		}
		else {
			return false;
		}
	}
	
	private boolean isExistingRenderer(RepresentationRenderer renderer) {
		if(renderer != null) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
