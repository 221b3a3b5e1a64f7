package org.jalnero.gui.view.project.nodes;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.repository.datamodel.Folder;
import org.jalnero.repository.datamodel.Fragment;
import org.jalnero.repository.datamodel.Tutorial;

/**
 * Factory class for project view nodes.
 */
public abstract class ProjectViewNodeFactory {

	/**
	 * Create the right node to represent the given fragment. Determines the right kind of node by the runtime type of
	 * the fragment.
	 * 
	 * @param fragment
	 * @return the created node or null if a fragment without an implemented representation was passed.
	 */
	public static FragmentNode createNode(Fragment fragment) {

		if (fragment instanceof Chapter) {
			return createNode((Chapter) fragment);
		} else if (fragment instanceof Artifact) {
			return createNode((Artifact) fragment);
		} else if (fragment instanceof Tutorial) {
			return createNode((Tutorial) fragment);
		} else if (fragment instanceof Folder) {
			return createNode((Folder) fragment);
		}

		return null;
	}

	public static ChapterNode createNode(Chapter chapter) {
		ChapterNode node = new ChapterNode(chapter);
		return node;
	}

	public static ArtifactNode createNode(Artifact artifact) {
		ArtifactNode node = new ArtifactNode(artifact);
		return node;
	}

	public static TutorialNode createNode(Tutorial tutorial) {
		TutorialNode node = new TutorialNode(tutorial);
		return node;
	}

	public static FolderNode createNode(Folder folder) {
		FolderNode node = new FolderNode(folder);
		return node;
	}

	public static ArtifactReferenceNodeForChapterNode createReferenceNodeForChapter(ArtifactReference reference) {
		ArtifactReferenceNodeForChapterNode node = new ArtifactReferenceNodeForChapterNode(reference);
		return node;
	}

	public static ArtifactReferenceNodeForArtifactNode createReferenceNodeForArtifact(ArtifactReference reference) {
		ArtifactReferenceNodeForArtifactNode node = new ArtifactReferenceNodeForArtifactNode(reference);
		return node;
	}
}
