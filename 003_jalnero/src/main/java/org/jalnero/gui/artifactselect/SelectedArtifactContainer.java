package org.jalnero.gui.artifactselect;

import java.util.List;

import org.jalnero.gui.widgets.SelectedItemContainer;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.FragmentFilter;
import org.jalnero.repository.datamodel.FragmentType;
import org.jalnero.repository.datamodel.PathFragmentFilter;
import org.jalnero.repository.datamodel.Project;

/**
 * Holds the artifact selected in an {@link ArtifactSelectionComposite}. An
 * artifact is named by its path within the project, e.g.
 * <code>folder/Example.java</code>.
 */
public class SelectedArtifactContainer extends SelectedItemContainer {

	private Project project;

	public SelectedArtifactContainer(Project project) {
		this.project = project;
	}

	@Override
	public Artifact getSelectedItem() {
		return (Artifact) super.getSelectedItem();
	}

	/**
	 * Only artifacts are accepted; other items (e.g. folders) leave the
	 * selection as it is.
	 */
	@Override
	public void setSelectedItem(Object item) {
		if (item instanceof Artifact) {
			super.setSelectedItem(item);
		}
	}

	@Override
	public String getSelectedItemAsString() {
		Artifact artifact = getSelectedItem();
		if (artifact != null) {
			return artifact.getProjectRelativePath();
		}
		return "";
	}

	@Override
	public Artifact getRepresentedItem(String representation) {
		if (representation == null || representation.equals("")) {
			return null;
		}
		FragmentFilter filter = new PathFragmentFilter(representation, FragmentType.ARTIFACT);
		List<Fragment> fragments = project.getFragments(filter);
		for (Fragment fragment : fragments) {
			if (fragment instanceof Artifact) {
				return (Artifact) fragment;
			}
		}
		return null;
	}

}
