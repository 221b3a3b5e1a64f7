package org.jalnero.gui.view.project.nodes;

import org.jalnero.repository.datamodel.Tutorial;

/**
 * The GUI node for a tutorial.
 */
public class TutorialNode extends FragmentNode {

	public TutorialNode(Tutorial tutorial) {
		super(tutorial);
	}

	public Tutorial getTutorial() {
		return (Tutorial) getFragment();
	}
}
