// Replacement for TeXlipse's builder registry (TeXlipse is not served): the runners of TeX Live's pdflatex and bibtex.
package net.sourceforge.texlipse.builder;

public class BuilderRegistry {

	private static final ProgramRunner[] RUNNERS = { new ProgramRunner("pdflatex"), new ProgramRunner("bibtex") };

	public static int getNumberOfRunners() {
		return RUNNERS.length;
	}

	public static ProgramRunner getRunner(int index) {
		return RUNNERS[index];
	}
}
