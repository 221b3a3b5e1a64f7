/*
 * Holds a text artifact and an offset range into it, and returns the selected slice, optionally
 * passed through a multiline trim keyed to the column of the slice's first character. The
 * constructor builds one PositionConverter over the whole text, which later column lookups reuse;
 * the three-argument constructor delegates and then narrows the range.
 */
package org.jalnero.representation.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.jalnero.artifacttypesupport.codefile.PositionConverter;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.util.StringUtil;

public class TextRepresentation implements ArtifactRepresentation {

	public static final String TYPE = "org.jalnero.representation.text";
	private String text;

	private int startOffset;
	private int endOffset;

	private PositionConverter positionConverter;

	public TextRepresentation(String text) {
		this.text = text;
		try {
			BufferedReader br = new BufferedReader(new StringReader(text));
			this.positionConverter = new PositionConverter(br);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.startOffset = 0;
		// By default the range covers the whole text, so "abc" gives end 3, and getTextFromOffsets
		// clamps min(4,3)=3 to return "abc".
		this.endOffset = text.length();
	}

	public TextRepresentation(String text, int startOffset, int endOffset) {
		this(text);
		this.startOffset = startOffset;
		// Offsets are stored unchecked, so substring throws if start is negative or past the
		// clamped end.
		this.endOffset = endOffset;
	}

	public String getText() {
		return text;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public String getTextFromOffsets(boolean multilineTrim) {
		// the end offset is treated as inclusive, clamped to the text length
		int length=java.lang.Math.min(this.getEndOffset()+1,this.getText().length());		
		
		String substring = text.substring(this.getStartOffset(), length);
		if (multilineTrim) {
			// The converter covers the full text, so this is the start offset's column in its
			// original line, not in the substring.
			int colOfStartChar = positionConverter.getCol(this.getStartOffset());
			String trimmedString = StringUtil.multilineTrim(colOfStartChar, substring);
			return trimmedString;
		} else {
			return substring;
		}
	}

	@Override
	public String getType() {
		return TYPE;
	}

}
