/*
 * Debug entry point that parses a fixed Java snippet with JavaParser and shows the resulting tree
 * in a DeftASTFrame window. A helper can also write a tree's text content next to the configured
 * test file.
 */
package org.jalnero.artifacttypesupport.codefile.java.debug;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.CharBuffer;

import org.jalnero.artifacttypesupport.codefile.java.parser.JavaParser;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.exception.DeftParseException;

public class Main {

    private static final String path = "D:/Projekte/Eclipse/deft/deft/trunk/org.jalnero.repository/testdata/Repository/javafiles/";

    private static final String fileName = "EmptyBlockTest";

    private final static String ext = ".java";

    /**
     * Writes the root's full text content to a sibling file whose name gets "out" before the
     * extension, e.g. EmptyBlockTest.java gives EmptyBlockTestout.java.
     */
    private static void writeTestOutput(TreeNodeRoot root) throws IOException {
        File file = new File(path + fileName + "out" + ext);

        BufferedWriter bw = new BufferedWriter(new FileWriter(file), 1024);
        bw.write(root.getTextContent().toCharArray());
        bw.flush();

    }

    public static void main(String[] args) throws IOException {
        // This file only supplies the window title below; the parsed input is the inline string,
        // not the file's contents.
        File file = new File(path + fileName + ext);
        JavaParser jp = new JavaParser();
        try {

            String input = "class A { void x() { do {} while (true); } }";
            // Wrapping a char array gives an array-backed buffer, which the parser needs because
            // it reads content.array().
            CharBuffer cb = CharBuffer.wrap(input.toCharArray());
            TreeNodeRoot root = jp.getAst(cb);

            DeftASTFrame daf = new DeftASTFrame(root);

            daf.setTitle(file.getName());
            daf.setSize(400, 800);
            daf.setVisible(true);
        } catch (DeftParseException e) {
            e.printStackTrace();
        }

    }

}
