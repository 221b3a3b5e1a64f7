// Replacement for TeXlipse's program runner (TeXlipse is not served): a TeX program and where it is installed.
package net.sourceforge.texlipse.builder;

import java.io.File;

public class ProgramRunner {

	private final String programName;

	public ProgramRunner(String programName) {
		this.programName = programName;
	}

	public String getProgramName() {
		return programName;
	}

	/**
	 * @return the program's file found on the PATH, or "" if it is not installed
	 */
	public String getProgramPath() {
		String path = System.getenv("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				File program = new File(dir, programName);
				if (program.isFile() && program.canExecute()) {
					return program.getAbsolutePath();
				}
			}
		}
		return "";
	}
}
