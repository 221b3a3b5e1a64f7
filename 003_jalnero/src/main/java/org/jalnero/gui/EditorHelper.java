/*
 * Finds, opens, focuses and closes the workbench editors that show chapters and artifacts, working
 * on the active page of one workbench window. Chapter editors are matched to chapters by id. They
 * are opened with an editor id that the extension service picks from the project type and chapter
 * type. Artifacts are shown in one multi-page viewer. Each pairing of an operation chain valid for
 * the artifact type with a renderer for that chain's final representation type becomes a page: the
 * first pair opens the viewer and the rest add pages to it.
 */
package org.jalnero.gui;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.ExtensionServiceExtension;
import org.jalnero.RepositoryFacade;
import org.jalnero.artifactviewer.ArtifactViewerConnector;
import org.jalnero.artifactviewer.ArtifactViewerInput;
import org.jalnero.artifactviewer.ArtifactViewerInputImpl;
import org.jalnero.artifactviewer.ArtifactViewerPart;
import org.jalnero.artifactviewer.MultiPageArtifactViewerPart;
import org.jalnero.chaptereditor.ChapterEditorInputImpl;
import org.jalnero.chaptereditor.ChapterEditorPart;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

// TODO JavaDoc.
// TODO Reduce calls to getWindow() and getActivePage(). Better: use only one based method
// that gets the page once (when required) and passes this to called methods.
public class EditorHelper {

	/**
	 * Either given to the constructor or filled on first use by getWindow. Once set it is never
	 * refreshed, so later calls keep using that window even if another becomes active.
	 */
	private IWorkbenchWindow window;
	private ExtensionServiceExtension extensionService;
	
	public EditorHelper(IWorkbenchWindow window) {
		extensionService = RepositoryFacade.instance().getExtensionService();
		this.window = window;
	}
	
	// TODO This constructor should replace the other (with parameter).
	public EditorHelper() {
		extensionService = RepositoryFacade.instance().getExtensionService();
	}
	
	private IWorkbenchWindow getWindow() {
		if (window == null) {
			IWorkbench wb = PlatformUI.getWorkbench();
			window = wb.getActiveWorkbenchWindow();
		}
		return window;
	}

	private IWorkbenchPage getActivePage() {
		return getWindow().getActivePage();
	}

	public Chapter getChapterOfActiveEditor() {
		ChapterEditorPart editor = getActiveChapterEditor();
		if (editor != null) {
			Chapter chapter = editor.getChapter();
			return chapter;
		} else
			return null;
	}

	/**
	 * Returns null when there is no active page, or when the active editor is not a chapter
	 * editor, such as an artifact viewer.
	 */
	public ChapterEditorPart getActiveChapterEditor() {
		IWorkbenchPage page = getActivePage();
		if (page != null) {
			IEditorPart editor = getActivePage().getActiveEditor();
			if (editor instanceof ChapterEditorPart)
				return (ChapterEditorPart) editor;
			else
				return null;
		}
		else
			return null;
	}

	/**
	 * getEditor(true) restores editors that have only been remembered and not yet created, so
	 * listing them can instantiate editor parts.
	 */
	public List<IEditorPart> getOpenEditors() {
		List<IEditorPart> editors = new LinkedList<IEditorPart>();
		IEditorReference[] editorsRefs = getActivePage().getEditorReferences();
		for (int i = 0; i < editorsRefs.length; i++) {
			IEditorPart editor = editorsRefs[i].getEditor(true);
			editors.add(editor);
		}
		return editors;
	}
	
	public List<ChapterEditorPart> getOpenChapterEditors() {
		List<ChapterEditorPart> editors = new LinkedList<ChapterEditorPart>();
		IEditorReference[] editorsRefs = getActivePage().getEditorReferences();
		for (int i = 0; i < editorsRefs.length; i++) {
			IEditorPart editor = editorsRefs[i].getEditor(true);
			if (editor instanceof ChapterEditorPart)
				editors.add((ChapterEditorPart) editor);
		}
		return editors;
	}

	/**
	 * When the chapter is open, the open editors are scanned twice, once by isEditorOpen and again
	 * by getOpenEditor. Otherwise a new editor is opened, and that returns null if opening fails.
	 */
	public ChapterEditorPart getOrOpenEditorFor(Chapter chapter) {
		if (isEditorOpen(chapter)) {
			ChapterEditorPart editor = getOpenEditor(chapter);
			return editor;
		} else {
			ChapterEditorPart editor = openEditor(chapter);
			return editor;
		}
	}

	private boolean isEditorOpen(Chapter chapter) {
		boolean isOpen = getOpenEditor(chapter) != null;
		return isOpen;
	}
	
	private boolean isViewerOpen(Artifact artifact) {
		boolean isOpen = getOpenEditor(artifact) != null;
		return isOpen;
	}

	/**
	 * Compares chapter ids with equals rather than object identity, so a different Chapter object
	 * with the same id still finds the editor; a null chapter gives null.
	 */
	public ChapterEditorPart getOpenEditor(Chapter chapter) {
		if (chapter != null) {
			List<ChapterEditorPart> editors = getOpenChapterEditors();
			for (ChapterEditorPart editor : editors) {
				Chapter openChapter = editor.getChapter();
				if (openChapter.getId().equals(chapter.getId()))
					return editor;
			}
			return null;
		} else
			return null;
	}
	
	public List<ArtifactViewerPart> getOpenArtifactViewers() {
		List<ArtifactViewerPart> editors = new LinkedList<ArtifactViewerPart>();
		IEditorReference[] editorsRefs = getActivePage().getEditorReferences();
		for (int i = 0; i < editorsRefs.length; i++) {
			IEditorPart editor = editorsRefs[i].getEditor(true);
			if (editor instanceof ArtifactViewerPart)
				editors.add((ArtifactViewerPart) editor);
		}
		return editors;
	}

	public ArtifactViewerPart getOpenEditor(Artifact artifact) {
		if (artifact != null) {
			List<ArtifactViewerPart> editors = getOpenArtifactViewers();
			for (ArtifactViewerPart editor : editors) {
				Artifact viewerArtifact = editor.getArtifact();
				if (viewerArtifact.getId().equals(artifact.getId()))
					return editor;
			}
			return null;
		} else
			return null;
	}

	/**
	 * The chapter must have a project, since its project type id selects the editor together with
	 * the chapter type id. A PartInitException is printed and turned into a null result.
	 */
	public ChapterEditorPart openEditor(Chapter chapter) {
		String projectTypeId = chapter.getProject().getProjectTypeId();
		String chapterTypeId = chapter.getTypeId();
		String chapterEditorId = extensionService.getChapterEditorId(projectTypeId, chapterTypeId);
		IWorkbenchPage page = getActivePage();
		ChapterEditorInputImpl input = new ChapterEditorInputImpl(chapter);
		try {
			IEditorPart editor = page.openEditor(input, chapterEditorId);
			return (ChapterEditorPart) editor;
		} catch (PartInitException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void setFocusToOpenEditor() {
		ChapterEditorPart editor = getActiveChapterEditor();
		if (editor != null)
			editor.setFocus();
	}

	/**
	 * True exactly when openViewer would open something.
	 */
	public boolean canBeDisplayedInViewer(Artifact artifact) {
		List<ChainRendererPair> pairs = findAllChainRendererPairs(artifact);
		boolean exist = !pairs.isEmpty();
		return exist;
	}

	/**
	 * Example: two chains for the artifact type, the first with two renderers and the second with
	 * one, give three pairs. The first pair opens the viewer and the other two become extra pages.
	 * If opening fails, editor stays null and the next pair tries to open it again.
	 */
	public void openViewer(Artifact artifact) {
		MultiPageArtifactViewerPart editor = null;
		List<EditorHelper.ChainRendererPair> chainRendererPairs = findAllChainRendererPairs(artifact);
		for (EditorHelper.ChainRendererPair pair : chainRendererPairs) {
			if (hasEditorBeenCreated(editor)) {
				addNewPage(editor, pair);
			} else {
				editor = createEditor(artifact, pair);
			}
		}
	}

	/**
	 * Pairs come out grouped by chain in the order the extension service lists the chains, and
	 * within a chain in renderer order; a chain whose representation type has no renderer adds
	 * nothing.
	 */
	private List<ChainRendererPair> findAllChainRendererPairs(Artifact artifact) {
		List<ChainRendererPair> pairs = new LinkedList<ChainRendererPair>();
		List<String> chainIds = extensionService.getOperationChainIdsForArtifactType(artifact
				.getArtifactTypeId());
		// For each chain find renderers
		for (String chainId : chainIds) {
			OperationChain chain = extensionService.getOperationChain(chainId);
			chain.resetChainConfigurations();
			String repType = chain.getFinalRepresentationType();
			List<RepresentationRenderer> renderers = extensionService
					.getRenderersForRepresentationType(repType);
			// Add new ChainRendererPair
			for (RepresentationRenderer renderer : renderers) {
				ChainRendererPair pair = new ChainRendererPair(chain, renderer);
				pairs.add(pair);
			}
		}
		return pairs;
	}

	private boolean hasEditorBeenCreated(MultiPageArtifactViewerPart editor) {
		if (editor != null)
			return true;
		else
			return false;
	}

	/**
	 * The page is built from the editor id named by the renderer's viewer connector plus the chain
	 * and renderer ids, not from the objects themselves.
	 */
	private void addNewPage(MultiPageArtifactViewerPart editor, ChainRendererPair pair) {
		// TODO Consecutive call with same renderer? Find Renderer inside Editor and check equality.
		RepresentationRenderer renderer = pair.getRenderer();
		ArtifactViewerConnector connector = extensionService
				.getArtifactViewerConnectorForRendererId(renderer.getId());
		String editorId = connector.getIdOfEditorToBeOpened();
		editor.addPage(editorId, pair.getChain().getId(), pair.getRenderer().getId());
	}

	/**
	 * Only the first pair goes into the input; later pairs reach the viewer through addPage. A
	 * PartInitException is printed and gives null.
	 */
	private MultiPageArtifactViewerPart createEditor(Artifact artifact, ChainRendererPair pair) {
		try {
			ArtifactViewerInput input = new ArtifactViewerInputImpl(artifact, pair.getChain(),
					pair.getRenderer());
			IWorkbenchPage page = getWindow().getActivePage();
			// This opens up a MultiPageArtifactViewerPart Editor.
			// ArtifactViewerInput is configured so it hands over the relevant information
			// to init() of MultiPageArtifactViewerPart.
			MultiPageArtifactViewerPart editor = (MultiPageArtifactViewerPart) page.openEditor(
					input, "org.jalnero.artifactviewer.multipage");
			return editor;
		} catch (PartInitException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void closeEditor(Fragment fragment) {
		if (fragment instanceof Chapter) {
			closeEditor((Chapter) fragment);
		} else if (fragment instanceof Artifact) {
			closeEditor((Artifact) fragment);
		}
	}

	public void closeEditor(Chapter chapter) {
		ChapterEditorPart editor = getOpenEditor(chapter);
		// Passing true lets the page offer to save unsaved changes before closing.
		getActivePage().closeEditor(editor, true);
	}
	
	public void closeEditor(Artifact artifact) {
		ArtifactViewerPart editor = getOpenEditor(artifact);
		getActivePage().closeEditor(editor, true);
	}
	
	
	/**
	 * Returns false if any editor stays open, such as when the user cancels a save prompt.
	 */
	public boolean closeAllEditors() {
		return getActivePage().closeAllEditors(true);
	}
	
	/**
	 * Closing and reopening rebuilds the viewer's pages from the chains and renderers current at
	 * this moment; an artifact without an open viewer is left alone.
	 */
	public void updateViewerIfOpen(Artifact artifact) {
		if (isViewerOpen(artifact)) {
			closeEditor(artifact);
			openViewer(artifact);
		}
	}
	
	/**
	 * Holds one operation chain together with one renderer for its final representation type; each
	 * pair becomes one viewer page.
	 */
	private class ChainRendererPair {

		private OperationChain chain;
		private RepresentationRenderer renderer;

		public ChainRendererPair(OperationChain chain, RepresentationRenderer renderer) {
			this.chain = chain;
			this.renderer = renderer;
		}

		public OperationChain getChain() {
			return chain;
		}
		
		public RepresentationRenderer getRenderer() {
			return renderer;
		}

	}
}
