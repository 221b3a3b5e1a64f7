/*
 * Keeps one configuration per operation of a chain, in chain order, and moves them to and from
 * XML. Each configuration comes from its operation's createConfiguration. getConfigurationAsXml
 * writes them under an operations element, and loadConfigurationForOperationChain reads them back
 * by position. A configuration that fails to load is swapped for a fresh default. The two maps and
 * the list must change together, as they do in addInitialConfiguration, reset and
 * replaceConfiguraton.
 */
package org.jalnero.operation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.util.XmlUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds information about the configurations for a set of operations
 * 
 */
public class OperationChainConfiguration
{
	/**
	 * Lookups use the operations' equals and hashCode. Adding the same operation twice leaves two
	 * list entries but keeps only the newer mapping.
	 */
	private Map<Operation, OperationConfiguration> op2configMap;

	private Map<OperationConfiguration, Operation> config2opMap;

	/**
	 * Sets the order: index i holds the configuration of the i-th added operation, which
	 * serialization and loading rely on.
	 */
	private List<OperationConfiguration> configList;

	public OperationChainConfiguration()
	{
		op2configMap = new HashMap<Operation, OperationConfiguration>();
		config2opMap = new HashMap<OperationConfiguration, Operation>();
		configList = new LinkedList<OperationConfiguration>();
	}

	public void addInitialConfiguration(Operation operation)
	{
		OperationConfiguration config = operation.createConfiguration();
		op2configMap.put(operation, config);
		config2opMap.put(config, operation);
		configList.add(config);
	}

	public OperationConfiguration getConfiguration(Operation operation)
	{
		OperationConfiguration config = op2configMap.get(operation);
		return config;
	}

	public Operation getOperation(OperationConfiguration config)
	{
		Operation operation = config2opMap.get(config);
		return operation;
	}

	public OperationConfiguration getConfiguration(int index)
	{
		return configList.get(index);
	}

	public int getConfigCount()
	{
		return configList.size();
	}

	public void reset()
	{
		// The operations are collected before clearing, because they are reachable only through
		// the maps. Re-adding them keeps the original order and gives each a fresh default
		// configuration.
		List<Operation> operations = getOperations();
		
		op2configMap.clear();
		config2opMap.clear();
		configList.clear();
		
		for(Operation operation: operations)
		{
			addInitialConfiguration(operation);
		}
	}

	private List<Operation> getOperations()
	{
		List<Operation> operations = new LinkedList<Operation>();
		for (OperationConfiguration config :configList)
		{
			Operation operation = config2opMap.get(config);
			operations.add(operation);
		}
		return operations;
	}

	public Document getConfigurationAsXml(String artifactRefId, Artifact artifact, Chapter chapter)
	{
		Document document = XmlUtil.makeDocument();
		Element root = document.createElement("reference");
		document.appendChild(root);
		root.setAttribute("artifact", artifact.getId());
		root.setAttribute("chapter", chapter.getId());
		root.setAttribute("id", artifactRefId);
		
		Element eOperationsRoot = createAndAddOperationsRoot(root);
		
		for (OperationConfiguration config :configList)
		{
			Operation operation = getOperation(config);
			addOperationConfigXml(eOperationsRoot, operation, config);
		}
		return document;
	}

	private Element createAndAddOperationsRoot(Element element)
	{
		Document doc = element.getOwnerDocument();
		Element configRoot = doc.createElement("operations");
		element.appendChild(configRoot);
		return configRoot;
	}

	private void addOperationConfigXml(Element element, Operation operation, OperationConfiguration config)
	{
		Document doc = element.getOwnerDocument();
		Element eOperation = doc.createElement("operation");
		// Records the operation's class name; loading does not read it and matches by position
		// instead.
		eOperation.setAttribute("type", operation.getClass().getCanonicalName());
		element.appendChild(eOperation);
		// The configuration writes into this operation element, which is the same element later
		// handed to its loadFromXml.
		config.addToXml(eOperation);
	}

	public void loadConfigurationForOperationChain(Document doc)
	{
		List<Element> elements = getOperationConfigurationXmlElements(doc);
		// Element i goes to configuration i; for example, the second operation element loads into
		// the second configuration. More elements than configurations makes getConfiguration
		// throw.
		for(int i = 0; i < elements.size(); i++)
		{
			OperationConfiguration config = getConfiguration(i);
			Element xmlConfigContent = elements.get(i);
			loadConfigurationForOperation(config, xmlConfigContent);
		}
	}

	private void loadConfigurationForOperation(OperationConfiguration config, Element configContent)
	{
		try
		{
			config.loadFromXml(configContent);
		}
		catch (Exception ex)
		{
			System.err.println("Exception loading configuration " + config.getId());
			ex.printStackTrace();
			System.err.println("Using default configuration instead");
			
			exchangeFaultyConfiguration(config);
		}
	}

	private void exchangeFaultyConfiguration(OperationConfiguration oldConfig)
	{
		Operation op = getOperation(oldConfig);
		OperationConfiguration newConfig = op.createConfiguration();
		replaceConfiguraton(oldConfig, newConfig);
	}

	private void replaceConfiguraton(OperationConfiguration oldConfig, OperationConfiguration newConfig)
	{
		Operation operation = getOperation(oldConfig);
		
		op2configMap.put(operation, newConfig);
		config2opMap.put(newConfig, operation);
		
		config2opMap.remove(oldConfig);
		
		// The index is taken before removal so the replacement takes the same slot; for example,
		// [A, B, C] with B failing becomes [A, B', C].
		int index = configList.indexOf(oldConfig);
		configList.remove(oldConfig);
		configList.add(index, newConfig);
	}

	private List<Element> getOperationConfigurationXmlElements(Document doc)
	{
		Element root = doc.getDocumentElement();

		// The first operations element below the root, in document order.
		Element eOperations = (Element) root.getElementsByTagName("operations").item(0);
		List<Element> elements = new LinkedList<Element>();
		NodeList nl = eOperations.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
		{
			Node n = nl.item(i);
			// Skips text and comment nodes between operation elements, so element indexes line up
			// with configuration indexes.
			if (n instanceof Element)
			{
				Element e = (Element) nl.item(i);
				elements.add(e);
			}
		}
		return elements;
	}

}
