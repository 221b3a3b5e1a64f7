/*
 * Checks that the CoolSoftware text GUI picks a class by itself when it is given a model. The GUI
 * is built in a new shell and initialised with an empty configuration, a null second argument and
 * the library model. Afterwards the configuration must name the first class, library.Person, with
 * no user action.
 */
package org.jalnero.operation.coolsoftware.gui;

import static org.junit.Assert.assertEquals;

import org.jalnero.operation.coolsoftware.Ecore2CoolSoftwareTextConfiguration;
import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.representation.ecore.EcoreRepresentation;
import org.jalnero.util.EcoreUtil;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Needs a display.
 */
public class Ecore2CoolSoftwareTextOperationGuiTest {

	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void choosesTheFirstClassUntilTheUserPicksAnother() {
		// A Shell needs a display, so this test cannot run headless. The finally block disposes
		// the shell and its widgets even when the assertion fails.
		Shell shell = new Shell(Display.getDefault());
		try {
			Ecore2CoolSoftwareTextConfiguration config = new Ecore2CoolSoftwareTextConfiguration();
			Ecore2CoolSoftwareTextOperationGui gui = new Ecore2CoolSoftwareTextOperationGui();
			gui.createGuiComposite(shell);
			gui.initializeGui(config, null, new EcoreRepresentation(EcoreUtil.loadEcoreModel(TestArtifacts
					.getTestFile("library.ecore"))));

			assertEquals("library.Person", config.getClassName());
		} finally {
			shell.dispose();
		}
	}
}
