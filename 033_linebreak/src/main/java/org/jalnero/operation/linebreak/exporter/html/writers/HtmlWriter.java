/*
 * Builds a complete HTML page as one string. The head links each stylesheet and script. The body's
 * onload calls wrapAllSnippets with a JavaScript array of the JSON file paths, followed by one pre
 * element per snippet holding its HTML-encoded plain text. Each pre element's id comes from the
 * snippetIDs map. Whitespace between tags comes from the ContentWriter helpers, so contracted mode
 * produces one line.
 */
package org.jalnero.operation.linebreak.exporter.html.writers;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jalnero.operation.linebreak.exporter.text.PlainTextExporter;
import org.jalnero.operation.linebreak.wrapper.util.HtmlEncoder;
import org.jalnero.repository.ast.TreeNode;

/**
 * Class for outputting the HTML fragments.
 */
public class HtmlWriter extends ContentWriter
{
    /* ************************************************************************************************************** */
    /* Attributes */
    
    private PlainTextExporter plainTextExporter = new PlainTextExporter();
    
    /* ************************************************************************************************************** */
    /* Constructors */
    
    /**
     * Constructor.
     * 
     * @param   contractOutput  Indicates if the output should be contracted.
     */
    public HtmlWriter(boolean contractOutput)
    {
        super(contractOutput);
    }
    
    /* ************************************************************************************************************** */
    /* Methods */
    
    /**
     * Returns the HTML representation of the given code snippets.
     * 
     * @param   jsonPathsAndFilenames       Paths and filenames to the associated JSON files.
     * @param   snippets                    A list of code snippets to be processed.
     * @param   snippetIDs                  A map that maps each code snippet to its snippet ID.
     * @param   cssFiles                    A list of paths to css files that need to be included.
     * @param   javaScriptFiles             Paths to javascript files.
     * @return  The HTML representation of the code snippets.
     */
    public String writeHtml(List<String> jsonPathsAndFilenames, List<TreeNode> snippets,
            Map<TreeNode, String> snippetIDs, List<String> cssFiles, List<String> javaScriptFiles)
    {
        // The pieces are appended in document order: opening html tag, head, body, closing tag.
        // Each helper returns a complete element with its own indentation.
        String output = "";
        output += "<html>" + endl();
        output += writeHead(cssFiles, javaScriptFiles);
        output += writeBody(jsonPathsAndFilenames, snippets, snippetIDs);
        output += "</html>" + endl();
        return output;
    }
    
    /**
     * Generates the HTML 'head' section.
     * 
     * @param   cssFiles                    A list of paths to css files that need to be included.
     * @param   javaScriptFiles             Paths to javascript files.
     * @return  The string containing the HTML 'head' element.
     */
    private String writeHead(List<String> cssFiles, List<String> javaScriptFiles)
    {
        String output = "";
        output += indent(1) + "<head>" + endl();
        output += indent(2) + "<title>Exported Snippets</title>" + endl();
        
        // CSS files
        Iterator<String> cssIterator = cssFiles.iterator();
        while (cssIterator.hasNext())
        {
            // Backslashes become forward slashes so that file-system paths work as URLs, for
            // example "css\main.css" becomes "css/main.css".
            String cssFile = cssIterator.next().replace("\\", "/");
            output += indent(2) + "<LINK REL=StyleSheet HREF=\"" + cssFile + "\" TYPE=\"text/css\">" + endl();
        }
        // Puts a blank line between the stylesheet and script blocks. In contracted mode it adds
        // nothing.
        output += endl();
        
        // JavaScript files
        Iterator<String> javaScriptIterator = javaScriptFiles.iterator();
        while (javaScriptIterator.hasNext())
        {
            String javaScriptFile = javaScriptIterator.next().replace("\\", "/");
            output += indent(2) + "<script type=\"text/javascript\" src=\"" + javaScriptFile + "\"></script>" + endl();
        }
        
        output += indent(1) + "</head>" + endl();
        return output;
    }
    
    /**
     * Generates the HTML 'body' section.
     * 
     * @param   jsonPathsAndFilenames       Paths and filenames to the associated JSON files.
     * @param   snippets                    A list of code snippets to be processed.
     * @param   snippetIDs                  A map that maps each code snippet to its snippet ID.
     * @return  The string containing the HTML 'body' element.
     */
    private String writeBody(List<String> jsonPathsAndFilenames, List<TreeNode> snippets,
            Map<TreeNode, String> snippetIDs)
    {
        String output = "";
        
        // Compile JSON filenames array string
        Iterator<String> jsonIterator = jsonPathsAndFilenames.iterator();
        // Builds a JavaScript Array constructor expression. For example, the inputs "a.json" and
        // "b\c.json" give new Array('a.json', 'b/c.json'), and an empty list gives new Array().
        String jsonFilenamesArray = "new Array(";
        // The flag makes the comma go between entries only, never before the first one or after
        // the last.
        boolean isFirstFilename = true;
        while (jsonIterator.hasNext())
        {
            if (!isFirstFilename)
            {
                jsonFilenamesArray += ", ";
            }
            String jsonFilename = jsonIterator.next().replace("\\", "/").replace("'", "\\'").replace("\"", "&quot;");
            jsonFilenamesArray += "'" + jsonFilename + "'";
            isFirstFilename = false;
        }
        jsonFilenamesArray += ")";
        
        
        output += indent(1) + "<body onload=\"wrapAllSnippets(" + jsonFilenamesArray + ");\">" + endl();
        
        // Iterate over all snippets
        Iterator<TreeNode> iterator = snippets.iterator();
        // An empty pre element with id sourcecodeWidthTest and the same sourcecode class is
        // written once per page, before any snippet.
        output += indent(2) + "<pre id=\"sourcecodeWidthTest\" class=\"sourcecode sourcecodeWidthTest\"></pre>"
                + endl();
        while (iterator.hasNext())
        {
            TreeNode snippet = iterator.next();
            String snippetID = snippetIDs.get(snippet);
            // The assert runs only when assertions are enabled. The following check still applies
            // without them: a snippet with no ID logs an error and discards the whole page,
            // returning an empty string rather than partial HTML.
            assert snippetID != null;
            if (snippetID == null)
            {
                logError("Snippet ID is missing!");
                return "";
            }
            // Level 2 places snippets one step inside the body element.
            output += writeSnippet(snippet, snippetID, 2);
        }
        
        output += indent(1) + "</body>" + endl();
        
        return output;
    }
    
    /**
     * Generates the HTML string for a code snippet.
     * 
     * @param   snippet     The TreeNode of the code snippet.
     * @param   snippetID   The snippet ID.
     * @param   level       The indentation level.
     * @return  The written HTML string.
     */
    private String writeSnippet(TreeNode snippet, String snippetID, int level)
    {
        String output = "";        
        // Nothing is indented or broken between the opening and closing pre tags, since a pre
        // element shows whitespace literally; only the line after the closing tag is affected by
        // endl.
        output += indent(level) + "<pre id=\"" + snippetID + "\" class=\"sourcecode\">";
        // The text is HTML-encoded, so characters such as < in the source code are shown as text
        // instead of being read as markup.
        output += HtmlEncoder.encodeHtml(plainTextExporter.export(snippet, true));
        output += "</pre>" + endl();        
        return output;
    }
}
