/*
 * Reads the input once to build a table of line start offsets and then closes the reader. After
 * that it converts offsets to line and column, and back, using only that table.
 */
package org.jalnero.artifacttypesupport.codefile;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class PositionConverter {

	/**
	 * Entry 0 is 0, and each later entry is the end offset of a line including its terminator, so
	 * "ab\ncd" gives [0, 3, 5].
	 */
	private List<Integer> lineStarts;

	public PositionConverter(BufferedReader reader) throws IOException {
		makeLineStarts(reader);
		reader.close();
	}

	private void makeLineStarts(BufferedReader reader) throws FileNotFoundException, IOException {
		lineStarts = new LinkedList<Integer>();
		lineStarts.add(0);
		while (isReady(reader)){
			String line = extendedReadLine(reader);
			lineStarts.add(lineStarts.get(lineStarts.size() - 1) + line.length());
		}
	}

	private boolean isReady(BufferedReader reader) throws IOException {
		if (reader.ready()){
			// Peeks one character and then resets, so the check consumes nothing.
			reader.mark(1);
			int nextRead = reader.read();
			if (nextRead == -1){
				reader.reset();
				return false;
			}
			reader.reset();
			return true;
		}
		return false;
	}

	private String extendedReadLine(BufferedReader reader) {
		int read = -2;
		StringBuilder sb = new StringBuilder();
		try {
			while (isReady(reader) && (char)read != '\r' && (char)read != '\n'){
				read = reader.read();
				// U+FEFF is dropped, so it adds nothing to the line lengths.
				if (read != 65279){
					sb.append((char)read);
				}
			}
			// CR followed by LF counts as one terminator, and any other character after CR is
			// pushed back.
			if ((char) read == '\r' && reader.ready()){
				reader.mark(1);
				char nextRead = (char)reader.read();
				if (nextRead == '\n'){
					sb.append(nextRead);
				} else {
					reader.reset();
				}
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return sb.toString();
	}

	public int getLine(int position) {
		for (int i = 0; i < lineStarts.size(); i++){
			if (lineStarts.get(i) > position){
				return i;
			}
		}
		// the end of the text is the end of its last line
		if (position == lineStarts.get(lineStarts.size() - 1) && lineStarts.size() > 1) {
			return lineStarts.size() - 1;
		}
		return -1;
	}

	public int getCol(int position) {
		int line = getLine(position) ;
		if (line != -1){
			return position - lineStarts.get(line - 1) + 1;
		}
		return -1;
	}

	public int getOffset(int line, int col) {
		int offset = -1;
		// Here line indexes the table directly and col is added unchanged, so getOffset(1, 0)
		// gives 3.
		if (line < lineStarts.size()){
			int lineOffset = lineStarts.get(line);
			offset = lineOffset + col;
		}
		return offset;
	}

	
	
}
