/*
 * Builds a map at construction from operation class simple name to the GUI contributed through the
 * operationgui extension point. Lookups use the simple class name of the given operation or
 * integrator. Each extension is read for an "operation" element, whose className is the key, and a
 * "gui" element, which supplies the display name and the element used to instantiate the GUI. A
 * new GUI object is created from the "class" attribute on every lookup rather than cached.
 */
package org.jalnero.configuration;

import java.util.HashMap;
import java.util.Map;

import org.jalnero.operation.Chainable;
import org.jalnero.operation.Operation;
import org.jalnero.repository.integrator.Integrator;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseChainableGuiRegistry implements ChainableGuiRegistry {

	private final static String OPERATIONGUI_EXTENSION_POINT_NAME = "org.jalnero.operationgui";

	private Map<String, ChainableGuiExtension> extensions = null;

	public EclipseChainableGuiRegistry() {
		this.extensions = new HashMap<String, ChainableGuiExtension>();
		getAndCacheRegisteredSources();
	}

	private void getAndCacheRegisteredSources() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(OPERATIONGUI_EXTENSION_POINT_NAME);
		IExtension[] extensions = point.getExtensions();

		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();

			String chainableClassName = null;
			String chainableGuiName = null;
			IConfigurationElement chainableGui = null;

			// If an extension holds several elements with the same name, the last one wins; if an
			// element is missing, the key or the GUI stays null.
			for (IConfigurationElement ce : configElements) {
				if (ce.getName().equals("operation")) {
					chainableClassName = ce.getAttribute("className");
				}

				if (ce.getName().equals("gui")) {
					chainableGuiName = ce.getAttribute("name");
					chainableGui = ce;
				}
			}
			// A later extension that names the same class replaces the earlier entry.
			this.extensions.put(chainableClassName, new ChainableGuiExtension(chainableGuiName, chainableGui));
		}
	}

	@Override
	public OperationGui getOperationGui(Operation operation) {
		ChainableGui gui = getChainableGui(operation);
		// A null from the lookup passes through the cast unchanged; otherwise the contributed
		// class must implement OperationGui.
		return (OperationGui) gui;
	}

	@Override
	public String getOperationGuiName(Operation operation) {
		String name = getChainableGuiName(operation);
		return name;
	}

	@Override
	public IntegratorGui getIntegratorGui(Integrator integrator) {
		ChainableGui gui = this.getChainableGui(integrator);
		return (IntegratorGui) gui;
	}

	@Override
	public String getIntegratorGuiName(Integrator integrator) {
		String name = getChainableGuiName(integrator);
		return name;
	}

	private ChainableGui getChainableGui(Chainable operation) {
		// Keys are simple names, so classes in different packages with equal simple names share
		// one entry; for example a.Foo and b.Foo both look up "Foo".
		ChainableGuiExtension guiExt = extensions.get(operation.getClass().getSimpleName());
		if (guiExt != null) {
			return guiExt.getChainableGui();
		}
		return null;
	}

	private String getChainableGuiName(Chainable chainable) {
		ChainableGuiExtension opGuiExt = extensions.get(chainable.getClass().getSimpleName());

		if (opGuiExt != null) {
			return opGuiExt.getOperationGuiName();
		}
		return null;
	}

	private class ChainableGuiExtension {

		private String guiName = null;
		private IConfigurationElement chainableGui = null;

		public ChainableGuiExtension(String guiName, IConfigurationElement chainableGui) {
			super();
			this.guiName = guiName;
			this.chainableGui = chainableGui;
		}

		public String getOperationGuiName() {
			return this.guiName;
		}

		public ChainableGui getChainableGui() {
			ChainableGui cg = null;
			try {
				// Each call creates a new instance. On a CoreException the stack trace is printed
				// and null is returned, which callers cannot tell apart from having no registered
				// GUI.
				cg = (ChainableGui) this.chainableGui.createExecutableExtension("class");
			} catch (CoreException e) {
				e.printStackTrace();
			}
			return cg;
		}

	}
}
