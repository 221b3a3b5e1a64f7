package org.jalnero.repository.ast;

public class Utils {

	public static String computeSpacesBetweenPositions(int prevLine, int prevCol, int nextLine, int nextCol) {
		StringBuilder sb = new StringBuilder();
		if (prevLine < nextLine) {
			// compute new rows
			for (int i = prevLine; i < nextLine; i++)
				sb.append("\n");
			// compute spaces between last new line and next position
			for (int i = 1; i < nextCol; i++)
				sb.append(" ");
		} else {
			if (prevCol < nextCol) {
				for (int i = prevCol; i < nextCol; i++)
					sb.append(" ");
			}
		}
		return sb.toString();
	}

}
