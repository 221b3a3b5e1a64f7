/*
 * Builds the artifact viewer's pages for a Java source and a PNG image and checks what they draw.
 * setUp runs once for the class. It builds an extension registry from contributions and makes it
 * the default, then starts an Equinox framework with a hand-made directory bundle holding only a
 * manifest and the rules file. It starts the internal platform just long enough to set a
 * repository location and create a LaTeX project, and opens one shell. Each test imports a file
 * through the filesystem fragment source and asks openPages for one editor per chain and renderer
 * pair. It then inspects the newest child control of the shared shell.
 */
package org.jalnero.artifactviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.XMLMemento;
import org.jalnero.ExtensionServiceExtension;
import org.jalnero.RepositoryFacade;
import org.jalnero.operation.OperationChain;
import org.jalnero.repository.Repository;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Project;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.representationrenderer.RepresentationRenderer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.launch.Framework;

/**
 * The artifact viewer's pages for a Java file and an image imported into a repository, built as
 * the program joins them: chains and renderers from the extension service, the connector for the
 * renderer, the editor it names from org.eclipse.ui.editors, the editor filled in a shell. The
 * registry holds the plugin.xml of org.jalnero and of the LaTeX project type; the bundle org.jalnero.repository (rules file) runs
 * in an embedded framework. Needs a display (xvfb-run).
 */
public class ArtifactViewerPagesTest {

	/**
	 * The field is indented with a tab. The styled-code page shows that tab as four spaces and
	 * drops the trailing newline, as the first test asserts.
	 */
	private static final String SOURCE = "package demo;\n\npublic class Hello {\n\tint count = 3;\n}\n";

	/**
	 * These are static because setUp and tearDown are class-level. Both tests share one shell, so
	 * controls created by one test stay in it for the other.
	 */
	private static Framework framework;
	private static Shell shell;
	private static Project project;

	@BeforeClass
	public static void setUp() throws Exception {
		// One object is passed as both master and user token, and again to every addContribution
		// call below. The registry accepts contributions only with a matching token.
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		// Declares the extension point editors under the contributor org.eclipse.ui. The editor
		// extensions in the plugin.xml files read next can then attach to it.
		registry.addContribution(new ByteArrayInputStream("<plugin><extension-point id=\"editors\" name=\"Editors\"/></plugin>"
				.getBytes(StandardCharsets.UTF_8)), ContributorFactorySimple.createContributor("org.eclipse.ui"), false, "ui", null, token);
		for (String bundle : new String[] { "org.jalnero", "org.jalnero.projecttype.texlipse" }) {
			// The path is relative to the working directory, so the test has to run from the
			// module root.
			registry.addContribution(new FileInputStream("bundles/" + bundle + "/plugin.xml"),
					ContributorFactorySimple.createContributor(bundle), false, bundle, null, token);
		}
		// From here on, code that asks RegistryFactory for the default registry gets this one.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		Map<String, String> configuration = new HashMap<String, String>();
		// A fresh temporary storage area keeps framework state from any earlier run out of this
		// one.
		configuration.put("org.osgi.framework.storage", Files.createTempDirectory("osgi").toString());
		framework = new EquinoxFactory().newFramework(configuration);
		framework.start();
		// The directory bundle gets a minimal manifest that names org.jalnero.repository, plus a
		// copy of the rules file under resources.
		File bundle = Files.createTempDirectory("org.jalnero.repository").toFile();
		new File(bundle, "META-INF").mkdirs();
		Files.write(new File(bundle, "META-INF/MANIFEST.MF").toPath(), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: org.jalnero.repository\nBundle-Version: 1.0.0\n\n").getBytes(StandardCharsets.UTF_8));
		new File(bundle, "resources").mkdirs();
		Files.copy(new File("bundles/org.jalnero.repository/resources/fragmentconstraints.pl").toPath(),
				new File(bundle, "resources/fragmentconstraints.pl").toPath());
		// The reference:file: prefix installs the directory in place instead of copying it into
		// framework storage.
		framework.getBundleContext().installBundle("reference:file:" + bundle).start();
		InternalPlatform.getDefault().start(framework.getBundleContext());

		// Each run writes its repository to a new temporary directory, so the project name Guide
		// never meets an earlier run's data.
		Repository.instance.getOptionsService().setRepositoryLocation(Files.createTempDirectory("repository").toString());
		project = Repository.instance.getContentManagementService().createProject("Guide", "latex");
		// With the platform running, the Java parser (JDT) wants a workspace; the repository has read
		// its rules file by now.
		InternalPlatform.getDefault().stop(framework.getBundleContext());
		// The display is created on this thread on first use. All later SWT calls in the tests
		// must come from this same thread.
		shell = new Shell(Display.getDefault());
	}

	@AfterClass
	public static void tearDown() throws Exception {
		// Disposing the shell also disposes every page control created in it. The framework is
		// stopped after that.
		shell.dispose();
		framework.stop();
	}

	/**
	 * Each file goes into its own temporary directory, so two imports of the same name never
	 * overwrite each other.
	 */
	private static Artifact importFile(String name, byte[] content) throws Exception {
		File file = new File(Files.createTempDirectory("sources").toFile(), name);
		Files.write(file.toPath(), content);
		FragmentSource source = Repository.instance.getExtensionService().getFragmentSource(
				"org.jalnero.repository.fragmentsource.filesystem");
		return Repository.instance.getContentManagementService().importArtifact(project, source,
				source.createLocationObject(file.getAbsolutePath()));
	}

	/** One page per chain and renderer (EditorHelper), its editor made as MultiPageArtifactViewerPart does. */
	private static List<IEditorPart> openPages(Artifact artifact) throws Exception {
		ExtensionServiceExtension service = RepositoryFacade.instance().getExtensionService();
		EclipseEditorRegistry editors = new EclipseEditorRegistry();
		// The site is a proxy whose every method returns null. A site method with a primitive
		// return type would throw if an editor's init called it.
		IEditorSite site = (IEditorSite) Proxy.newProxyInstance(ArtifactViewerPagesTest.class.getClassLoader(),
				new Class<?>[] { IEditorSite.class }, (proxy, method, args) -> null);
		List<IEditorPart> pages = new LinkedList<IEditorPart>();
		// Pairs each chain registered for the artifact type with each renderer of that chain's
		// final representation type. For Hello.java the asserts expect exactly one pair:
		// code2styledcode with the styledcode renderer.
		for (String chainId : service.getOperationChainIdsForArtifactType(artifact.getArtifactTypeId())) {
			OperationChain chain = service.getOperationChain(chainId);
			for (RepresentationRenderer renderer : service.getRenderersForRepresentationType(chain.getFinalRepresentationType())) {
				ArtifactViewerConnector connector = service.getArtifactViewerConnectorForRendererId(renderer.getId());
				// The connector only names an editor id. The registry builds an editor for that
				// id, and the first test checks with assertNotSame that a later request gives a
				// different instance.
				IEditorPart editor = editors.getEditor(connector.getIdOfEditorToBeOpened());
				editor.init(site, new ArtifactViewerInputImpl(artifact, chain, renderer));
				// Every page draws into the same shell, so the tests read the shell's last child
				// as the control of the page just made.
				editor.createPartControl(shell);
				pages.add(editor);
			}
		}
		return pages;
	}

	@Test
	public void showsAJavaFileAsStyledCode() throws Exception {
		Artifact artifact = importFile("Hello.java", SOURCE.getBytes(StandardCharsets.UTF_8));
		List<IEditorPart> pages = openPages(artifact);
		assertEquals(1, pages.size());
		HtmlArtifactViewerPart page = (HtmlArtifactViewerPart) pages.get(0);
		assertEquals("Hello.java", page.getPartName());
		assertEquals(artifact, page.getArtifact());

		// Earlier children of the shell belong to pages opened before, so only the last one is
		// this page's StyledText.
		StyledText text = (StyledText) shell.getChildren()[shell.getChildren().length - 1];
		assertEquals("package demo;\n\npublic class Hello {\n    int count = 3;\n}", text.getText());
		// Looks up the style range at the first offset of the keyword class, then at the literal
		// 3, and checks bold and the foreground colours of each.
		StyleRange keyword = text.getStyleRangeAtOffset(text.getText().indexOf("class"));
		assertEquals(SWT.BOLD, keyword.fontStyle);
		assertEquals(new RGB(127, 0, 85), keyword.foreground.getRGB());
		assertEquals(new RGB(0, 0, 255), text.getStyleRangeAtOffset(text.getText().indexOf("3")).foreground.getRGB());

		// each page gets its own editor, and the input is restored from what it saved
		assertNotSame(page, new EclipseEditorRegistry().getEditor("org.jalnero.artifactviewer.html"));
		// saveState writes the input into a memento, and the factory's createElement rebuilds an
		// input from it. The result must name the same artifact, chain id and renderer id.
		XMLMemento memento = XMLMemento.createWriteRoot("input");
		((ArtifactViewerInput) page.getEditorInput()).saveState(memento);
		ArtifactViewerInput restored = (ArtifactViewerInput) new ArtifactViewerInputFactory().createElement(memento);
		assertEquals(artifact, restored.getArtifact());
		assertEquals("org.jalnero.operationchain.code2styledcode", restored.getChain().getId());
		assertEquals("org.jalnero.representationrenderer.styledcode", restored.getRenderer().getId());
	}

	@Test
	public void showsAnImage() throws Exception {
		// A new TYPE_INT_RGB image starts with every pixel zero. Setting (15, 5) to red therefore
		// leaves (1, 1) black, and the page must show both colours.
		BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		image.setRGB(15, 5, Color.RED.getRGB());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		Artifact artifact = importFile("dot.png", png.toByteArray());
		List<IEditorPart> pages = openPages(artifact);
		assertEquals(1, pages.size());
		assertTrue(pages.get(0) instanceof ImageArtifactViewerPart);

		ScrolledComposite scrolled = (ScrolledComposite) shell.getChildren()[shell.getChildren().length - 1];
		// The image page puts a Label inside a ScrolledComposite. The palette of its ImageData
		// maps pixel values back to RGB, so the check works whether the palette is direct or
		// indexed.
		ImageData data = ((Label) scrolled.getContent()).getImage().getImageData();
		assertEquals(20, data.width);
		assertEquals(10, data.height);
		assertEquals(new RGB(255, 0, 0), data.palette.getRGB(data.getPixel(15, 5)));
		assertEquals(new RGB(0, 0, 0), data.palette.getRGB(data.getPixel(1, 1)));
	}
}
