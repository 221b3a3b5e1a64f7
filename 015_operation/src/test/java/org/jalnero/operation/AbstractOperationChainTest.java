/*
 * Tests AbstractOperationChain with representations whose type string carries a text. The initial
 * representation is "r<revision>:" and each of the three operations appends its letter, so the
 * result shows both the revision used and how many operations ran; for example, the latest
 * revision 3 through all three gives "r3:abc". Chain and artifact are instance fields, and JUnit
 * makes a new instance per test, so the failing operation added in the last test affects only that
 * test.
 */
package org.jalnero.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.datamodel.Artifact;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.junit.Test;

public class AbstractOperationChainTest {

	/** A representation holding a text; each operation appends its letter. */
	private static ArtifactRepresentation text(final String s) {
		// getType holds the accumulated text instead of a real type id.
		return new ArtifactRepresentation() {
			public String getType() {
				return s;
			}
		};
	}

	private static Operation append(final String letter) {
		return new Operation() {
			public ArtifactRepresentation executeOperation(ArtifactRepresentation input, ArtifactType type, OperationConfiguration config) {
				// Appends to whatever text the previous step produced, so the operations' order
				// shows up in the result.
				return text(input.getType() + letter);
			}
			public String getResultingRepresentationType() {
				// getFinalRepresentationType asks the last operation, so three operations give the
				// value ending in "c".
				return "org.jalnero.representation." + letter;
			}
			public OperationConfiguration createConfiguration() {
				return new EmptyOperationConfiguration();
			}
			public String getInputRepresentationType() {
				return null;
			}
		};
	}

	/**
	 * addOperation also adds an initial configuration for each operation, so three operations make
	 * three configurations.
	 */
	private final AbstractOperationChain chain = new AbstractOperationChain() {
		{
			addOperation(append("a"));
			addOperation(append("b"));
			addOperation(append("c"));
		}
		public ArtifactRepresentation getInitialArtifactRepresentation(Artifact input, int revision) {
			return text("r" + revision + ":");
		}
		public boolean isValidInputArtifactType(ArtifactType artifactType) {
			return true;
		}
		public String getId() {
			return "test";
		}
		public String getDescription() {
			return "test";
		}
	};

	/**
	 * getLatestRevision answers 3 and every other call answers null, including getArtifactType,
	 * which each operation receives and ignores.
	 */
	private final Artifact artifact = (Artifact) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { Artifact.class }, (proxy, method, args) ->
				method.getName().equals("getLatestRevision") ? Integer.valueOf(3) : null);

	@Test
	public void runsAllOperationsOnTheLatestOrAGivenRevision() {
		assertEquals("r3:abc", chain.executeOperations(artifact).getType());
		assertEquals("r1:abc", chain.executeOperationsOnRevision(artifact, 1).getType());
		assertEquals("org.jalnero.representation.c", chain.getFinalRepresentationType());
	}

	@Test
	public void givesTheInputOfTheOperationWithTheGivenIndex() {
		// operationIndex is the number of operations run: 0 runs none and gives "r3:", while 2
		// runs a and b and gives "r3:ab".
		assertEquals("r3:", chain.executeOperations(artifact, 0).getType());
		assertEquals("r3:ab", chain.executeOperations(artifact, 2).getType());
		assertEquals(3, chain.getChainConfigurations().getConfigCount());
	}

	@Test
	public void answersNullWhenAnOperationFails() {
		// The NullPointerException is a RuntimeException, so execute catches it, prints it and
		// returns null.
		chain.addOperation(new Operation() {
			public ArtifactRepresentation executeOperation(ArtifactRepresentation input, ArtifactType type, OperationConfiguration config) {
				throw new NullPointerException("scope");
			}
			public String getResultingRepresentationType() {
				return null;
			}
			public OperationConfiguration createConfiguration() {
				return new EmptyOperationConfiguration();
			}
			public String getInputRepresentationType() {
				return null;
			}
		});
		assertNull(chain.executeOperations(artifact));
		// Index 3 runs only the first three operations, so the failing fourth is skipped and the
		// result is still "r3:abc".
		assertEquals("r3:abc", chain.executeOperations(artifact, 3).getType());
	}
}
