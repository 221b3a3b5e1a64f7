package org.jalnero.operation;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;

/**
 * Base of all operation chains: runs the added operations one after the other,
 * each on the representation made by the one before, starting with the
 * initial representation of the artifact. Answers null when an operation
 * fails.
 */
public abstract class AbstractOperationChain implements OperationChain
{
	private List<Operation> operations = new LinkedList<Operation>();

	private OperationChainConfiguration chainConfiguration = new OperationChainConfiguration();

	public void addOperation(Operation operation)
	{
		operations.add(operation);
		chainConfiguration.addInitialConfiguration(operation);
	}

	public Operation getOperation(int index)
	{
		return operations.get(index);
	}

	public int getOperationCount()
	{
		return operations.size();
	}

	public Iterator<Operation> iterator()
	{
		return operations.iterator();
	}

	public OperationChainConfiguration getChainConfigurations()
	{
		return chainConfiguration;
	}

	public void resetChainConfigurations()
	{
		chainConfiguration.reset();
	}

	public ArtifactRepresentation executeOperations(Artifact input)
	{
		return execute(input, input.getLatestRevision(), operations.size());
	}

	/**
	 * Runs the operations before the operation with the given index on the
	 * latest revision, i.e. returns the input of that operation.
	 */
	public ArtifactRepresentation executeOperations(Artifact input, int operationIndex)
	{
		return execute(input, input.getLatestRevision(), operationIndex);
	}

	public ArtifactRepresentation executeOperationsOnRevision(Artifact input, int revision)
	{
		return execute(input, revision, operations.size());
	}

	private ArtifactRepresentation execute(Artifact input, int revision, int operationCount)
	{
		initBeforeExecution(input);
		try
		{
			ArtifactRepresentation rep = getInitialArtifactRepresentation(input, revision);
			for (int i = 0; i < operationCount; i++)
			{
				OperationConfiguration config = chainConfiguration.getConfiguration(i);
				rep = operations.get(i).executeOperation(rep, input.getArtifactType(), config);
			}
			return rep;
		}
		catch (RuntimeException e)
		{
			// An operation that cannot compute its representation: callers take null for that.
			e.printStackTrace();
			return null;
		}
		finally
		{
			cleanUpAfterExecution();
		}
	}

	public void initBeforeExecution(Artifact input)
	{
	}

	public void cleanUpAfterExecution()
	{
	}

	public String getFinalRepresentationType()
	{
		return operations.get(operations.size() - 1).getResultingRepresentationType();
	}
}
