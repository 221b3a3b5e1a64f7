/*
 * Checks that a stream is syntactically valid in one fixed EMFText language, and reports no
 * dependencies. The language id is fixed at construction and handed to an EmfTextManager on every
 * validate call. Failure is signalled by DeftParseException in two cases: no parser exists for the
 * language, or parsing yields no root object.
 */
package org.jalnero.emftext;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.exception.DeftNullArgumentException;
import org.jalnero.repository.exception.DeftParseException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.emftext.access.resource.IParseResult;
import org.emftext.access.resource.IParser;

/**
 * Validates artifact fragments of EMFText-based artifacts using EMFText. Only syntactic validation is done.
 */
public class EmfTextValidator implements Validator {

    /**
     * The manager holds no state, so one instance per validator can be reused for every call.
     */
    private EmfTextManager etm = new EmfTextManager();
    private String emfTextLanguageId;

    public EmfTextValidator(String emfTextLanguageId) {
        // Rejecting null here means validate never looks up a null language.
        if (emfTextLanguageId == null) {
            throw new DeftNullArgumentException("emfTextLanguageId");
        }
        this.emfTextLanguageId = emfTextLanguageId;
    }

    @Override
    public void validate(InputStream is) {
        final IParser parser = etm.getParser(is, emfTextLanguageId);
        if (parser == null) {
            // A language with no registered support gets the same message as input that fails to
            // parse.
            throw new DeftParseException("Could not parse file");
        }
        // parse the input
        final IParseResult result = parser.parse();
        // check if some code was parsed
        if (result.getRoot() == null) {
            // Only the presence of a root object decides success; nothing else in the parse result
            // is inspected.
            throw new DeftParseException("Could not parse file");
        }
        // no further validation
    }

    @Override
    public List<OriginalFragmentLocation> getDependencyLocations(
            FragmentSource source, OriginalFragmentLocation location) {
        return Collections.emptyList();
    }

    @Override
    public MultiArtifactDependencies getMultiArtifactDependencies(
            FragmentSource source, OriginalFragmentLocation location) {
        // The result is built from the location alone, with no other artifacts added.
        return new MultiArtifactDependencies(location);
    }

}
