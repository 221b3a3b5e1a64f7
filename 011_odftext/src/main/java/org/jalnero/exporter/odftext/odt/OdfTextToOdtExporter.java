/*
 * Saves a chapter as an .odt file by writing its stored content bytes unchanged to the path built
 * from the output directory and the chapter name.
 */
package org.jalnero.exporter.odftext.odt;

import java.io.File;
import java.util.Map;

import org.jalnero.exporter.odftext.AbstractOdfTextExporter;
import org.jalnero.repository.datamodel.Chapter;
import org.jalnero.util.FileUtil;

public class OdfTextToOdtExporter extends AbstractOdfTextExporter {

	@Override
	public String getName() {
		return "ODF Text";
	}

	@Override
	protected void saveChapter(Chapter chapter, Map<String, Object> options) {
		String chapterPath = getFilePathOfChapter(chapter, options, ".odt");
		File chapterFile = new File(chapterPath);
		byte[] content = chapter.getChapterContent();
		FileUtil.saveToFile(content, chapterFile, true);
	}

}
