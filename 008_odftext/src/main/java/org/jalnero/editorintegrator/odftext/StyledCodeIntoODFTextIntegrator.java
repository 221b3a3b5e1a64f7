/*
 * Reuses the inherited integration logic unchanged and overrides only the accepted representation
 * type, the identifier and the description.
 */
package org.jalnero.editorintegrator.odftext;

public class StyledCodeIntoODFTextIntegrator extends StyledTextIntoODFTextIntegrator
{
    public final static String ID = "org.jalnero.editorintegrator.styledcode4odftext";

    @Override
    public String getInputRepresentationType()
    {
        return "org.jalnero.representation.styledcode";
    }

    @Override
    public String getId()
    {
        return ID;
    }

    @Override
    public String getDescription()
    {
        return "Code";
    }
}
