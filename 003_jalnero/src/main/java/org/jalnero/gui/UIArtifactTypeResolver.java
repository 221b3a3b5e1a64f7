package org.jalnero.gui;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.gui.dialog.SelectArtifactTypeDialog;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.exception.DeftArtifactTypeNotFoundException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.repositorymanager.data.ArtifactTypeResolver;
import org.jalnero.repository.service.ExtensionService;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Resolves the artifact type of a location to import. If the fragment source
 * knows exactly one type for it (e.g. by the file extension), that type is
 * taken; otherwise the user chooses in a {@link SelectArtifactTypeDialog}
 * among the types the source knows for it, or among all registered types if
 * it knows none.
 */
public class UIArtifactTypeResolver implements ArtifactTypeResolver {

	private IWorkbenchWindow window;
	private ExtensionService extensionService;

	public UIArtifactTypeResolver(IWorkbenchWindow window, ExtensionService extensionService) {
		this.window = window;
		this.extensionService = extensionService;
	}

	/**
	 * @throws DeftArtifactTypeNotFoundException
	 *             if no artifact type is registered or the user cancels the
	 *             choice
	 */
	@Override
	public ArtifactType getArtifactType(FragmentSource source, OriginalFragmentLocation location) {
		List<ArtifactType> candidates = getKnownArtifactTypes(source, location);
		if (candidates.size() == 1) {
			return candidates.get(0);
		}
		if (candidates.isEmpty()) {
			candidates = extensionService.getArtifactTypes();
		}
		if (candidates == null || candidates.isEmpty()) {
			throw new DeftArtifactTypeNotFoundException(location.getFullLocation());
		}

		SelectArtifactTypeDialog dialog = new SelectArtifactTypeDialog(window.getShell(), candidates, location);
		if (dialog.open() != Window.OK || dialog.getSelectedArtifactType() == null) {
			throw new DeftArtifactTypeNotFoundException(location.getFullLocation());
		}
		return dialog.getSelectedArtifactType();
	}

	private List<ArtifactType> getKnownArtifactTypes(FragmentSource source, OriginalFragmentLocation location) {
		List<ArtifactType> types = new LinkedList<ArtifactType>();
		List<String> typeIds = source.getArtifactTypeIds(location);
		if (typeIds != null) {
			for (String typeId : typeIds) {
				ArtifactType type = extensionService.getArtifactType(typeId);
				if (type != null) {
					types.add(type);
				}
			}
		}
		return types;
	}
}
