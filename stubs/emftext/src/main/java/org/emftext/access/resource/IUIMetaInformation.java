// Replacement for EMFText's access layer (not served by Maven Central): what a language plug-in offers.
package org.emftext.access.resource;

import java.io.InputStream;

import org.eclipse.jface.text.rules.ITokenScanner;

public interface IUIMetaInformation {

	String getSyntaxName();

	IParser createParser(InputStream inputStream, String encoding);

	IColorManager createColorManager();

	ITokenScanner createTokenScanner(IResource resource, IColorManager colorManager);
}
