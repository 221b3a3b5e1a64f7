/*
 * A multi-page editor that shows one artifact through several chain and renderer combinations, one
 * page each. createPages builds the first page from the editor input, finding its editor through
 * the connector registered for the input's renderer, then adds any pages queued by restoreState.
 * Every page added with addPage is also recorded in pageData, which saveState writes out as "page"
 * children along with the active page index. restoreState reads these back into pagesToBeAdded for
 * the next createPages. The first page is never in pageData, since it comes from the editor input,
 * which persists itself.
 */
package org.jalnero.artifactviewer;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.RepositoryFacade;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableEditor;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

public class MultiPageArtifactViewerPart extends MultiPageEditorPart implements ArtifactViewerPart, IPersistableEditor {
	
	public static final String ID = "org.jalnero.artifactviewer.multipage";
	
	private EclipseEditorRegistry editorReg;
	private List<PageData> pageData;
	private List<PageData> pagesToBeAdded;
	/**
	 * Stays 0 when nothing was restored, so the first page is selected then.
	 */
	private int activePageForRestore;
	
	/**
	 * Ids of one added page, enough to rebuild it through the extension service.
	 */
	private class PageData {
		private String viewerId;
		private String chainId;
		private String rendererId;
	}
	
	
	public MultiPageArtifactViewerPart() {
		this.editorReg = new EclipseEditorRegistry();
		this.pageData = new LinkedList<PageData>();
		this.pagesToBeAdded = new LinkedList<PageData>();
	}

	/**
	 * Works only once init has set the editor input.
	 */
	public Artifact getArtifact() {
		ArtifactViewerInput input = (ArtifactViewerInput) getEditorInput();
		Artifact artifact = input.getArtifact();
		return artifact;
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		// Must follow super.init, because the name is read from the input's artifact.
		setPartName();
	}
	
	private void setPartName() {
		Artifact artifact = getArtifact();
		super.setPartName(artifact.getName());
	}

	@Override
	protected void createPages() {
		ArtifactViewerInput initialInput = (ArtifactViewerInput) getEditorInput();
		RepresentationRenderer renderer = initialInput.getRenderer();
		OperationChain chain = initialInput.getChain();
		// The connector is chosen by renderer id, and its editor id then picks the part from the
		// editors registry.
		ArtifactViewerConnector connector = RepositoryFacade.instance().getExtensionService().getArtifactViewerConnectorForRendererId(renderer.getId());
		IEditorPart editor = editorReg.getEditor(connector.getIdOfEditorToBeOpened());
		try {
			addPage(editor, getEditorInput());
			setPageText(0, chain.getDescription());
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		// Queued pages get positions 1, 2 and so on in saved order, so a saved active index still
		// points at the same page; two saved pages with "activepage" 2 recreate pages 0, 1 and 2
		// and select the last one.
		while( ! this.pagesToBeAdded.isEmpty()) {
			PageData nextPd = this.pagesToBeAdded.remove(0);
			this.addPage(nextPd.viewerId, nextPd.chainId, nextPd.rendererId);
		}
		this.setActivePage(this.activePageForRestore);
	}

	public void addPage(String artifactViewerId, String chainId, String rendererId) {
		Artifact artifact = this.getArtifact();
		OperationChain chain = RepositoryFacade.instance().getExtensionService().getOperationChain(chainId);
		RepresentationRenderer renderer = RepositoryFacade.instance().getExtensionService().getRepresentationRenderer(rendererId);
		ArtifactViewerInput input = new ArtifactViewerInputImpl(artifact, chain, renderer);
		IEditorPart editor = editorReg.getEditor(artifactViewerId);
		if(editor != null) {
			try {
				int pos = addPage(editor, input);
				setPageText(pos, chain.getDescription());
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
		// The page is recorded whether or not an editor was found, so saveState still writes it.
		this.savePageData(artifactViewerId, chainId, rendererId);
	}
	
	public void addPageDeferred(String artifactViewerId, String chainId, String rendererId) {
	}

	
	private void savePageData(String viewerId, String chainId, String rendererId) {
		PageData pd = new PageData();
		pd.viewerId = viewerId;
		pd.chainId = chainId;
		pd.rendererId = rendererId;
		this.pageData.add(pd);
	}
	
	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Writes one child per pageData entry in the order the pages were added.
	 */
	public void saveState(IMemento memento) {
		int pageCount = pageData.size();
		for (int i = 0; i < pageCount; i++) {
			savePage(memento, i);
		}
		int activePage = this.getActivePage();
		memento.putInteger("activepage", activePage);
	}
	
	private void savePage(IMemento memento, int page) {
		PageData pd = pageData.get(page);
		IMemento mPage = memento.createChild("page");
		mPage.putString("viewerid", pd.viewerId);
		mPage.putString("chainid", pd.chainId);
		mPage.putString("rendererid", pd.rendererId);
	}

	
	public void restoreState(IMemento memento) {
		IMemento[] mPages = memento.getChildren("page");
		for(IMemento m : mPages) {
			restorePage(m);
		}
		this.activePageForRestore = memento.getInteger("activepage");
	}

	// Pages are only queued here; createPages() adds them once the part is built.
	private void restorePage(IMemento memento) {
		String viewerId = memento.getString("viewerid");
		String chainId = memento.getString("chainid");
		String rendererId = memento.getString("rendererid");
		PageData pd = new PageData();
		pd.viewerId = viewerId;
		pd.chainId = chainId;
		pd.rendererId = rendererId;
		this.pagesToBeAdded.add(pd);
	}
	
}
