// Replacement for the office-access library (NOA): a LibreOffice started headless by this class and reached over UNO on a loopback socket.
package ag.ion.bion.officelayer.internal.application;

import ag.ion.bion.officelayer.application.IOfficeApplication;
import ag.ion.bion.officelayer.application.OfficeApplicationException;
import ag.ion.bion.officelayer.desktop.IDesktopService;
import ag.ion.bion.officelayer.document.DocumentException;
import ag.ion.bion.officelayer.document.IDocument;
import ag.ion.bion.officelayer.document.IDocumentDescriptor;
import ag.ion.bion.officelayer.document.IDocumentService;
import ag.ion.bion.officelayer.internal.text.TextDocument;
import ag.ion.noa.NOAException;

import com.sun.star.beans.PropertyValue;
import com.sun.star.bridge.UnoUrlResolver;
import com.sun.star.bridge.XUnoUrlResolver;
import com.sun.star.comp.helper.Bootstrap;
import com.sun.star.connection.NoConnectException;
import com.sun.star.frame.XComponentLoader;
import com.sun.star.frame.XDesktop;
import com.sun.star.lang.XComponent;
import com.sun.star.lib.uno.adapter.ByteArrayToXInputStreamAdapter;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public class LocalOfficeApplication implements IOfficeApplication, IDesktopService, IDocumentService {

	private static final String[] OFFICE_HOMES = { "/usr/lib/libreoffice", "/opt/libreoffice",
			"/usr/local/lib/libreoffice" };

	private static final long START_TIMEOUT_MILLIS = 120000;

	private Process process;
	private Path profileDir;
	private XComponentContext context;
	private XDesktop desktop;

	/**
	 * @return the installation folder of the office (holding program/soffice), found through the
	 *         PATH or the usual installation folders, or null if there is none
	 */
	public static String findOfficeHome() {
		String path = System.getenv("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				File soffice = new File(dir, "soffice");
				if (soffice.canExecute()) {
					try {
						Path program = soffice.toPath().toRealPath().getParent();
						if (program.resolve("soffice.bin").toFile().exists()) {
							return program.getParent().toString();
						}
					} catch (IOException e) {
						// not a usable installation, try the next one
					}
				}
			}
		}
		for (String home : OFFICE_HOMES) {
			if (new File(home, "program/soffice").canExecute()) {
				return home;
			}
		}
		return null;
	}

	@Override
	public synchronized boolean isActive() {
		return desktop != null && process != null && process.isAlive();
	}

	/**
	 * Starts the office headless with its own profile, listening on a free port of the loopback
	 * interface, and connects to it.
	 */
	@Override
	public synchronized void activate() throws OfficeApplicationException {
		if (isActive()) {
			return;
		}
		// In this stub, activate takes no configuration and starts whatever installation
		// findOfficeHome finds, throwing when there is none; NOA's own local office application is
		// instead started from the office home given in its configuration map before activate is
		// called.
		String home = findOfficeHome();
		if (home == null) {
			throw new OfficeApplicationException("No LibreOffice installation found (soffice)");
		}
		try {
			String host = InetAddress.getLoopbackAddress().getHostAddress();
			int port;
			try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				port = socket.getLocalPort();
			}
			String connection = "socket,host=" + host + ",port=" + port + ";urp;StarOffice.ComponentContext";
			profileDir = Files.createTempDirectory("office-profile");
			File executable = new File(home, "program/soffice");
			ProcessBuilder builder = new ProcessBuilder(executable.getPath(), "--headless", "--invisible",
					"--nologo", "--norestore", "--nolockcheck", "--nodefault",
					"-env:UserInstallation=" + profileDir.toUri(), "--accept=" + connection);
			builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			builder.redirectError(ProcessBuilder.Redirect.INHERIT);
			process = builder.start();
			Process started = process;
			Runtime.getRuntime().addShutdownHook(new Thread(() -> destroy(started)));
			connect(connection);
		} catch (Exception e) {
			if (process != null) {
				destroy(process);
			}
			terminateProcess();
			throw new OfficeApplicationException(e);
		}
	}

	private void connect(String connection) throws Exception {
		XComponentContext localContext = Bootstrap.createInitialComponentContext(null);
		XUnoUrlResolver resolver = UnoUrlResolver.create(localContext);
		long deadline = System.currentTimeMillis() + START_TIMEOUT_MILLIS;
		while (true) {
			try {
				Object remote = resolver.resolve("uno:" + connection);
				context = UnoRuntime.queryInterface(XComponentContext.class, remote);
				break;
			} catch (NoConnectException e) {
				if (!process.isAlive() || System.currentTimeMillis() > deadline) {
					throw new OfficeApplicationException("The office did not start: " + e.getMessage());
				}
				Thread.sleep(250);
			}
		}
		Object desktopService = context.getServiceManager().createInstanceWithContext(
				"com.sun.star.frame.Desktop", context);
		desktop = UnoRuntime.queryInterface(XDesktop.class, desktopService);
	}

	@Override
	public IDesktopService getDesktopService() throws OfficeApplicationException {
		checkActive();
		return this;
	}

	@Override
	public IDocumentService getDocumentService() throws OfficeApplicationException {
		checkActive();
		return this;
	}

	private void checkActive() throws OfficeApplicationException {
		if (!isActive()) {
			throw new OfficeApplicationException("The office is not active");
		}
	}

	@Override
	public synchronized void terminate() throws NOAException {
		if (!isActive()) {
			throw new NOAException("The office is not active");
		}
		try {
			desktop.terminate();
		} catch (com.sun.star.uno.RuntimeException e) {
			// the connection closes while the office ends
		}
		terminateProcess();
	}

	private void terminateProcess() {
		desktop = null;
		context = null;
		try {
			if (process != null && !process.waitFor(30, TimeUnit.SECONDS)) {
				destroy(process);
			}
			if (profileDir != null) {
				try (Stream<Path> files = Files.walk(profileDir)) {
					files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				}
			}
		} catch (InterruptedException | IOException e) {
			e.printStackTrace();
		}
		process = null;
		profileDir = null;
	}

	/** Ends the started program and the office process it runs. */
	private static void destroy(Process started) {
		started.descendants().forEach(ProcessHandle::destroyForcibly);
		started.destroyForcibly();
	}

	@Override
	public IDocument loadDocument(InputStream inputStream, IDocumentDescriptor descriptor)
			throws DocumentException {
		byte[] data;
		try {
			data = inputStream.readAllBytes();
		} catch (IOException e) {
			throw new DocumentException(e);
		}
		return load("private:stream", property("InputStream", new ByteArrayToXInputStreamAdapter(data)),
				property("Hidden", descriptor.isHidden()));
	}

	@Override
	public IDocument loadDocument(String path, IDocumentDescriptor descriptor) throws DocumentException {
		return load(toURL(path), property("Hidden", descriptor.isHidden()));
	}

	private synchronized IDocument load(String url, PropertyValue... properties) throws DocumentException {
		if (!isActive()) {
			throw new DocumentException("The office is not active");
		}
		try {
			XComponentLoader loader = UnoRuntime.queryInterface(XComponentLoader.class, desktop);
			XComponent component = loader.loadComponentFromURL(url, "_blank", 0, properties);
			if (component == null) {
				throw new DocumentException("The office could not load " + url);
			}
			return new TextDocument(component, context);
		} catch (com.sun.star.io.IOException | com.sun.star.lang.IllegalArgumentException e) {
			throw new DocumentException(e);
		}
	}

	public static String toURL(String path) {
		return Paths.get(path).toAbsolutePath().toUri().toString();
	}

	public static PropertyValue property(String name, Object value) {
		PropertyValue property = new PropertyValue();
		property.Name = name;
		property.Value = value;
		return property;
	}
}
