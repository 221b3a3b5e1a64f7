/*
 * Attaches a ReplaceGroup to a node as information stored under the REPLACE ident. copy returns a
 * new holder that refers to the same ReplaceGroup. Merging adopts the other information's group
 * only when that information is also a ReplaceInformation, and leaves this object unchanged for
 * any other type.
 */
package org.jalnero.repository.ast.decoration.replace;

import org.jalnero.repository.ast.annotation.Ident;
import org.jalnero.repository.ast.annotation.NodeInformation;
import org.jalnero.repository.ast.decoration.ReplaceGroup;
import org.jalnero.repository.ast.decoration.Templates;

public class ReplaceInformation extends NodeInformation {

	private ReplaceGroup replaceGroup;

	public ReplaceInformation(ReplaceGroup replaceGroup) {
		this.replaceGroup = replaceGroup;
	}

	public ReplaceGroup getReplaceGroup() {
		return replaceGroup;
	}

	public Ident getIdent() {
		return Templates.REPLACE;
	}

	@Override
	public NodeInformation copy() {
		// Only the holder is new, so changes made through the copy's group are seen through the
		// original's group too.
		ReplaceInformation ni = new ReplaceInformation(replaceGroup);
		return ni;
	}

	@Override
	public void addContentFromOtherNodeInformation(
			NodeInformation newInformation) {
		if (newInformation instanceof ReplaceInformation) {
			ReplaceInformation newReplaceInfo = (ReplaceInformation) newInformation;
			replaceGroup = newReplaceInfo.replaceGroup;
		}
	}
}
