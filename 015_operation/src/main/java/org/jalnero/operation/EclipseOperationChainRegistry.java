/*
 * Exposes the operation chains contributed to the Eclipse extension point
 * org.jalnero.operation.operationchain. The constructor reads the configuration elements once and
 * keeps one wrapper per chain id. A chain object is created on first request and then cached, so
 * each lookup returns the same instance. getOperationChain resets that instance's configurations
 * before returning it. The list and filter methods all go through getOperationChain, so each of
 * their calls resets every chain that loads.
 */
package org.jalnero.operation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseOperationChainRegistry implements OperationChainRegistry
{
	private static final String OPERATIONCHAIN_EXTENSION_POINT_NAME = "org.jalnero.operation.operationchain";

	/**
	 * Keyed by the extension's id attribute, so a later element with the same id replaces an
	 * earlier one. HashMap order means the id and chain lists have no fixed order.
	 */
	private Map<String, OperationChainConfig> registeredOperationChains = new HashMap<String, OperationChainConfig>();

	public EclipseOperationChainRegistry()
	{
		getAndCacheRegisteredSources();
	}

	private void getAndCacheRegisteredSources()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(OPERATIONCHAIN_EXTENSION_POINT_NAME);
		for (IConfigurationElement ce : point.getConfigurationElements())
		{
			final OperationChainConfig config = new OperationChainConfig(ce);
			registeredOperationChains.put(config.getId(), config);
		}
	}

	@Override
	public OperationChain getOperationChain(String operationChainId)
	{
		OperationChainConfig config = registeredOperationChains.get(operationChainId);
		if (config == null)
		{
			return null;
		}
		OperationChain chain = config.getOperationChain();
		if (chain == null)
		{
			return null;
		}
		
		// The instance is shared and cached, so this discards any configuration an earlier caller
		// set on it; callers must configure the chain after fetching it.
		chain.resetChainConfigurations();
		
		return chain;
	}

	@Override
	public List<String> getOperationChainIds()
	{
		// A copy of the key set, so callers can change the list without touching the registry.
		List<String> chainIds = new LinkedList<String>(registeredOperationChains.keySet());
		return chainIds;
	}

	@Override
	public List<OperationChain> getOperationChains()
	{
		List<OperationChain> chains = new LinkedList<OperationChain>();
		List<String> ids = getOperationChainIds();
		for(String id: ids)
		{
			OperationChain chain = getOperationChain(id);
			// A chain whose class could not be instantiated comes back null and is left out of the
			// result.
			if (chain != null)
			{
				chains.add(chain);
			}
		}
		return chains;
	}

	@Override
	public List<OperationChain> getOperationChainsWithFinalRepresentationType(String representationType)
	{
		List<OperationChain> chains = new LinkedList<OperationChain>();
		for(OperationChain chain: getOperationChains())
		{
			String finalType = chain.getFinalRepresentationType();
			if(finalType.equals(representationType))
			{
				chains.add(chain);
			}
		}
		return chains;
	}

	
	
	@Override
	public List<OperationChain> getOperationChainsForArtifactType(ArtifactType artifactType)
	{
		List<OperationChain> chains = new LinkedList<OperationChain>();
		for(OperationChain chain: getOperationChains())
		{
			if(chain.isValidInputArtifactType(artifactType))
			{
				chains.add(chain);
			}
		}
		return chains;
	}

	@Override
	public List<OperationChain> getOperationChains(ArtifactType artifactType, String finalRepresentationType)
	{
		List<OperationChain> chains = new LinkedList<OperationChain>();
		for(OperationChain chain: getOperationChains())
		{
			String finalType = chain.getFinalRepresentationType();
			// Both conditions must hold; for example, a chain that accepts the type but ends in
			// another representation type is skipped.
			if(chain.isValidInputArtifactType(artifactType) && finalType.equals(finalRepresentationType))
			{
				chains.add(chain);
			}
		}
		return chains;
	}


	
	private class OperationChainConfig
	{
		private IConfigurationElement ce;

		private OperationChain operationChain;

		public OperationChainConfig(IConfigurationElement ce)
		{
			this.ce = ce;
		}

		public String getId()
		{
			String id = ce.getAttribute("id");
			return id;
		}

		public OperationChain getOperationChain()
		{
			// The field stays null after a CoreException, which is only printed, so creation is
			// tried again on each call until it succeeds.
			if (operationChain == null)
			{
				try
				{
					final String operationChainPropertyInExtensionPoint = "class";
					operationChain = (OperationChain) ce.createExecutableExtension(operationChainPropertyInExtensionPoint);
				}
				catch (CoreException e)
				{
					e.printStackTrace();
				}
			}
			return operationChain;
		}
	}
}
