package org.jalnero;

import java.util.List;

import org.jalnero.artifactviewer.ArtifactViewerConnector;
import org.jalnero.configuration.IntegratorGui;
import org.jalnero.configuration.OperationGui;
import org.jalnero.exporter.Exporter;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.integrator.Integrator;
import org.jalnero.repository.service.ExtensionService;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IPerspectiveDescriptor;

/**
 * Decorates the repository's {@link ExtensionService} with the extensions
 * that only exist in the Eclipse GUI: project type perspectives and chapter
 * editors, editor integrators, exporters, operation and integrator GUIs,
 * representation renderers and artifact viewers.
 */
public interface ExtensionServiceExtension extends ExtensionService {

	/**
	 * @return the perspective registered for the project type, null if none
	 */
	public IPerspectiveDescriptor getPerspective(String projectTypeId);

	/**
	 * @return the id of the editor for chapters of the given type in projects
	 *         of the given type, null if none is registered
	 */
	public String getChapterEditorId(String projectTypeId, String chapterTypeId);

	/**
	 * Returns the operation chains that accept the artifact type and whose
	 * result can be integrated by an editor integrator of the chapter type.
	 * Without a chapter type (null) every editor integrator counts.
	 */
	public List<OperationChain> getCompatibleOperationChainsForEditorIntegration(String artifactTypeId,
			String chapterTypeId);

	/**
	 * @return the editor integrators that take the final representation of the
	 *         operation chain as input
	 */
	public List<EditorIntegrator> getEditorIntegratorsForOperationChain(String operationChainId);

	public EditorIntegrator getEditorIntegrator(String integratorId);

	public List<String> getExporterIds(String chapterTypeId);

	public Exporter getExporter(String exporterId);

	public List<WizardPage> getWizardPages(String exporterId);

	public OperationGui getOperationGui(Operation operation);

	public String getOperationGuiName(Operation operation);

	public IntegratorGui getIntegratorGui(Integrator integrator);

	public String getIntegratorGuiName(Integrator integrator);

	/**
	 * @return the registered renderers that can render the representation type
	 */
	public List<RepresentationRenderer> getRenderersForRepresentationType(String representationTypeId);

	public RepresentationRenderer getRepresentationRenderer(String rendererId);

	/**
	 * @return the artifact viewer connector the renderer is registered for,
	 *         null if none
	 */
	public ArtifactViewerConnector getArtifactViewerConnectorForRendererId(String rendererId);
}
