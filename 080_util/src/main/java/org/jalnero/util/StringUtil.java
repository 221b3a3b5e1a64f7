/*
 * Removes shared leading indentation from multi-line text, treating the first line as if it began
 * at the given column. The first line is padded, the smallest leading-space count over non-blank
 * lines is found, and that many characters are cut from each non-blank line before rejoining with
 * "\n". Only the space character counts as indentation.
 */
package org.jalnero.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

public class StringUtil {
	/**
	 * For example, firstLineCol 5 with "a\n    b\n      c" pads to "    a", finds a minimum of 4,
	 * and returns "a\nb\n  c". A firstLineCol of 1 adds no padding.
	 */
	public static String multilineTrim(int firstLineCol, String string) {
		String leadingSpaces = makeSpaces(firstLineCol - 1);
		String s = leadingSpaces + string;
		int removableSpaceCount = findMinLeadingSpacesCountInMultiLineString(s);
		String shortenedString = removeFromEveryLine(s, removableSpaceCount);
		return shortenedString;
	}
	
	/**
	 * A count of zero or less yields an empty string.
	 */
	public static String makeSpaces(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i ++) {
			sb.append(" ");
		}
		return sb.toString();
	}
	
	public static int findMinLeadingSpacesCountInMultiLineString(String string) {
		// Starting from the string length, which no line can exceed, means text that is all blank
		// returns that length. The blank lines are then kept unchanged anyway.
		int minCount = string.length();
		for (String line : splitIntoLines(string)) {
			if (!isEmptyLine(line)) {
				int leadingSpacesCount = getLeadingSpacesCount(line);
				minCount = Math.min(minCount, leadingSpacesCount);
			}
		}
		return minCount;
		
	}
	
	private static boolean isEmptyLine(String string) {
		return string.trim().isEmpty();
	}

	public static int getLeadingSpacesCount(String line) {
		int count = 0;
		for (int i = 0; i < line.length(); i ++) {
			if (line.charAt(i) != ' ') {
				return count;
			} else {
				count ++;
			}
		}
		return count;
	}

	private static String removeFromEveryLine(String string, int removeCount) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		List<String> lines = splitIntoLines(string);
		for (String line : lines) {
			String shortenedLine = "";
			if (isEmptyLine(line)) {
				shortenedLine = line;
			} else {
				// removeCount never exceeds a non-blank line's leading spaces, since it is the
				// minimum over those lines.
				shortenedLine = line.substring(removeCount);
			}
			sb.append(shortenedLine);
			// The separator is added only between lines, so a trailing line break in the input is
			// dropped and "\r\n" becomes "\n".
			if (i < lines.size() - 1) {
				sb.append("\n");
				i ++;
			}
		}
		return sb.toString();
	}

	private static List<String> splitIntoLines(String string) {
		List<String> lines = new LinkedList<String>();
		StringReader sr = new StringReader(string);
		BufferedReader br = new BufferedReader(sr);
		String line = "";
		while (line != null) {
			try {
				// BufferedReader.readLine splits at "\n", "\r" or "\r\n" and omits the terminator.
				line = br.readLine();
				if (line != null) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return lines;
	}
}
