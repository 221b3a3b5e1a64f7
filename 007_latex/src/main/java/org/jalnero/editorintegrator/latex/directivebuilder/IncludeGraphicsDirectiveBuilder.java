/*
 * Builds the LaTeX that includes an image artifact, either as a bare \includegraphics or wrapped
 * in a figure environment with optional placement, centering, caption and label. The settings are
 * mutable fields filled through setters, and buildDirective reads their current values on every
 * call. Booleans default to false and strings to "", so a fresh builder yields only
 * \includegraphics{dir/id}.
 */
package org.jalnero.editorintegrator.latex.directivebuilder;

import java.io.File;

import org.jalnero.repository.datamodel.ArtifactReference;

public class IncludeGraphicsDirectiveBuilder {
	
	private boolean usefigure;
	private boolean force;
	private boolean here;
	private boolean top;
	private boolean bottom;
	private boolean page;
	private boolean centering;
	
	private String caption = "";
	private String label = "";
	private String options = "";
	
	public void setUsefigure(boolean usefigure) {
		this.usefigure = usefigure;
	}
	
	public void setForce(boolean force) {
		this.force = force;
	}
	
	public void setHere(boolean here) {
		this.here = here;
	}
	
	public void setTop(boolean top) {
		this.top = top;
	}
	
	public void setBottom(boolean bottom) {
		this.bottom = bottom;
	}
	
	public void setPage(boolean page) {
		this.page = page;
	}
	
	public void setCentering(boolean centering) {
		this.centering = centering;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setOptions(String options) {
		this.options = options;
	}
	
	public boolean isUsefigure() {
		return usefigure;
	}
	
	public boolean isForce() {
		return force;
	}
	
	public boolean isHere() {
		return here;
	}
	
	public boolean isTop() {
		return top;
	}
	
	public boolean isBottom() {
		return bottom;
	}
	
	public boolean isPage() {
		return page;
	}
	
	public boolean isCentering() {
		return centering;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String getOptions() {
		return options;
	}
	
	public String buildDirective(ArtifactReference reference, File tempDir) {
		StringBuilder sb = new StringBuilder();
		// Example: usefigure, here, top, centering and caption "C" give
		// "\begin{figure}[ht]\n\centering\n\includegraphics{tmp/img}\n\caption{C}\n\end{figure}".
		// Without usefigure, the position, centering, caption and label settings have no effect.
		if (usefigure) {
			sb.append("\\begin{figure}");
			sb.append(getPositionString());
			sb.append("\n");
			sb.append(getCenteringDirectiveWithLinebreak());
			sb.append(getIncludeGraphicsDirective(reference, tempDir));
			sb.append("\n");
			sb.append(getCaptionDirectiveWithLinebreak());
			sb.append(getLabelDirectiveWithLinebreak());
			sb.append("\\end{figure}");
		} else {
			sb.append(getIncludeGraphicsDirective(reference, tempDir));
		}
		return sb.toString();
	}
	
	/**
	 * Letters are always written in the order ! h t b p. Setting only force gives "" because
	 * hasPositionInformation does not count force, so a lone "[!]" is never produced.
	 */
	private String getPositionString() {
		if (hasPositionInformation()) {
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			sb.append(force ? "!" : "");
			sb.append(here ? "h" : "");
			sb.append(top ? "t" : "");
			sb.append(bottom ? "b" : "");
			sb.append(page ? "p" : "");
			sb.append("]");
			return sb.toString();
		} else {
			return "";
		}
	}
	
	private boolean hasPositionInformation() {
		if(here || top || bottom || page) {
			return true;
		} else {
			return false;
		}
	}

	private String getIncludeGraphicsDirective(ArtifactReference reference,
			File tempDir) {
		// Only the temp directory's own name is used, not its full path, so the image path reads
		// e.g. "tmp/img1" for directory tmp and reference id img1.
		String tempDirName = tempDir.getName();
		String pathToImageFile =  new StringBuilder(tempDirName).append("/").append(reference.getId()).toString();
		String directive = new StringBuilder()
				.append("\\includegraphics")
				.append(getIncludeGraphicsOptionsDirective())
				.append("{")
				.append(pathToImageFile)
				.append("}")
				.toString();
		return directive;
	}

	/**
	 * Options are written verbatim inside brackets, e.g. "width=5cm" gives [width=5cm]; empty
	 * options add nothing.
	 */
	private String getIncludeGraphicsOptionsDirective() {
		if(options.isEmpty()) {
			return "";
		} else {
			return new StringBuilder().append("[").append(options).append("]").toString();
		}
	}

	/**
	 * The trailing newline keeps the next part, the label or \end{figure}, on its own line; an
	 * empty caption leaves no blank line.
	 */
	private String getCaptionDirectiveWithLinebreak() {
		if(caption.isEmpty()) {
			return "";
		} else {
			return new StringBuilder().append("\\caption{").append(caption).append("}\n").toString();
		}
	}
	
	private String getLabelDirectiveWithLinebreak() {
		if(label.isEmpty()) {
			return "";
		} else {
			return new StringBuilder().append("\\label{").append(label).append("}\n").toString();
		}
	}
	
	private String getCenteringDirectiveWithLinebreak() {
		return centering ? "\\centering\n" : "";
	}
	
	
	

}
