/*
 * Sets up, once per JVM, an extension registry and an embedded OSGi framework so that
 * Repository.instance works in plain unit tests. getContentManagementService runs createRegistry
 * and then startRepositoryBundle under the class lock, guarded by the started flag, before it
 * returns the service. useNewRepositoryFolder calls it first, so a test may begin with either
 * method. useRepositoryFolder skips the set-up and needs one of the two to have run. writeFile
 * serves both the bundle layout and the tests' own files.
 */
package org.jalnero.repository;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.jalnero.repository.repositorymanager.ContentManagementService;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

/**
 * Starts the repository as the program joins it, without the workbench: the extension points and
 * the contributions the repository jobs need come from a plugin.xml loaded into a registry made
 * with RegistryFactory.createRegistry, and the bundle org.jalnero.repository (rules file, chapter
 * template) is a directory bundle in an embedded OSGi framework, so that Platform.getBundle finds
 * it. Everything is set up once per JVM, before Repository.instance is first touched.
 */
public final class RepositoryTestSupport {

	/**
	 * Id of the file-system fragment source contributed in PLUGIN_XML; public so that tests can
	 * pick that source by id.
	 */
	public static final String FILESYSTEM_SOURCE = "org.jalnero.repository.fragmentsource.filesystem";

	/**
	 * Declares the extension points and contributes one entry to most of them: chapter type "text"
	 * with the template path that startRepositoryBundle writes, project type "test" allowing it,
	 * artifact type test.text mapped to extension txt, and the test chain, integrator and
	 * text-to-integrator mapping. The class attributes name the Sample classes in this package.
	 */
	private static final String PLUGIN_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<?eclipse version=\"3.4\"?>\n"
			+ "<plugin>\n"
			+ "  <extension-point id=\"org.jalnero.repository.chaptertype\" name=\"Chapter Type\"/>\n"
			+ "  <extension-point id=\"org.jalnero.repository.projecttype\" name=\"Project Type\"/>\n"
			+ "  <extension-point id=\"org.jalnero.repository.artifacttype.artifacttype\" name=\"Artifact Type\"/>\n"
			+ "  <extension-point id=\"org.jalnero.repository.artifacttype.fileextensionmapping\" name=\"File Extension Mapping\"/>\n"
			+ "  <extension-point id=\"org.jalnero.repository.fragmentsource\" name=\"Fragment Source\"/>\n"
			+ "  <extension-point id=\"org.jalnero.repository.fileintegrator\" name=\"File Integrator\"/>\n"
			+ "  <extension-point id=\"org.jalnero.repository.chaptertype2integratoridmapping\" name=\"Chapter Type to Integrator\"/>\n"
			+ "  <extension-point id=\"org.jalnero.operation.operationchain\" name=\"Operation Chain\"/>\n"
			+ "  <extension point=\"org.jalnero.repository.chaptertype\">\n"
			+ "    <chaptertype id=\"text\" description=\"Text chapter\" resourceslocation=\"templates\" template=\"templates/chapter.txt\"/>\n"
			+ "  </extension>\n"
			+ "  <extension point=\"org.jalnero.repository.projecttype\">\n"
			+ "    <projecttype id=\"test\" description=\"Test project\"><chaptertype id=\"text\"/></projecttype>\n"
			+ "  </extension>\n"
			+ "  <extension point=\"org.jalnero.repository.artifacttype.artifacttype\">\n"
			+ "    <artifacttype id=\"test.text\" class=\"org.jalnero.repository.SampleTextArtifactType\"/>\n"
			+ "  </extension>\n"
			+ "  <extension point=\"org.jalnero.repository.artifacttype.fileextensionmapping\">\n"
			+ "    <mapping artifacttype_id=\"test.text\"><extension extensionname=\"txt\"/></mapping>\n"
			+ "  </extension>\n"
			+ "  <extension point=\"org.jalnero.repository.fragmentsource\">\n"
			+ "    <fragmentsource id=\"" + FILESYSTEM_SOURCE + "\""
			+ " class=\"org.jalnero.repository.fragmentsource.filesystem.DefaultFileSystemFragmentSource\"/>\n"
			+ "  </extension>\n"
			+ "  <extension point=\"org.jalnero.operation.operationchain\">\n"
			+ "    <operationchain id=\"test.chain\" class=\"org.jalnero.repository.SampleOperationChain\"/>\n"
			+ "  </extension>\n"
			+ "  <extension point=\"org.jalnero.repository.fileintegrator\">\n"
			+ "    <fileintegrator id=\"test.integrator\" class=\"org.jalnero.repository.SampleFileIntegrator\"/>\n"
			+ "  </extension>\n"
			+ "  <extension point=\"org.jalnero.repository.chaptertype2integratoridmapping\">\n"
			+ "    <mapping chaptertype_id=\"text\" integrator_id=\"test.integrator\"/>\n"
			+ "  </extension>\n"
			+ "</plugin>\n";

	/**
	 * Written to templates/chapter.txt of the bundle; public so that tests can compare a new
	 * chapter's content with it.
	 */
	public static final String CHAPTER_TEMPLATE = "Chapter template\n";

	/**
	 * Read and written only inside the synchronized getContentManagementService; it is set only
	 * after both steps return, so a step that throws leaves it false and the next call runs the
	 * set-up again.
	 */
	private static boolean started = false;

	private RepositoryTestSupport() {
	}

	/**
	 * @return the content management service of Repository.instance, after the one-time set-up
	 */
	public static synchronized ContentManagementService getContentManagementService() throws Exception {
		// Both steps finish before Repository.instance is first read below, so the repository sees
		// the registry and the bundle from its first use.
		if (!started) {
			createRegistry();
			startRepositoryBundle();
			started = true;
		}
		return Repository.instance.getContentManagementService();
	}

	/**
	 * Sets a new, empty repository folder as the repository location.
	 */
	public static File useNewRepositoryFolder() throws Exception {
		// Only forces the one-time set-up; the returned service is not needed here.
		getContentManagementService();
		// Each call creates a new, uniquely named, empty folder; nothing here deletes it
		// afterwards.
		File folder = Files.createTempDirectory("repository").toFile();
		Repository.instance.getOptionsService().setRepositoryLocation(folder.getAbsolutePath());
		return folder;
	}

	/**
	 * Does not run the set-up; used to return to a folder from an earlier useNewRepositoryFolder.
	 */
	public static void useRepositoryFolder(File folder) {
		Repository.instance.getOptionsService().setRepositoryLocation(folder.getAbsolutePath());
	}

	public static File writeFile(File file, String content) throws IOException {
		// Creates any missing parent folders; the boolean result is ignored because the folders
		// may already exist.
		file.getParentFile().mkdirs();
		// With the default options Files.write creates the file or truncates an existing one, so
		// repeated calls overwrite.
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static void createRegistry() throws Exception {
		// One object serves as both master and user token; addContribution below must pass the
		// same key to be accepted.
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		// The contributor is named after the bundle id, so the contributions count as coming from
		// org.jalnero.repository; persist is false, so nothing is cached on disk.
		registry.addContribution(new ByteArrayInputStream(PLUGIN_XML.getBytes(StandardCharsets.UTF_8)),
				ContributorFactorySimple.createContributor("org.jalnero.repository"), false, "plugin.xml", null, token);
		// From here on, the default registry that RegistryFactory.getRegistry returns is this one.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	/**
	 * Lays out the bundle org.jalnero.repository (the part's rules file and a chapter template) and
	 * installs it into an embedded framework whose context the platform uses.
	 */
	private static void startRepositoryBundle() throws Exception {
		// The bundle is a plain directory that the framework reads in place.
		File bundleFolder = Files.createTempDirectory("org.jalnero.repository").toFile();
		// Bundle-SymbolicName must match the id that Platform.getBundle is asked for; the trailing
		// blank line ends the manifest's main section.
		writeFile(new File(bundleFolder, "META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: org.jalnero.repository\nBundle-Version: 1.0.0\n\n");
		// Resolved against the working directory, so tests must run from the folder that holds
		// bundles/; otherwise readAllBytes below throws.
		File rules = new File(System.getProperty("user.dir"), "bundles/org.jalnero.repository/resources/fragmentconstraints.pl");
		writeFile(new File(bundleFolder, "resources/fragmentconstraints.pl"),
				new String(Files.readAllBytes(rules.toPath()), StandardCharsets.UTF_8));
		// This path matches the template attribute of chapter type "text" in PLUGIN_XML.
		writeFile(new File(bundleFolder, "templates/chapter.txt"), CHAPTER_TEMPLATE);

		Map<String, String> configuration = new HashMap<String, String>();
		// Fresh framework storage per run, so no bundle state from an earlier JVM is reused.
		configuration.put("org.osgi.framework.storage", Files.createTempDirectory("osgi").toFile().getAbsolutePath());
		configuration.put("org.osgi.framework.storage.clean", "onFirstInit");
		final Framework framework = new EquinoxFactory().newFramework(configuration);
		// init makes the bundle context available; start then moves the framework to the active
		// state.
		framework.init();
		framework.start();
		BundleContext context = framework.getBundleContext();
		// The "reference:" prefix makes the framework use the directory in place instead of
		// copying it into its storage.
		Bundle bundle = context.installBundle("reference:file:" + bundleFolder.getAbsolutePath());
		bundle.start();
		// Starting the internal platform with this context lets Platform.getBundle look bundles up
		// in the embedded framework.
		InternalPlatform.getDefault().start(context);
		// Stops the framework when the JVM exits; an exception from stop is swallowed.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				try {
					framework.stop();
				} catch (Exception e) {
					// the JVM ends anyway
				}
			}
		});
	}
}
