/*
 * Rewraps the token tree of a tree-node representation in place and returns it. It uses options
 * read from an XML file bundled with the plugin and the character limit from the configuration.
 * executeOperation first checks and unwraps both arguments, then runs applyLineBreaks on the root.
 * Finally it wraps that same, now modified, root in a new TreeNodeRepresentation. Input and output
 * representation types are both the tree-node type.
 */
package org.jalnero.operation.linebreak;

import java.io.IOException;
import java.net.URL;

import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.operation.exception.DeftInvalidOperationConfigurationException;
import org.jalnero.operation.linebreak.wrapper.LineWrapper;
import org.jalnero.operation.linebreak.wrapper.exceptions.LineWrapperOptionsReaderException;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptionsReader;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.treenode.TreeNodeRepresentation;
import org.jalnero.resource.ResourceHandler;
import org.jalnero.resource.impl.EclipsePluginResourceHandler;

public class LineBreakOperation implements Operation {

	@Override
	public TreeNodeRepresentation executeOperation(
			ArtifactRepresentation representation, ArtifactType type,
			OperationConfiguration config) {
		//Unwrapping the representation and the operation configuration
		TreeNodeRoot root = checkAndUnwrap(representation);
		// Java picks this overload by the static type of the argument, so this call checks the
		// configuration, not the representation.
		LineBreakConfiguration lbConfig = checkAndUnwrap(config);

		int characterLimit = lbConfig.getCharacterLimit();
		
		applyLineBreaks(root, characterLimit);

		// The new representation wraps the same root object that applyLineBreaks changed in place.
		TreeNodeRepresentation tnRep = new TreeNodeRepresentation(root);
		return tnRep;
	}

	private TreeNodeRoot checkAndUnwrap(ArtifactRepresentation rep) {
		// The type string is compared before the cast, so a representation of another type ends
		// the chain with DeftInvalidOperationChainException instead of a ClassCastException.
		if (rep.getType().equals("org.jalnero.representation.treenode")) {
			TreeNodeRepresentation tnr = (TreeNodeRepresentation) rep;
			return tnr.getRoot();
		} else {
			throw new DeftInvalidOperationChainException();
		}
	}

	private LineBreakConfiguration checkAndUnwrap(OperationConfiguration config) {
		if (config instanceof LineBreakConfiguration) {
			LineBreakConfiguration afConfig = (LineBreakConfiguration) config;
			return afConfig;
		} else {
			throw new DeftInvalidOperationConfigurationException();
		}

	}
	
	/**
	 * The options file is read again on every call. If reading or parsing fails, an
	 * IllegalStateException carrying the cause is thrown, so the caller learns the root is unwrapped.
	 * Where the plugin or its options file cannot be found, the default options are used.
	 */
	private void applyLineBreaks(TreeNodeRoot root, int characterLimit){
		LineWrapper wrapper = new LineWrapper();
		LineWrapperOptionsReader reader = new LineWrapperOptionsReader();
		
		ResourceHandler resourceHandler = new EclipsePluginResourceHandler("org.jalnero.operation.linebreak"); 
        // The resource is resolved inside the plugin named by the same string as the configuration
        // ID, at the relative path options/Options1.xml.
        URL optionsUrl = resourceHandler.getResourceUrl("options/Options1.xml");
        
        try {
			LineWrapperOptions options = optionsUrl != null ? reader.read(optionsUrl.openStream()) : new LineWrapperOptions();
			wrapper.wrapLines(root, options, characterLimit);
		} catch (LineWrapperOptionsReaderException e) {
			throw new IllegalStateException("Line wrapper options could not be parsed", e);
		} catch (IOException e) {
			throw new IllegalStateException("Line wrapper options could not be read", e);
		}
		
	}
	
	@Override
	public LineBreakConfiguration createConfiguration() {
		return new LineBreakConfiguration();
	}

	@Override
	public String getInputRepresentationType() {
		return "org.jalnero.representation.treenode";
	}

	@Override
	public String getResultingRepresentationType() {
		return "org.jalnero.representation.treenode";
	}

}
