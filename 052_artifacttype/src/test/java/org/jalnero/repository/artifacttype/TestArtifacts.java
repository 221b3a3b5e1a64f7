package org.jalnero.repository.artifacttype;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.util.EcoreUtil;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Artifacts of one revision made from files, and the test data of the Ecore
 * chains (a model of two classes and a diagram of it, in ecoretestdata/).
 */
public class TestArtifacts {

	/**
	 * Registers the resource factories the platform registers from its
	 * plug-ins (XMI for any extension, Ecore).
	 */
	public static void registerEmfFactories() throws IOException {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new XMIResourceFactoryImpl());
		EcoreUtil.registerEmfResourceFactories();
	}

	public static File getTestFile(String name) {
		try {
			return new File(TestArtifacts.class.getResource("/ecoretestdata/" + name).toURI());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns an artifact of revision 1 with the content of the main file; the
	 * other files are its dependent files, named by their file names. The
	 * artifact's project keeps its temporary files in tempDir.
	 */
	public static Artifact create(ArtifactType type, File tempDir, File main, File... dependents) {
		Project project = (Project) Proxy.newProxyInstance(TestArtifacts.class.getClassLoader(),
				new Class<?>[] { Project.class }, (proxy, method, args) -> {
					if (method.getName().equals("getTempDirectory")) {
						return tempDir;
					}
					throw new UnsupportedOperationException(method.getName());
				});
		List<File> files = Arrays.asList(dependents);
		return (Artifact) Proxy.newProxyInstance(TestArtifacts.class.getClassLoader(),
				new Class<?>[] { Artifact.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getArtifactContent":
						return Files.readAllBytes(main.toPath());
					case "getName":
						return main.getName();
					case "getArtifactType":
						return type;
					case "getArtifactTypeId":
						return type.getTypeId();
					case "getLatestRevision":
						return 1;
					case "getRevisions":
						return Collections.singletonList(1);
					case "getProject":
						return project;
					case "getDependentFileIds":
						List<String> ids = new LinkedList<String>();
						for (File f : files) {
							ids.add(f.getName());
						}
						return ids;
					case "getContent":
						return Files.readAllBytes(find(files, (String) args[0]).toPath());
					case "getOriginalLocation":
						return args != null && args.length > 0 && args[0] instanceof String
								? find(files, (String) args[0]).getAbsolutePath() : main.getAbsolutePath();
					case "toString":
						return "artifact " + main.getName();
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static File find(List<File> files, String name) {
		for (File f : files) {
			if (f.getName().equals(name)) {
				return f;
			}
		}
		throw new IllegalArgumentException(name);
	}
}
