/*
 * Serialises one code snippet into a JSON object as text. The object holds the snippet ID, the
 * blank-line options, and a nested array of physical lines, each listing its tokens with
 * snippet-relative positions, binding strength and alignment column. exportSnippet first runs the
 * shared line wrapper processing on the snippet. That processing supplies the caret, the physical
 * lines and the token binding container that all later helper calls read. The caret field and the
 * shared functionality therefore carry state between calls and are overwritten by each writeJson
 * call.
 */
package org.jalnero.operation.linebreak.exporter.html.writers;

import java.util.Iterator;

import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingContainer;
import org.jalnero.operation.linebreak.wrapper.binding.TokenBindingKey;
import org.jalnero.operation.linebreak.wrapper.core.SharedLineWrapperFunctionality;
import org.jalnero.operation.linebreak.wrapper.options.LineWrapperOptions;
import org.jalnero.operation.linebreak.wrapper.util.Caret;
import org.jalnero.operation.linebreak.wrapper.util.CodeLine;
import org.jalnero.operation.linebreak.wrapper.util.HtmlEncoder;
import org.jalnero.repository.ast.Token;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNode;

/**
 * Class for exporting the JSON string.
 */
public class JsonWriter extends ContentWriter
{
    /* ************************************************************************************************************** */
    /* Attributes */
    
    private SharedLineWrapperFunctionality  sharedFunctionality = new SharedLineWrapperFunctionality();
    
    /**
     * Assigned in exportSnippet. Calling convertLine or convertCol before that would throw a
     * NullPointerException.
     */
    private Caret                           caret;
    
    /* ************************************************************************************************************** */
    /* Constructors */
    
    /**
     * Constructor.
     * 
     * @param   contractOutput  Indicates if the output should be contracted.
     */
    public JsonWriter(boolean contractOutput)
    {
        super(contractOutput);
    }
    
    /* ************************************************************************************************************** */
    /* Methods */
    
    /**
     * Converts the line number from the global coordinate system to a snippet-relative coordinate system: Lines start
     * at 1 for every snippet.
     * 
     * @param   line    The line number to convert.
     * @return  The snippet-relative line number.
     */
    private int convertLine(int line)
    {
        return line - caret.getStartLine() + 1;
    }

    /**
     * Converts the column number from the global coordinate system to a snippet-relative coordinate system: Columns
     * start at 1 for every snippet.
     * 
     * @param   col     The column number to convert.
     * @return  The snippet-relative column number.
     */
    private int convertCol(int col)
    {
        // The same start column is subtracted on every line. For example, with a start column of
        // 5, a token starting at column 5 becomes 1 and one at column 9 becomes 5.
        return col - caret.getStartCol() + 1;
    }
    
    /**
     * Escapes backslashes and control characters so that the text can be placed in a JSON string.
     * 
     * @param   text    The text to escape.
     * @return  The escaped text.
     */
    private static String escapeJson(String text)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\\')
            {
                sb.append("\\\\");
            }
            else if (c < 0x20)
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Exports the information of the 'consumeBlankLines' option.
     * 
     * @param   lineWrapperOptions      The chosen line wrapper options.
     * @param   level                   The indentation level.
     * @return  The generated JSON string.
     */
    private String exportConsumeBlankLines(LineWrapperOptions lineWrapperOptions, int level)
    {
        String result = "";
        // The boolean is written as a bare JSON literal. The preserveCount pair gets no trailing
        // comma, because exportSnippet appends the separator.
        result += indent(level) + "\"consumeBlankLines\"" + space() + ":" + space()
                + (lineWrapperOptions.getConsumeExistingBlankLines() ? "true" : "false") + "," + endl();
        result += indent(level) + "\"preserveCount\"" + space() + ":" + space()
                + lineWrapperOptions.getPreserveBlankLinesCount();
        return result;
    }
    
    /**
     * Exports a single TokenNode.
     * 
     * @param   tokenNode           The TokenNode to write.
     * @param   oldTokenNode        The previous TokenNode (may be null).
     * @param   lineWrapperOptions  The chosen line wrapper options.
     * @param   level               The indentation level.
     * @return  The generated JSON string.
     */
    private String exportTokenNode(TokenNode tokenNode, TokenNode oldTokenNode, LineWrapperOptions lineWrapperOptions,
            int level)
    {
        String result = "";
        Token token = tokenNode.getToken();
        // The token text is HTML-encoded, which matches the encoding HtmlWriter applies to the
        // snippet's pre content, and is then escaped for JSON and placed in double quotes.
        String tokenText = escapeJson(HtmlEncoder.encodeHtml(token.getText()));
        result += indent(level) + "{" + endl();
        result += indent(level+1) + "\"text\"" + space() + ":" + space() + "\"" + tokenText + "\","
                + endl();
        result += indent(level+1) + "\"startLine\"" + space() + ":" + space() + convertLine(tokenNode.getStartLine())
                + "," + endl();
        result += indent(level+1) + "\"startCol\"" + space() + ":" + space() + convertCol(tokenNode.getStartCol()) + ","
                + endl();
        result += indent(level+1) + "\"endLine\"" + space() + ":" + space() + convertLine(tokenNode.getEndLine()) + ","
                + endl();
        result += indent(level+1) + "\"endCol\"" + space() + ":" + space() + convertCol(tokenNode.getEndCol()) + ","
                + endl();

        // Determine binding strength and alignment column
        TokenBindingContainer tbc = sharedFunctionality.getTbc();
        // The first token of a line has no predecessor, so it always gets the defaults of 1 for
        // both values.
        int bindingStrength = 1;
        int alignmentCol = 1;
        if (oldTokenNode != null)
        {
            // The key is the ordered pair of previous and current token. Its values come from the
            // container that process filled for this snippet.
            TokenBindingKey key = new TokenBindingKey(oldTokenNode, tokenNode);
            bindingStrength = tbc.getBindingStrength(key);
            alignmentCol = tbc.getAlignmentCol(key);
        }
        result += indent(level+1) + "\"bindingStrength\"" + space() + ":" + space() + bindingStrength + "," + endl();
        // This is the last field of the token object, so it has no comma.
        result += indent(level+1) + "\"alignmentCol\"" + space() + ":" + space() + alignmentCol + endl();
        
        // No comma or line break follows the closing brace; exportPhysicalLine writes the
        // separator before the next token.
        result += indent(level) + "}";
        return result;
    }
    
    /**
     * Exports a single CodeLine.
     * 
     * @param   physicalLine        The CodeLine to write.
     * @param   lineWrapperOptions  The chosen line wrapper options.
     * @param   level               The indentation level.
     * @return  The generated JSON string.
     */
    private String exportPhysicalLine(CodeLine physicalLine, LineWrapperOptions lineWrapperOptions, int level)
    {
        String result = "";
        result += indent(level) + "[" + endl();
        TokenNode oldTokenNode = null;
        for (Iterator<TokenNode> iterator = physicalLine.iterator(); iterator.hasNext();)
        {
            // oldTokenNode is null only before the first token, so commas go between tokens only.
            // An empty line still produces an opening and closing bracket.
            if (oldTokenNode != null)
            {
                result += "," + endl();
            }
            
            TokenNode currentTokenNode = iterator.next();
            result += exportTokenNode(currentTokenNode, oldTokenNode, lineWrapperOptions, level+1);
            // The predecessor is reset to null for each line, so binding values are only looked up
            // between tokens on the same physical line.
            oldTokenNode = currentTokenNode;
        }
        result += endl();
        result += indent(level) + "]";
        return result;
    }
    
    /**
     * Exports all physical lines.
     * 
     * @param   snippet             The TreeNode of the code snippet.
     * @param   lineWrapperOptions  The chosen line wrapper options.
     * @param   level               The indentation level.
     * @return  The generated JSON string.
     */
    private String exportPhysicalLines(TreeNode snippet, LineWrapperOptions lineWrapperOptions, int level)
    {
        String result = "";
        result += indent(level) + "\"physicalLines\"" + space() + ":" + space() + "[" + endl();
        // The lines come from the shared state filled by process in exportSnippet, in the order
        // that state returns them.
        Iterator<CodeLine> iterator = sharedFunctionality.getPhysicalLines().iterator();
        boolean isFirstLine = true;
        while (iterator.hasNext())
        {
            if (isFirstLine)
            {
                isFirstLine = false;
            }
            else
            {
                result += "," + endl();
            }
            CodeLine currentLine = iterator.next();
            result += exportPhysicalLine(currentLine, lineWrapperOptions, level+1);
        }
        result += endl();
        // Unlike the other helpers, this one ends with a line break, because it is the last member
        // of the snippet object and exportSnippet puts the closing brace right after it.
        result += indent(level) + "]"  + endl();
        return result;
    }
    
    /**
     * Exports a single code snippet.
     * 
     * @param   snippet             The TreeNode of the code snippet.
     * @param   snippetID           The snippet ID.
     * @param   lineWrapperOptions  The chosen line wrapper options.
     * @param   level               The indentation level.
     * @return  The generated JSON string.
     */
    private String exportSnippet(TreeNode snippet, String snippetID, LineWrapperOptions lineWrapperOptions, int level)
    {
        // process must run first: it computes the caret, the physical lines and the binding
        // container that every helper below reads for this snippet.
        sharedFunctionality.process(snippet, lineWrapperOptions);
        caret = sharedFunctionality.getCaret();

        String result = "";        
        result += indent(level) + "{" + endl();        
        result += indent(level+1) + "\"snippetID\"" + space() + ":" + space() + "\"" + snippetID + "\","
                + endl();
        // The comma is added here because exportConsumeBlankLines leaves it off its last pair.
        result += exportConsumeBlankLines(lineWrapperOptions, level+1) + "," + endl();
        result += exportPhysicalLines(snippet, lineWrapperOptions, level+1);        
        result += indent(level) + "}";
        return result;
    }
    
    /**
     * Writes a JSON representation of the given snippet.
     * 
     * @param   snippet             The TreeNode of the code snippet.
     * @param   snippetID           The snippet ID.
     * @param   lineWrapperOptions  The chosen line wrapper options.
     * @return  The generated JSON string.
     */
    public String writeJson(TreeNode snippet, String snippetID, LineWrapperOptions lineWrapperOptions)
    {
        // Level 0 makes the snippet a top-level object with no indentation and no trailing line
        // break.
        return exportSnippet(snippet, snippetID, lineWrapperOptions, 0);
    }
}
