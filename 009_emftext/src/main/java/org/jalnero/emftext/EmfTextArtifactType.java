package org.jalnero.emftext;

import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.Validator;

/**
 * Common supertype for all artifact types based on EMFText.
 */
public abstract class EmfTextArtifactType implements ArtifactType {

    private Validator validator;

    @Override
    public Validator getValidator() {
        if (validator == null) {
            validator = new EmfTextValidator(getEmfTextLanguageId());
        }
        return validator;
    }

    /**
     * Returns the EMFText language ID of this {@link EmfTextArtifactType} implementation,
     * for example "Java" or "LaTeX".
     * 
     * The id is also used to build the artifact type name in {@link #getArtifactTypeName()}.
     */
    public abstract String getEmfTextLanguageId();
    
    @Override
    public String getArtifactTypeName() {
        return "EMFText \"" + getEmfTextLanguageId() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
    }

}
