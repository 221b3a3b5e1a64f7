/*
 * Passes the repository calls of ExtensionService to the wrapped service and answers the GUI
 * lookups from the registries handed to the constructor. Editor integration is worked out here: a
 * chain's final representation type is matched against each editor integrator's input type, and
 * the chapter type against the integrator's own chapter type list. Plain registry lookups return
 * whatever the registry gives, while the computed lists are new LinkedLists built on each call,
 * empty rather than null when nothing matches.
 */
package org.jalnero;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.artifactviewer.ArtifactViewerConnector;
import org.jalnero.artifactviewer.ArtifactViewerConnectorRegistry;
import org.jalnero.configuration.ChainableGuiRegistry;
import org.jalnero.configuration.IntegratorGui;
import org.jalnero.configuration.OperationGui;
import org.jalnero.configuration.ProjectTypeGuiRegistry;
import org.jalnero.exporter.Exporter;
import org.jalnero.exporter.ExporterRegistry;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.integrator.EditorIntegratorRegistry;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.chaptertype.ChapterType2IntegratorIdMappingRegistry;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.integrator.FileIntegrator;
import org.jalnero.repository.integrator.Integrator;
import org.jalnero.repository.projecttype.ProjectType;
import org.jalnero.repository.service.ExtensionService;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.jalnero.representationrenderer.RepresentationRendererRegistry;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.PlatformUI;

/**
 * Passes the calls of {@link ExtensionService} to the repository's service and
 * answers the Eclipse specific ones from the GUI registries. Editor integrators
 * name their chapter types themselves; the chapter type to integrator mapping
 * serves the file integrators of the repository's service.
 */
public class ExtensionServiceExtensionImpl implements ExtensionServiceExtension {

	/**
	 * Wrapped repository service; the repository methods and the chain and artifact type lookups
	 * of editor integration all go through it.
	 */
	private ExtensionService extensionService;
	/**
	 * Gives the perspective id of a project type and the chapter editor id for a project and
	 * chapter type pair.
	 */
	private ProjectTypeGuiRegistry projectTypeGuiReg;
	private ArtifactViewerConnectorRegistry artifactViewerConnectorReg;
	/**
	 * Source of the renderers and of the mapping from a renderer to an artifact viewer connector
	 * id.
	 */
	private RepresentationRendererRegistry rendererReg;
	/**
	 * Holds the operation and integrator GUIs together with their names.
	 */
	private ChainableGuiRegistry guiReg;
	/**
	 * Scanned in full each time integrators are looked up for an operation chain.
	 */
	private EditorIntegratorRegistry editorIntegratorReg;
	private ExporterRegistry exporterReg;

	/**
	 * Stores the given references as they are; nothing is looked up or checked for null here.
	 */
	public ExtensionServiceExtensionImpl(ExtensionService extensionService,
			ProjectTypeGuiRegistry projectTypeGuiReg,
			ArtifactViewerConnectorRegistry artifactViewerConnectorReg,
			RepresentationRendererRegistry rendererReg,
			ChainableGuiRegistry guiReg,
			ChapterType2IntegratorIdMappingRegistry mappingReg,
			EditorIntegratorRegistry editorIntegratorReg,
			ExporterRegistry exporterReg) {
		this.extensionService = extensionService;
		this.projectTypeGuiReg = projectTypeGuiReg;
		this.artifactViewerConnectorReg = artifactViewerConnectorReg;
		this.rendererReg = rendererReg;
		this.guiReg = guiReg;
		this.editorIntegratorReg = editorIntegratorReg;
		this.exporterReg = exporterReg;
	}

	// Eclipse specific extensions ////////////////////////////////////////

	@Override
	public IPerspectiveDescriptor getPerspective(String projectTypeId) {
		// A project type with no perspective id answers null without touching the workbench.
		String perspectiveId = projectTypeGuiReg.getPerspectiveId(projectTypeId);
		if (perspectiveId == null) {
			return null;
		}
		// Needs a running workbench; findPerspectiveWithId gives null when no perspective has that
		// id.
		return PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(perspectiveId);
	}

	@Override
	public String getChapterEditorId(String projectTypeId, String chapterTypeId) {
		return projectTypeGuiReg.getChapterEditorId(projectTypeId, chapterTypeId);
	}

	@Override
	public List<OperationChain> getCompatibleOperationChainsForEditorIntegration(String artifactTypeId,
			String chapterTypeId) {
		List<OperationChain> chains = new LinkedList<OperationChain>();
		// The artifact type is resolved once through the repository service and then handed to
		// each chain's own input check.
		ArtifactType artifactType = getArtifactType(artifactTypeId);
		for (OperationChain chain : getOperationChains()) {
			// Both tests must pass: the chain accepts the artifact type, and at least one editor
			// integrator takes its final representation for this chapter type; for example, a
			// chain ending in a table representation is kept for chapter type C only if some
			// integrator with table input lists C, while with a null chapter type any table
			// integrator is enough.
			if (chain.isValidInputArtifactType(artifactType)
					&& doCompatibleEditorIntegratorsExist(chain, chapterTypeId)) {
				chains.add(chain);
			}
		}
		return chains;
	}

	private boolean doCompatibleEditorIntegratorsExist(OperationChain chain, String chapterTypeId) {
		// Returns on the first match, so a chain with no matching integrators gives false even
		// when the chapter type is null.
		for (EditorIntegrator integrator : getEditorIntegratorsForOperationChain(chain.getId())) {
			if (chapterTypeId == null || isIntegratorForChapterType(integrator, chapterTypeId)) {
				return true;
			}
		}
		return false;
	}

	private boolean isIntegratorForChapterType(EditorIntegrator integrator, String chapterTypeId) {
		// Requires exact membership of the id in the integrator's own chapter type list.
		return integrator.getChapterTypeIds().contains(chapterTypeId);
	}

	@Override
	public List<EditorIntegrator> getEditorIntegratorsForOperationChain(String operationChainId) {
		List<EditorIntegrator> integrators = new LinkedList<EditorIntegrator>();
		OperationChain chain = getOperationChain(operationChainId);
		// An unknown chain id gives an empty list rather than null, so callers can iterate over
		// the result directly.
		if (chain == null) {
			return integrators;
		}
		// A chain without a final representation type matches no integrator, because of the null
		// check below.
		String chainRepTypeId = chain.getFinalRepresentationType();
		for (EditorIntegrator integrator : editorIntegratorReg.getIntegrators()) {
			// Null registry entries are skipped; equals is called on the chain's type, so an
			// integrator with a null input type simply fails to match.
			if (integrator != null && chainRepTypeId != null
					&& chainRepTypeId.equals(integrator.getInputRepresentationType())) {
				integrators.add(integrator);
			}
		}
		return integrators;
	}

	@Override
	public EditorIntegrator getEditorIntegrator(String integratorId) {
		return editorIntegratorReg.getIntegrator(integratorId);
	}

	@Override
	public List<String> getExporterIds(String chapterTypeId) {
		// Exporter ids, exporters and their wizard pages come straight from the exporter registry,
		// keyed by chapter type or exporter id.
		return exporterReg.getExporterIds(chapterTypeId);
	}

	@Override
	public Exporter getExporter(String exporterId) {
		return exporterReg.getExporter(exporterId);
	}

	@Override
	public List<WizardPage> getWizardPages(String exporterId) {
		return exporterReg.getWizardPages(exporterId);
	}

	@Override
	public OperationGui getOperationGui(Operation operation) {
		// The GUI and GUI name lookups are keyed by the operation or integrator object itself, not
		// by an id.
		return guiReg.getOperationGui(operation);
	}

	@Override
	public String getOperationGuiName(Operation operation) {
		return guiReg.getOperationGuiName(operation);
	}

	@Override
	public IntegratorGui getIntegratorGui(Integrator integrator) {
		return guiReg.getIntegratorGui(integrator);
	}

	@Override
	public String getIntegratorGuiName(Integrator integrator) {
		return guiReg.getIntegratorGuiName(integrator);
	}

	@Override
	public List<RepresentationRenderer> getRenderersForRepresentationType(String representationTypeId) {
		List<RepresentationRenderer> renderers = new LinkedList<RepresentationRenderer>();
		for (RepresentationRenderer renderer : rendererReg.getRenderers()) {
			// Each renderer decides for itself through canRender; the type id is passed as given,
			// null included.
			if (renderer != null && renderer.canRender(representationTypeId)) {
				renderers.add(renderer);
			}
		}
		return renderers;
	}

	@Override
	public RepresentationRenderer getRepresentationRenderer(String rendererId) {
		return rendererReg.getRenderer(rendererId);
	}

	@Override
	public ArtifactViewerConnector getArtifactViewerConnectorForRendererId(String rendererId) {
		// Two-step lookup: the renderer registry maps the renderer to a connector id and the
		// connector registry resolves that id; a renderer with no connector id gives null.
		String connectorId = rendererReg.getArtifactViewerConnectorIdForRendererId(rendererId);
		if (connectorId == null) {
			return null;
		}
		return artifactViewerConnectorReg.getConnector(connectorId);
	}

	// repository extensions /////////////////////////////////////////////

	@Override
	public FragmentSource getFragmentSource(String fragmentSourceId) {
		// This method and each one below pass straight to the repository service and return its
		// results unchanged, null values and lists included.
		return extensionService.getFragmentSource(fragmentSourceId);
	}

	@Override
	public List<String> getArtifactTypeIds() {
		return extensionService.getArtifactTypeIds();
	}

	@Override
	public List<ArtifactType> getArtifactTypes() {
		return extensionService.getArtifactTypes();
	}

	@Override
	public ArtifactType getArtifactType(String artifactTypeId) {
		return extensionService.getArtifactType(artifactTypeId);
	}

	@Override
	public List<String> getFileExtensionsForArtifactTypeId(String artifactTypeId) {
		return extensionService.getFileExtensionsForArtifactTypeId(artifactTypeId);
	}

	@Override
	public List<String> getArtifactTypeIdsForFileExtension(String fileExtension) {
		return extensionService.getArtifactTypeIdsForFileExtension(fileExtension);
	}

	@Override
	public List<String> getProjectTypeIds() {
		return extensionService.getProjectTypeIds();
	}

	@Override
	public List<ProjectType> getProjectTypes() {
		return extensionService.getProjectTypes();
	}

	@Override
	public ProjectType getProjectType(String projectTypeId) {
		return extensionService.getProjectType(projectTypeId);
	}

	@Override
	public List<String> getFileIntegratorIds() {
		return extensionService.getFileIntegratorIds();
	}

	@Override
	public List<FileIntegrator> getFileIntegrators() {
		return extensionService.getFileIntegrators();
	}

	@Override
	public FileIntegrator getFileIntegrator(String id) {
		return extensionService.getFileIntegrator(id);
	}

	@Override
	public List<String> getChapterTypeIdsForFileIntegrator(String integratorId) {
		return extensionService.getChapterTypeIdsForFileIntegrator(integratorId);
	}

	@Override
	public List<String> getOperationChainIds() {
		return extensionService.getOperationChainIds();
	}

	@Override
	public List<OperationChain> getOperationChains() {
		return extensionService.getOperationChains();
	}

	@Override
	public OperationChain getOperationChain(String id) {
		return extensionService.getOperationChain(id);
	}

	@Override
	public List<OperationChain> getCompatibleOperationChainsForFileIntegration(String artifactTypeId,
			String chapterTypeId) {
		// Unlike the editor variant above, compatibility for file integration is computed by the
		// repository service.
		return extensionService.getCompatibleOperationChainsForFileIntegration(artifactTypeId, chapterTypeId);
	}

	@Override
	public List<FileIntegrator> getFileIntegratorsForChapterType(String chapterTypeId) {
		return extensionService.getFileIntegratorsForChapterType(chapterTypeId);
	}

	@Override
	public List<String> getOperationChainIdsForArtifactType(String artifactTypeId) {
		return extensionService.getOperationChainIdsForArtifactType(artifactTypeId);
	}

	@Override
	public List<String> getFileIntegratorIdsForOperationChain(String operationChainId) {
		return extensionService.getFileIntegratorIdsForOperationChain(operationChainId);
	}
}
