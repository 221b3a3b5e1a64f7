/*
 * Resizable tabbed dialog that shows one tab for each entry of an insertion-ordered map from title
 * to GUI configuration. When the dialog area is built, each entry's ChainableGui creates its
 * composite inside the tab folder. The GUI is then initialized with the operation configuration,
 * the artifact and its representation; integrator GUIs also receive the integrator. A listener set
 * beforehand through addTabSelectionListener is attached once the tabs exist.
 */
package org.jalnero.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jalnero.integrator.EditorIntegrator;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Container for OperationGUIs 
 *
 */
public class ConfigurationContainer extends TrayDialog {

	private TabFolder tabFolder;
	private List<TabItem> tabItems;
	/**
	 * Because this is a LinkedHashMap, tabs appear in the order the caller put the entries.
	 */
	private LinkedHashMap<String, OperationChainGui.ChainableGuiConfiguration> elements;
	private EditorIntegrator integrator;
	private SelectionListener tabSelectionListener;

	public ConfigurationContainer(Shell parentShell,
			LinkedHashMap<String, OperationChainGui.ChainableGuiConfiguration> plugins,
			EditorIntegrator integrator) {
		super(parentShell);
		elements = plugins;
		tabItems = new ArrayList<TabItem>();
		this.integrator = integrator;
	}

	@Override
	public void create() {
		// RESIZE has to be added before super.create() builds the shell, because the style is
		// fixed when the shell is made.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		super.create();
		// The size is set after super.create(), since the shell only exists once creation has run.
		super.getShell().setSize(500, 500);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		tabFolder = new TabFolder(parent, SWT.BOTTOM);
		tabFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		tabFolder.setLayout(new FillLayout());

		loadTabItems();
		// Only the single stored listener is attached here, so it must be set before open() builds
		// the dialog area or it is never registered.
		if (tabSelectionListener != null) {
			tabFolder.addSelectionListener(tabSelectionListener);
		}

		return tabFolder;
	}

	/**
	 * You can register a SelectionListener if you need to update the tab contents on tab changes.
	 * 
	 * @param listener
	 */
	public void addTabSelectionListener(SelectionListener listener) {
		// Replaces any listener set earlier rather than adding a second one.
		tabSelectionListener = listener;
	}

	/**
	 * Load tab contents for main window.
	 */
	private void loadTabItems() {
		for (String title : elements.keySet()) {
			TabItem ti = new TabItem(tabFolder, SWT.NONE);
			ti.setText(title);
			tabItems.add(ti);
			OperationChainGui.ChainableGuiConfiguration e = elements.get(title);

			ChainableGui plugin = e.getGui();
			Composite c = createGui(plugin, e);
			ti.setControl(c);
		}
	}

	/**
	 * Creates the gui composite of the given plugin and initializes it with
	 * the configuration and artifact representation.
	 * 
	 * @param plugin
	 * @param config
	 * @return the created composite
	 */
	private Composite createGui(ChainableGui plugin, OperationChainGui.ChainableGuiConfiguration config) {
		Composite c = plugin.createGuiComposite(tabFolder);
		// A GUI that implements neither OperationGui nor IntegratorGui gets its composite but no
		// initialization call.
		if (plugin instanceof OperationGui) {
			((OperationGui) plugin).initializeGui(config.getOpConf(), config.getArtifactReference().getArtifact(), config.getArtifactRepr());
		} else if (plugin instanceof IntegratorGui) {
			((IntegratorGui) plugin).initializeGui(config.getOpConf(), integrator, config.getArtifactReference(), config.getArtifactRepr());
		}
		return c;
	}	
}
