/*
 * Checks that the validator of the Ecore diagram type reports exactly one dependency for the
 * diagram test file, namely the absolute path of library.ecore in the same test data.
 */
package org.jalnero.repository.artifacttype.ecorediag;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.jalnero.repository.artifacttype.TestArtifacts;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.jalnero.repository.fragmentsource.filesystem.FileSystemFragmentLocation;
import org.jalnero.repository.fragmentsource.filesystem.FileSystemFragmentSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class EcoreDiagramArtifactTypeTest {

	/**
	 * Registers the EMF resource factories once, before any test in the class runs.
	 */
	@BeforeClass
	public static void registerFactories() throws Exception {
		TestArtifacts.registerEmfFactories();
	}

	@Test
	public void diagramDependsOnItsModel() {
		// The source is built from an empty map.
		FileSystemFragmentSource source = new FileSystemFragmentSource(Collections.<String, List<String>> emptyMap());
		FileSystemFragmentLocation diagram = new FileSystemFragmentLocation(TestArtifacts.getTestFile("library.ecorediag"));

		List<OriginalFragmentLocation> dependencies = new EcoreDiagramArtifactType().getValidator()
				.getDependencyLocations(source, diagram);

		assertEquals(1, dependencies.size());
		// Compares full absolute paths, so the dependency must resolve to the very file that
		// getTestFile finds.
		assertEquals(TestArtifacts.getTestFile("library.ecore").getAbsolutePath(),
				dependencies.get(0).getFullLocation());
	}
}
