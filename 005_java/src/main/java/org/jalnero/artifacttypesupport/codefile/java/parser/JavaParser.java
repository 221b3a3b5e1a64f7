/*
 * Parses Java source into a repository tree in two passes and merges them. The Eclipse JDT parser
 * builds the code tree, whose nodes are converted by AstConverterVisitor, and an ANTLR comment
 * lexer and parser build a separate tree of comments. AstCombiner then merges the comment tree
 * into the code tree, and the code tree becomes the returned root. Both passes use the same
 * position converter built from the content. Validation is a full parse whose tree is discarded.
 */
package org.jalnero.artifacttypesupport.codefile.java.parser;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.CharBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.ANTLRReaderStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.jalnero.artifacttypesupport.codefile.AbstractParser;
import org.jalnero.artifacttypesupport.codefile.PositionConverter;
import org.jalnero.artifacttypesupport.codefile.java.parser.antlradapter.DeftTreeAdaptor;
import org.jalnero.repository.artifacttype.MultiArtifactDependencies;
import org.jalnero.repository.artifacttype.Validator;
import org.jalnero.repository.ast.AstCombiner;
import org.jalnero.repository.ast.MergeConfiguration;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.exception.DeftParseException;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.OriginalFragmentLocation;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Java parser based on the eclipse jdt core; comments are parsed with an ANTLR grammar and merged into the tree.
 */
public class JavaParser extends AbstractParser implements Validator {

    /**
     * Passed to JDT as the compiler source level; it can be changed with setSourceLevel before
     * parsing.
     */
    private static final String defaultSourceLevel = "1.5";
    private String sourceLevel = defaultSourceLevel;

    /** Validates the given java source by parsing it */
    public void validate(InputStream is) throws DeftParseException {

        // A DeftParseException from the parse below is the validation failure; a successful parse
        // returns normally.
        CharBuffer buffer = getContent(is);

        getAst(buffer);

    }

    @Override
    public TreeNodeRoot getAst(CharBuffer content) throws DeftParseException {

        // One converter is shared by both passes so that code and comment nodes carry positions in
        // the same scheme for merging.
        PositionConverter pConv = getPositionConverter(content);

        // Generate AST1
        TreeNode firstTree = getJavaTree(content, pConv);

        // Generate AST2
        TreeNode secondTree = getCommentTree(content, pConv);

        // Configure merge
        MergeConfiguration config = new MergeConfiguration();

        // married is tree1
        AstCombiner combiner = new AstCombiner();
        // If comment parsing failed, secondTree is null here.
        combiner.combineTrees(firstTree, secondTree, config);

        TreeNodeRoot root = new TreeNodeRoot(firstTree);
        return root;

    }

    private TreeNode getJavaTree(CharBuffer content, PositionConverter pConv) throws DeftParseException {
        // JLS3 selects the Java 5 syntax level of the JDT DOM, parsed as a whole compilation unit.
        ASTParser parser = ASTParser.newParser(AST.JLS3);
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
        // array() passes the buffer's whole backing array, so the buffer must be array-backed.
        parser.setSource(content.array());
        Map<String, String> options = new HashMap<String, String>();
        options.put(JavaCore.COMPILER_SOURCE, sourceLevel);
        parser.setCompilerOptions(options);

        CompilationUnit node = (CompilationUnit) parser.createAST(null);

        AstConverterVisitor visitor = new AstConverterVisitor(content.array(), pConv);

        try {
            // The visitor runs before compiler problems are checked, and any exception it throws
            // is wrapped as a DeftParseException.
            node.accept(visitor);
        } catch (Exception e) {
            DeftParseException dpe = new DeftParseException("Could not parse", e);
            throw dpe;
        }

        // Only the first reported problem goes into the exception, formatted like "Line [3]:
        // Syntax error"; any further problems are dropped.
        if (node.getProblems().length > 0) {
            IProblem firstProblem = node.getProblems()[0];
            String errorMsg = new StringBuilder("Line [").append(firstProblem.getSourceLineNumber()).append("]: ")
                    .append(firstProblem.getMessage()).toString();
            DeftParseException dpe = new DeftParseException(errorMsg);
            throw dpe;
        }

        TreeNode tree = visitor.getTree();

        return tree;
    }

    private TreeNode getCommentTree(CharBuffer content, PositionConverter pConv) {
        TreeNode commentTree = null;

        try {

            CStyleCommentsLexer commentLexer = new CStyleCommentsLexer(new ANTLRReaderStream(new CharArrayReader(
                    content.array())));
            CommonTokenStream commentTokens = new CommonTokenStream(commentLexer);
            CStyleCommentsParser commentParser = new CStyleCommentsParser(commentTokens);

            // The adaptor builds TreeNode objects instead of ANTLR nodes, using the comment
            // mapping to assign token types and positions.
            commentParser.setTreeAdaptor(new DeftTreeAdaptor(new CStyleCommentsMapping(pConv)));

            // compilationunit is the start rule of the comment grammar; its tree is the whole
            // comment tree.
            ParserRuleReturnScope commentRet = commentParser.compilationunit();

            commentTree = (TreeNode) commentRet.getTree();

        } catch (IOException e) {
            // TODO better error handling for comment parsing
            e.printStackTrace();
        } catch (RecognitionException e) {
            // TODO better error handling for comment parsing
            e.printStackTrace();
        }

        return commentTree;
    }

    public String getSourceLevel() {
        return sourceLevel;
    }

    /**
     * Sets the version of the source parsed by this parser. (example: {@link JavaCore#VERSION_1_4}. This, as a side
     * effect, may influence the behavior of the parser (keywords like "assert" of Java 1.4 are ignored as keywords for
     * Java 5). See {@link ASTParser#setCompilerOptions(Map)}.
     * 
     * @param sourceLevel
     */
    public void setSourceLevel(String sourceLevel) {
        // Takes effect on the next parse, since getJavaTree reads this field each time it builds
        // the compiler options.
        this.sourceLevel = sourceLevel;
    }

    @Override
    public List<OriginalFragmentLocation> getDependencyLocations(FragmentSource source, OriginalFragmentLocation location) {
        // Java files declare no dependency locations here, so an empty list is always returned.
        return Collections.emptyList();
    }

    public MultiArtifactDependencies getMultiArtifactDependencies(FragmentSource source,
            OriginalFragmentLocation location) {
        // Builds dependencies from the location only; the fragment source is not consulted.
        return new MultiArtifactDependencies(location);
    }

}
