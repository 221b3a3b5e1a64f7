/*
 * Base class for the exporters that build pretty-printed text by string concatenation. Every
 * whitespace helper returns an empty string when contractOutput is set. The same writing code
 * therefore yields either indented multi-line output or one compact line with no separators.
 */
package org.jalnero.operation.linebreak.exporter.html.writers;

import org.jalnero.operation.linebreak.debug.AbstractDebuggable;

/**
 * A content writer provides indentation and line break functionality based on the current output settings.
 */
public abstract class ContentWriter extends AbstractDebuggable
{
    /* ************************************************************************************************************** */
    /* Attributes */
    
    private static final String INDENT  = "\t";
    private static final String ENDL    = "\n";
    
    /**
     * Set only in the constructor, so one writer instance always produces a single style, either
     * contracted or expanded.
     */
    private boolean contractOutput;
    
    /* ************************************************************************************************************** */
    /* Constructors */
    
    /**
     * Constructor.
     * 
     * @param   contractOutput  Is the content contracted?
     */
    public ContentWriter(boolean contractOutput)
    {
        this.contractOutput = contractOutput;
    }
    
    /* ************************************************************************************************************** */
    /* Methods */
    
    /**
     * Generates the indentation for the given indent level.
     * @param   amount  The indentation level.
     * @return  The indentation string.
     */
    protected String indent(int amount)
    {
        if (contractOutput)
        {
            return "";
        }
        
        String result = "";
        // For example, indent(3) yields three tab characters. An amount of zero or less skips the
        // loop and yields an empty string.
        for (int i = 0; i < amount; i++)
        {
            result += INDENT;
        }
        return result;
    }
    
    /**
     * Returns the end of line string.
     * @return  The end of line string.
     */
    protected String endl()
    {
        if (contractOutput)
        {
            return "";
        }
        return ENDL;
    }
    
    /**
     * Returns the whitespace character.
     * @return  The whitespace character.
     */
    protected String space()
    {
        // Subclasses put this around the colon in JSON key/value pairs, so contracted output
        // writes "key":value with no spaces.
        if (contractOutput)
        {
            return "";
        }
        return " ";
    }
}
