/*
 * Exposes the single operations contributed to the extension point
 * org.jalnero.operation.singleoperation, read once in the constructor and keyed by their id
 * attribute. Each operation class is created on the first getOperation call for its id and then
 * cached, so repeated lookups return the same instance. Unlike the chain registry, nothing is
 * reset on lookup.
 */
package org.jalnero.operation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class EclipseSingleOperationRegistry implements SingleOperationRegistry
{
	private static final String SINGLEOPERATION_EXTENSION_POINT_NAME = "org.jalnero.operation.singleoperation";

	private Map<String, OperationConfig> registeredOperations = new HashMap<String, OperationConfig>();

	public EclipseSingleOperationRegistry()
	{
		getAndCacheRegisteredSources();
	}

	private void getAndCacheRegisteredSources()
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint(SINGLEOPERATION_EXTENSION_POINT_NAME);
		for (IConfigurationElement ce : point.getConfigurationElements())
		{
			final OperationConfig config = new OperationConfig(ce);
			// With duplicate ids, the last element read wins.
			registeredOperations.put(config.getId(), config);
		}
	}

	@Override
	public Operation getOperation(String operationId)
	{
		OperationConfig config = registeredOperations.get(operationId);
		if (config == null)
		{
			return null;
		}
		Operation operation = config.getOperation();
		return operation;
	}

	public List<String> getOperationIds()
	{
		// SingleOperationRegistry declares only getOperation, so this id list is available only
		// through the concrete class.
		List<String> operationIds = new LinkedList<String>(registeredOperations.keySet());
		return operationIds;
	}

	private class OperationConfig
	{
		private IConfigurationElement ce;

		private Operation operation;

		public OperationConfig(IConfigurationElement ce)
		{
			this.ce = ce;
		}

		public String getId()
		{
			String id = ce.getAttribute("id");
			return id;
		}

		public Operation getOperation()
		{
			// A CoreException is printed and null is returned; the next call tries to create the
			// instance again.
			if (operation == null)
			{
				try
				{
					final String operationPropertyInExtensionPoint = "class";
					operation = (Operation) ce.createExecutableExtension(operationPropertyInExtensionPoint);
				}
				catch (CoreException e)
				{
					e.printStackTrace();
				}
			}
			return operation;
		}
	}
}
