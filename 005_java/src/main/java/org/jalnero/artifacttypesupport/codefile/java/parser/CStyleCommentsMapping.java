package org.jalnero.artifacttypesupport.codefile.java.parser;

import org.jalnero.artifacttypesupport.codefile.PositionConverter;
import org.jalnero.artifacttypesupport.codefile.java.parser.antlradapter.Mapping;

/** Mapping of CStyleCommentsParser nodes to tokentypes, used for ASTs returned from it */
public class CStyleCommentsMapping extends Mapping {

    public CStyleCommentsMapping(PositionConverter pConv) {
        super(pConv);
    }

    @Override
    protected void setup() {
        // comment token types of the CStyleComments grammar
        add(7, "Comment");
        add(6, "Comment");
    }

}
