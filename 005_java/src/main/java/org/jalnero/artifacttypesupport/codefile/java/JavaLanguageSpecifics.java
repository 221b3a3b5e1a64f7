/*
 * Supplies the Java-specific services of the code-file support: the language id, a token type
 * decorator, an XPath generator and a transformer registry. The generator and registry are created
 * once per instance and handed out as the same objects on every call, while the decorator is built
 * anew on each call.
 */
package org.jalnero.artifacttypesupport.codefile.java;

import org.jalnero.artifacttypesupport.codefile.AstTransformerRegistry;
import org.jalnero.artifacttypesupport.codefile.LanguageSpecifics;
import org.jalnero.artifacttypesupport.codefile.XPathGenerator;
import org.jalnero.artifacttypesupport.codefile.java.templates.JavaTokenTypeDecorator;
import org.jalnero.artifacttypesupport.codefile.java.transformer.JavaAstTransformerRegistry;
import org.jalnero.artifacttypesupport.codefile.java.xpath.JavaXPathGenerator;
import org.jalnero.repository.ast.decoration.tokentype.TokenTypeDecorator;

/**
 * class holding specific functionality for java code manipulation/retrieval 
 */
public class JavaLanguageSpecifics implements LanguageSpecifics {

    /**
     * Created with the instance and returned unchanged by getXPathGenerator, so all callers share
     * this one generator.
     */
    private JavaXPathGenerator xpathGenerator = new JavaXPathGenerator();

    /**
     * Created with the instance and returned unchanged by getTransformerRegistry, so every caller
     * sees the same registry.
     */
    private JavaAstTransformerRegistry transformerRegistry = new JavaAstTransformerRegistry();

    public String getLanguageId() {

        // Fixed identifier that selects this Java implementation among language specifics.
        return "java";
    }
    
    /**
     * Unlike the other getters, this returns a fresh decorator on each call rather than a shared
     * field.
     */
    public TokenTypeDecorator getTokenTypeDecorator() {
        return new JavaTokenTypeDecorator();
    }

    @Override
    public XPathGenerator getXPathGenerator() {

        return xpathGenerator;
    }

    @Override
    public AstTransformerRegistry getTransformerRegistry() {
        return transformerRegistry;
    }

}
