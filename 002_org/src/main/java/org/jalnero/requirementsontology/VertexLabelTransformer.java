/*
 * Turns a vertex's simple name into an HTML label that is broken into lines at each upper-case
 * letter.
 */
package org.jalnero.requirementsontology;

import org.apache.commons.collections15.Transformer;

/**
 * Transformer class for the graphic visualization of vertices.
 */
public class VertexLabelTransformer<T1, T2> implements Transformer<IndividualVertex, String> {
    
    @Override
    public String transform(IndividualVertex v) {
        StringBuffer vertexName = new StringBuffer();
        StringBuffer vSimpleName = new StringBuffer(v.getSimpleName());
        int lastInsertionPosition = 0;
        vertexName.append("<html>");
        // Break the label before each upper case letter
        for (int i = 0; i < vSimpleName.length(); i++) {
            if (Character.isUpperCase(vSimpleName.charAt(i)))
            {
                vertexName.append(vSimpleName.substring(lastInsertionPosition, i));
                vertexName.append("<br/>");
                lastInsertionPosition = i;
            } 
        }
        // Appends the text after the last capital, or the whole name if it has no capitals; an
        // empty name yields <html></html>.
        vertexName.append(vSimpleName.substring(lastInsertionPosition, vSimpleName.length()));
        vertexName.append("</html>");
        return vertexName.toString();
    }

}
