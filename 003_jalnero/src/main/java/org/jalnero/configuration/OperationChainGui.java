package org.jalnero.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.ExtensionServiceExtension;
import org.jalnero.RepositoryFacade;
import org.jalnero.integrator.EditorIntegrator;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationChain;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactReference;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TabFolder;

/**
 * This class is responsible for properly preparing the configuration gui for an operation chain 
 *
 */
public class OperationChainGui {

	/**
	 * OperationChain to be configured
	 */
	private OperationChain operationChain = null;
	
	/**
	 * ArtifactReference of the artifact to be chained
	 */
	private ArtifactReference reference = null;
	
	/**
	 * integrator to be registered (may be null)
	 */
	private EditorIntegrator integrator = null;
	
	private ExtensionServiceExtension extensionService = RepositoryFacade.instance().getExtensionService();
	
	private List<ChainableGui> guis = new LinkedList<ChainableGui> ();
	
	/**
	 * Constructs configuration gui for given operation chain with integrator and artifact
	 * @param operationChain
	 */
	public OperationChainGui( OperationChain operationChain, 
					   EditorIntegrator integrator , 
					   ArtifactReference reference ) {
		this.operationChain = operationChain;
		this.integrator = integrator;
		this.reference = reference;
	}
	
	
	/**
	 * Returns true if this OperationChainGui has configuration tabs to be displayed
	 * @return
	 */
	public boolean hasConfigurationTabs() {
		if( hasIntegratorConfigTab() ) {
			return true;
		} else {
			int count = this.operationChain.getOperationCount();
			for( int i = 0 ; i < count ; i++ ) {
				Operation op = this.operationChain.getOperation( i );
				OperationGui operationGui = this.extensionService.getOperationGui( op );
				if( operationGui != null ) {
					return true;
				}
			}
		}
		return false;
	}

	
	/**
	 * returns the operation index associated with a certain gui index
	 * @param guiIndex index of a gui, with respect to other guis only (skipping operations without gui)
	 * @return index that points to the operation that has ordinal 'guiIndex'.
	 * if no such operation is found, it returns -1
	 */
	private int getOperationIndexForGuiIndex( int guiIndex ) {
		int count = this.operationChain.getOperationCount();
		int currentGuiCount = 0;
		for( int i = 0 ; i < count ; i++ ) {
			Operation op = this.operationChain.getOperation( i );
			OperationGui operationGui = this.extensionService.getOperationGui( op );
			if( operationGui != null ) {
				currentGuiCount++;
			}
			if( (currentGuiCount-1) == guiIndex ) {
				return i;
			}
		}
		return -1;
	}


	/**
	 * Returns true, if this operation registered an integrator which defines a gui
	 * @return
	 */
	private boolean hasIntegratorConfigTab() {
		if( this.integrator == null ) {
			return false;
		} else {
			IntegratorGui gui = this.extensionService.getIntegratorGui( this.integrator );
			boolean hasConfigTab = ( gui != null );
			return hasConfigTab;
		}
	}

	
	/**
	 * Creates and opens a configuration container for the operation chain
	 * @return status code
	 */
	public int openConfigurationGui()	{

		// determine artifact to work on
		Artifact artifact = this.reference.getArtifact();
						
		LinkedHashMap<String, ChainableGuiConfiguration> plugins = new LinkedHashMap<String, ChainableGuiConfiguration>();
		int count = this.operationChain.getOperationCount();
		for( int i = 0 ; i < count ; i++ ) {
			Operation op = this.operationChain.getOperation( i );
			OperationConfiguration opConf = this.operationChain.getChainConfigurations().getConfiguration( i );
			
			OperationGui operationGui = this.extensionService.getOperationGui( op );
			if( operationGui != null ) {
				String baseName = this.extensionService.getOperationGuiName( op );
				String name = baseName;
				for( int n = 2 ; plugins.containsKey( name ) ; n++ ) {
					name = baseName + " (" + n + ")";
				}
				ChainableGuiConfiguration opConfGui = new ChainableGuiConfiguration( operationGui , opConf , this.reference , this.operationChain.executeOperations( artifact , i ) );
				plugins.put( name , opConfGui  );
				this.guis.add( operationGui );
			}
		}
		if( hasIntegratorConfigTab() ) {
			IntegratorGui integratorGui = this.extensionService.getIntegratorGui( this.integrator );
			String name = this.extensionService.getIntegratorGuiName( this.integrator );
			
			OperationConfiguration integratorConf = this.integrator.getIntegratorConfiguration().getConfiguration(); 
			ChainableGuiConfiguration opConfGui = new ChainableGuiConfiguration( integratorGui , integratorConf , this.reference , this.operationChain.executeOperations( artifact ) );
			plugins.put( name , opConfGui  );
		}
		ConfigurationContainer gui = new ConfigurationContainer( Display.getDefault().getActiveShell(), plugins, this.integrator );
		gui.addTabSelectionListener(new TabSelectionListener());
		int result = gui.open();
		return result;
	}
  	
	/**
	 * Wrapper to match gui with configuration options
	 *
	 */
	public class ChainableGuiConfiguration {
		
		private ChainableGui gui = null;
		private OperationConfiguration opConf = null;
		private ArtifactRepresentation artifactRepr = null;
		private ArtifactReference reference = null;
		
		public ChainableGuiConfiguration( ChainableGui gui , OperationConfiguration opConf , ArtifactReference reference , ArtifactRepresentation artifactRepr ) {
			super();
			this.gui = gui;
			this.opConf = opConf;
			this.reference = reference;
			this.artifactRepr = artifactRepr;
		}
		
		public ChainableGui getGui() {
			return this.gui;
		}
		public OperationConfiguration getOpConf() {
			return this.opConf;
		}	
		public ArtifactReference getArtifactReference() {
			return this.reference;
		}	
		public void setGui( ChainableGui gui ) {
			this.gui = gui;
		}
		public void setOpConf( OperationConfiguration opConf ) {
			this.opConf = opConf;
		}	
		public void setArtifactReference( ArtifactReference reference ) {
			this.reference = reference;
		}	
		public ArtifactRepresentation getArtifactRepr() {
			return artifactRepr;
		}
		public void setArtifactRepr(ArtifactRepresentation artifactRepr) {
			this.artifactRepr = artifactRepr;
		}
	}

	private class TabSelectionListener implements SelectionListener {
		
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		
		public void widgetSelected(SelectionEvent e) {
					
			TabFolder tabFolder = (TabFolder) e.getSource();
			int index = tabFolder.getSelectionIndex();
			// only operation tabs are re-initialized; the integrator tab follows them
			if( index < 0 || index >= guis.size() ) {
				return;
			}
			int operationIndex = getOperationIndexForGuiIndex( index );
			
			ArtifactRepresentation rep = operationChain.executeOperations(reference.getArtifact(), operationIndex);
			OperationConfiguration opConf = operationChain.getChainConfigurations().getConfiguration(operationIndex);
			OperationGui operationGui = (OperationGui) guis.get( index );
			operationGui.initializeGui( opConf , reference.getArtifact() , rep );			
		}
	}
}
