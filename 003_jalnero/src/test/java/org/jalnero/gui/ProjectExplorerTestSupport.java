/*
 * Sets up, once per JVM, what the project explorer's actions need to run inside a test: an
 * extension registry filled from plugin.xml files, an Equinox framework running copies of two
 * bundles, a temporary repository location, and a proxy workbench window whose selection service
 * returns whatever select last stored. start must run before withoutPlatform, which reads the
 * framework field that start sets. The other helpers drive SWT dialogs: whenDialogOpens polls for
 * a newly shown shell, and find, type, choose and press locate widgets by type and index or by
 * label and fire their listeners directly.
 */
package org.jalnero.gui;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.jalnero.gui.view.project.nodes.ProjectViewNode;
import org.jalnero.gui.view.project.nodes.ProjectViewNodeRoot;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

/**
 * The project explorer's actions as the program runs them, without a workbench: the registry holds
 * the plugin.xml of org.jalnero and of the LaTeX project type, the bundles whose files the repository
 * reads (rules, chapter templates) run in an embedded framework, and the workbench window the actions
 * get is a stand-in whose project view selection the test sets. Dialogs are answered on the display
 * while they are open. Needs a display (xvfb-run).
 */
public final class ProjectExplorerTestSupport {

	/**
	 * Read by the selection-service proxy at every getSelection call, so a select made after start
	 * is still seen; empty until select runs.
	 */
	private static ISelection selection = StructuredSelection.EMPTY;
	/**
	 * Set once by start and returned by later calls; null means start has not completed.
	 */
	private static IWorkbenchWindow window;
	/**
	 * Kept so that withoutPlatform and the shutdown hook can reach the running framework; null
	 * before start.
	 */
	private static Framework framework;

	private ProjectExplorerTestSupport() {
	}

	/**
	 * The null check runs under the class lock, so concurrent first calls build only one registry
	 * and framework, and later calls return the same window without touching the registry.
	 */
	public static synchronized IWorkbenchWindow start() throws Exception {
		if (window != null) {
			return window;
		}
		// addContribution below must be given one of the two tokens passed to createRegistry;
		// using one object for both keeps every later call consistent.
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		// Declares an editors extension point under the org.eclipse.ui contributor, so extensions
		// to it in the plugin.xml files below have a point to attach to.
		registry.addContribution(new ByteArrayInputStream("<plugin><extension-point id=\"editors\" name=\"Editors\"/></plugin>"
				.getBytes(StandardCharsets.UTF_8)), ContributorFactorySimple.createContributor("org.eclipse.ui"), false, "ui", null, token);
		// The paths are relative to the working directory, so tests must run from the folder that
		// holds bundles/.
		for (String bundle : new String[] { "org.jalnero", "org.jalnero.projecttype.texlipse" }) {
			registry.addContribution(new FileInputStream("bundles/" + bundle + "/plugin.xml"),
					ContributorFactorySimple.createContributor(bundle), false, bundle, null, token);
		}
		// Makes this registry the one that RegistryFactory.getRegistry returns.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		Map<String, String> configuration = new HashMap<String, String>();
		// Each run gets a fresh temporary storage folder, so no bundles from an earlier run are
		// found in framework storage.
		configuration.put("org.osgi.framework.storage", Files.createTempDirectory("osgi").toString());
		framework = new EquinoxFactory().newFramework(configuration);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// copyBundle gives each of these bundles a manifest with no requirements, so each one
		// resolves without its dependencies installed.
		for (String bundle : new String[] { "org.jalnero.repository", "org.jalnero.projecttype.texlipse" }) {
			// A reference:file: location installs the bundle from the folder in place rather than
			// copying it into framework storage.
			context.installBundle("reference:file:" + copyBundle(bundle)).start();
		}
		// Starts the internal platform with this framework's context; withoutPlatform later stops
		// and restarts it with the same context.
		InternalPlatform.getDefault().start(context);
		// Stops the framework at JVM exit; any failure there is ignored.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				framework.stop();
			} catch (Exception e) {
				// the JVM ends anyway
			}
		}));
		// Points the repository at an empty temporary folder, so each run begins with no stored
		// artifacts.
		org.jalnero.repository.Repository.instance.getOptionsService().setRepositoryLocation(
				Files.createTempDirectory("repository").toString());
		// Only getSelectionService, getPartService and getActivePage answer with proxies, and a
		// new one is made on each call; every other method gets null, or for array, boolean and
		// int return types the default that proxy supplies.
		window = proxy(IWorkbenchWindow.class, (method, args) -> {
			switch (method) {
			case "getSelectionService":
				// getSelection returns the field's value at call time; every other
				// selection-service method gets null or a default.
				return proxy(ISelectionService.class, (m, a) -> m.equals("getSelection") ? selection : null);
			case "getPartService":
				return proxy(IPartService.class, (m, a) -> null);
			case "getActivePage":
				return proxy(IWorkbenchPage.class, (m, a) -> null);
			default:
				return null;
			}
		});
		return window;
	}

	/** The bundle's files with a manifest that requires nothing, in a temporary folder. */
	private static File copyBundle(String id) throws Exception {
		// Each call makes a new temporary folder, so repeated runs never mix their bundle copies.
		File target = Files.createTempDirectory(id).toFile();
		File source = new File("bundles/" + id);
		// A file the source bundle lacks is skipped, so the same list serves both bundles.
		for (String path : new String[] { "resources/fragmentconstraints.pl", "templates/latex.tex", "templates/bibtex.bib" }) {
			if (new File(source, path).exists()) {
				// Creates resources/ or templates/ first, because Files.copy does not create
				// parent folders.
				new File(target, path).getParentFile().mkdirs();
				Files.copy(new File(source, path).toPath(), new File(target, path).toPath());
			}
		}
		new File(target, "META-INF").mkdirs();
		// Only a symbolic name and a version are declared, with no Require-Bundle or
		// Import-Package, so the bundle resolves alone; the blank line ends the main manifest
		// section.
		Files.write(new File(target, "META-INF/MANIFEST.MF").toPath(), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: " + id + "\nBundle-Version: 1.0.0\n\n").getBytes(StandardCharsets.UTF_8));
		return target;
	}

	/**
	 * Answers a proxied call by method name; returning null lets proxy fill in a default for
	 * array, boolean and int return types.
	 */
	private interface Answer {
		Object answer(String method, Object[] args);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Answer answer) {
		// Every interface method dispatches here; args is null for methods without parameters, and
		// the answers ignore it.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, method, args) -> {
			Object result = answer.answer(method.getName(), args);
			Class<?> returned = method.getReturnType();
			// Callers receive an empty array rather than null, so code that loops over the result
			// still works; for example, a method returning String[] gets a zero-length String
			// array.
			if (result == null && returned.isArray()) {
				return Array.newInstance(returned.getComponentType(), 0);
			}
			// Returning null for a primitive boolean or int would throw NullPointerException when
			// the proxy unboxes it, so false and 0 are returned instead.
			if (result == null && returned == boolean.class) {
				return false;
			}
			if (result == null && returned == int.class) {
				return 0;
			}
			return result;
		});
	}

	/**
	 * A test body that may throw, passed to withoutPlatform.
	 */
	public interface Step {
		void run() throws Exception;
	}

	/** Runs the step with the platform stopped: the Java parser (JDT) wants a workspace while it runs. */
	public static void withoutPlatform(Step step) throws Exception {
		// Requires that start has already run, because framework is null until then.
		BundleContext context = framework.getBundleContext();
		InternalPlatform.getDefault().stop(context);
		try {
			step.run();
		} finally {
			// Runs in finally, so the platform is restarted even when the step throws and later
			// tests find it running.
			InternalPlatform.getDefault().start(context);
		}
	}

	/** Selects the nodes in the project view of the stand-in window. */
	public static void select(ProjectViewNode... nodes) {
		// Replaces the previous selection; calling with no nodes gives an empty selection.
		selection = new StructuredSelection(nodes);
	}

	/** The project view's tree as the content provider builds it. */
	public static ProjectViewNode root() {
		ProjectViewNodeRoot root = new ProjectViewNodeRoot();
		// updateSubtree is called here so that the returned root already holds its children.
		root.updateSubtree();
		return root;
	}

	/** The child node whose text starts with the given text. */
	public static ProjectViewNode child(ProjectViewNode parent, String text) {
		for (ProjectViewNode node : parent.getChildren()) {
			// When several children share the prefix, the first one in child order is returned; an
			// empty prefix matches the first child.
			if (node.getText().startsWith(text)) {
				return node;
			}
		}
		// Fails the test and reports the parent's text when no child matches.
		throw new AssertionError("no node " + text + " under " + parent.getText());
	}

	/** Runs the answer on the next dialog shell that opens. */
	public static void whenDialogOpens(Consumer<Shell> answer) {
		Display display = Display.getDefault();
		// A snapshot of the shells already open; the shell to answer is a visible one that is not
		// in it.
		Shell[] before = display.getShells();
		// Polls every 100 ms on the UI thread; a modal dialog keeps the display's event loop
		// running, so this timer fires while the dialog blocks the test.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					// A shell is answered only once it is visible; if several new shells are
					// visible, the first in getShells order is taken.
					if (shell.isVisible() && !java.util.Arrays.asList(before).contains(shell)) {
						answer.accept(shell);
						return;
					}
				}
				// Reschedules itself until a new shell appears, with no limit on the number of
				// tries.
				display.timerExec(100, this);
			}
		});
	}

	/**
	 * The index counts matches in depth-first order, each parent before its descendants; an index
	 * past the last match throws IndexOutOfBoundsException.
	 */
	public static <T extends Control> T find(Composite parent, Class<T> type, int index) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		collect(parent, type, found);
		return found.get(index);
	}

	/**
	 * Recurses into every Composite, including matched ones, so the matches nested in a matched
	 * composite follow it.
	 */
	private static <T extends Control> void collect(Composite parent, Class<T> type, java.util.List<T> found) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				collect((Composite) child, type, found);
			}
		}
	}

	public static void type(Shell shell, String text) {
		// Fills the shell's first text field; setText fires the field's modify listeners.
		find(shell, Text.class, 0).setText(text);
	}

	public static void choose(Shell shell, String item) {
		Combo combo = find(shell, Combo.class, 0);
		// For an unknown item indexOf returns -1, which select ignores, so the previous selection
		// stays while the events below still fire.
		combo.select(combo.indexOf(item));
		// select sends no events by itself, so Selection and then Modify are sent by hand for the
		// dialog to react.
		combo.notifyListeners(SWT.Selection, new Event());
		combo.notifyListeners(SWT.Modify, new Event());
	}

	public static Button button(Shell shell, String label) {
		java.util.List<Button> buttons = new java.util.ArrayList<Button>();
		collect(shell, Button.class, buttons);
		for (Button button : buttons) {
			// The label must equal the button text exactly, including any mnemonic ampersand.
			if (button.getText().equals(label)) {
				return button;
			}
		}
		throw new AssertionError("no button " + label);
	}

	public static void press(Shell shell, String label) {
		// Fires the button's selection listeners with an empty Event, without any real click.
		button(shell, label).notifyListeners(SWT.Selection, new Event());
	}
}
