// Replacement for EMFText's access layer (not served by Maven Central): the registry of the stand-in language plug-ins of this build.
package org.emftext.access;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.emftext.access.resource.IUIMetaInformation;
import org.emftext.language.office.OfficeLanguage;
import org.emftext.language.pl0.Pl0Language;

import tudresden.ocl20.pivot.language.ocl.resource.OclLanguage;

public class EMFTextAccessPlugin {

	private static final List<IUIMetaInformation> LANGUAGES = Arrays.<IUIMetaInformation> asList(
			new OfficeLanguage(), new Pl0Language(), new OclLanguage());

	public static List<String> getConcreteSyntaxNamesList() {
		List<String> names = new ArrayList<String>();
		for (IUIMetaInformation language : LANGUAGES) {
			names.add(language.getSyntaxName());
		}
		return names;
	}

	public static List<IUIMetaInformation> getUIPluginRegistry() {
		return LANGUAGES;
	}
}
