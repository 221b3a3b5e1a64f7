/*
 * Parses source text into an AST root node. The text can come as a string, an input stream, a
 * character buffer or a file, and a parse failure is reported as a DeftParseException.
 */
package org.jalnero.artifacttypesupport.codefile;

import java.io.File;
import java.io.InputStream;
import java.nio.CharBuffer;

import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.exception.DeftParseException;

public interface Parser {

	public TreeNodeRoot getAst(String content) throws DeftParseException;
	
	public TreeNodeRoot getAst(InputStream inputStream) throws DeftParseException;
	
	public TreeNodeRoot getAst(CharBuffer charBuffer) throws DeftParseException;
	
	public TreeNodeRoot getAst(File file) throws DeftParseException;
	
}
