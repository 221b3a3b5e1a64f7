/*
 * Finds EMFText language support by syntax name in the EMFText access plugin's UI registry, and
 * builds parsers, token scanners and resource views from the matching meta information.
 * getMetaInformation is the shared lookup: getStyledTokenScanner and getParser call it first and
 * return null when no language matches, so callers must check for null. The class keeps no state,
 * so instances can be created freely.
 */
package org.jalnero.emftext;

import java.io.InputStream;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.text.rules.ITokenScanner;
import org.emftext.access.EMFTextAccessPlugin;
import org.emftext.access.EMFTextAccessProxy;
import org.emftext.access.resource.IColorManager;
import org.emftext.access.resource.IParser;
import org.emftext.access.resource.IResource;
import org.emftext.access.resource.IUIMetaInformation;

/**
 * Helper class to access EMFText on a somewhat higher level.
 */
public class EmfTextManager {

    /**
     * @return list of all EMFText languages available
     */
    public List<String> getRegisteredLanguageIds() {
        final List<String> conreteSyntaxNamesList = EMFTextAccessPlugin.getConcreteSyntaxNamesList();
        return conreteSyntaxNamesList;
    }

    /**
     * @param languageId id of EMFText language for which the meta info object is queried
     */
    public IUIMetaInformation getMetaInformation(String languageId) {
        final List<IUIMetaInformation> metaInfoList = EMFTextAccessPlugin.getUIPluginRegistry();
        for (IUIMetaInformation metaInfo : metaInfoList) {
            // The registry is scanned in order and the first entry whose syntax name matches is
            // returned, so any later entry with the same name is never reached.
            if (metaInfo.getSyntaxName().equals(languageId)) {
                return metaInfo;
            }
        }
        return null;
    }

    public ITokenScanner getStyledTokenScanner(String languageId) {
        final IUIMetaInformation metaInfo = getMetaInformation(languageId);
        if (metaInfo != null) {
            IColorManager colorManager = metaInfo.createColorManager();
            // Each call builds a new color manager and passes null as the scanner's first
            // argument.
            ITokenScanner scanner = metaInfo.createTokenScanner(null, colorManager);
            return scanner;
        } else {
            return null;
        }
    }

    public IParser getParser(InputStream is, String languageId) {
        final IUIMetaInformation metaInfo = getMetaInformation(languageId);
        if (metaInfo == null) {
            return null;
        }
        // The stream is always decoded as UTF-8. The parser is only created here; no input is read
        // until the caller invokes parse.
        final IParser parser = metaInfo.createParser(is, "UTF-8"); //$NON-NLS-1$
        return parser;
    }

    /**
     * Returns the EMFText resource that contains (transitively) the specified EObject.
     */
    public IResource getEmfTextResource(EObject eObject) {
        final Resource resource = eObject.eResource();
        // eObject must not be null, since eResource is called on it directly; the EMF resource is
        // then viewed through the EMFText IResource interface.
        final IResource res = (IResource) EMFTextAccessProxy.get(resource, IResource.class);
        return res;
    }

}
