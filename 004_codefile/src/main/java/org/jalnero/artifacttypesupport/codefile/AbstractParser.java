package org.jalnero.artifacttypesupport.codefile;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.exception.DeftParseException;

/**
 * Base of the parsers: reads the source from a string, a stream or a file into a character
 * buffer and parses it with {@link #getAst(CharBuffer)}. Bytes are decoded with the platform's
 * default charset, as the artifact content is elsewhere.
 */
public abstract class AbstractParser implements Parser {

	/**
	 * Parses the given source text (the content of a code file, as the callers pass it).
	 */
	public TreeNodeRoot getAst(String content) throws DeftParseException {
		return getAst(CharBuffer.wrap(content.toCharArray()));
	}

	public TreeNodeRoot getAst(InputStream inputStream) throws DeftParseException {
		return getAst(getContent(inputStream));
	}

	public TreeNodeRoot getAst(File file) throws DeftParseException {
		try {
			InputStream is = new FileInputStream(file);
			try {
				return getAst(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			throw new DeftParseException("Could not read " + file, e);
		}
	}

	/**
	 * Reads the whole stream into a buffer whose backing array holds exactly the text.
	 */
	protected CharBuffer getContent(InputStream is) throws DeftParseException {
		try {
			String text = new String(is.readAllBytes(), Charset.defaultCharset());
			return CharBuffer.wrap(text.toCharArray());
		} catch (IOException e) {
			throw new DeftParseException("Could not read source", e);
		}
	}

	/**
	 * @return a converter between offsets and line/column positions of the given text
	 */
	protected PositionConverter getPositionConverter(CharBuffer content) throws DeftParseException {
		try {
			return new PositionConverter(new BufferedReader(new CharArrayReader(content.array())));
		} catch (IOException e) {
			throw new DeftParseException("Could not read source", e);
		}
	}
}
