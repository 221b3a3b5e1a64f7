package org.jalnero.repository.ast.serialize;

import java.io.InputStream;
import java.io.OutputStream;

import org.jalnero.repository.ast.TreeNodeRoot;

/**
 * Reads and writes a syntax tree from and to a stream.
 */
public interface ITreeNodeSerializer {

	/**
	 * @return the tree read from the stream, null if it cannot be read
	 */
	public TreeNodeRoot read(InputStream is);

	public void write(TreeNodeRoot root, OutputStream os);
}
