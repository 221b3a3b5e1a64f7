/*
 * Turns a tree-node representation of source code into syntax-highlighted styled text.
 * executeOperation checks the input's type string and unwraps the root. createStyledDocument then
 * serializes the root into an ordered token list and appends each token with a style chosen from
 * its token-type information. Between neighbouring tokens it inserts the computed gap text in the
 * "normal" style, then trims the left margin. setupStyleContext registers named styles that
 * addStyledToken and addStyledSpaces later look up by name, so those names must stay in step.
 */
package org.jalnero.operation.ast2styledtext;

import java.awt.Color;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import org.jalnero.operation.EmptyOperationConfiguration;
import org.jalnero.operation.Operation;
import org.jalnero.operation.OperationConfiguration;
import org.jalnero.operation.exception.DeftInvalidOperationChainException;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.ast.TokenNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.decoration.Templates;
import org.jalnero.repository.ast.decoration.tokentype.TokenTypeInformation;
import org.jalnero.repository.datamodel.ArtifactRepresentation;
import org.jalnero.representation.styleddocument.StyledCodeRepresentation;
import org.jalnero.representation.styleddocument.data.TokenizedStyledDocument;
import org.jalnero.representation.treenode.TreeNodeRepresentation;

public class TreeNodeToStyledCodeOperation implements Operation {

  @Override
  public StyledCodeRepresentation executeOperation(ArtifactRepresentation representation,
      ArtifactType type, OperationConfiguration config) {
    TreeNodeRoot root = checkAndUnwrap(representation);
    TokenizedStyledDocument doc = createStyledDocument(root);
    StyledCodeRepresentation sdr = new StyledCodeRepresentation(doc);
    return sdr;
  }

  private TreeNodeRoot checkAndUnwrap(ArtifactRepresentation rep) {
    // Only the exact string that getInputRepresentationType also returns is accepted; anything
    // else throws, and the cast below relies on that string belonging to TreeNodeRepresentation.
    if (rep.getType().equals("org.jalnero.representation.treenode")) {
      TreeNodeRepresentation tnr = (TreeNodeRepresentation) rep;
      return tnr.getRoot();
    } else {
      throw new DeftInvalidOperationChainException();
    }
  }

  private TokenizedStyledDocument createStyledDocument(TreeNodeRoot root) {
    StyleContext context = setupStyleContext();
    TokenizedStyledDocument document = new TokenizedStyledDocument(context);

    List<TokenNode> nodeList = root.serialize();
    // get(0) assumes serialize yields at least one token; an empty list throws
    // IndexOutOfBoundsException here. startCol is read from this first token and later drives the
    // left trim, so a first token at column 1 passes 0.
    TokenNode tn = nodeList.get(0);
    int startCol = tn.getStartCol();
    addStyledToken(tn, document, context);
    for (int i = 1; i < nodeList.size(); i++) {
      // Each gap is computed from the previous token to the current one, so the first token gets
      // no leading gap and token i is preceded by the text between tokens i-1 and i.
      TokenNode prevNode = tn;
      tn = nodeList.get(i);
      String spaces = prevNode.computeSpacesBetweenNodes(tn);
      addStyledSpaces(spaces, document, context);
      addStyledToken(tn, document, context);
    }

    // We trim left side of document depending on startCol of first
    // TokenNode in TreeNode AST
    TokenizedStyledDocument trimmedDocument = document.multilineTrim(startCol - 1);
    return trimmedDocument;
  }

  private StyleContext setupStyleContext() {
    StyleContext context = new StyleContext();
    Style defaultStyle = context.getStyle(StyleContext.DEFAULT_STYLE);
    // Every token style below is a child of "normal", so all of them inherit the Courier New
    // family; changing normal changes them all.
    Style normal = context.addStyle("normal", defaultStyle);
    StyleConstants.setFontFamily(normal, "Courier New");
    // These names are looked up with the token type string in addStyledToken; a type without a
    // registered name gets null from getStyle.
    Style builtintype = context.addStyle("builtintype", normal);
    StyleConstants.setForeground(builtintype, new Color(127, 0, 85));
    StyleConstants.setBold(builtintype, true);
    Style keyword = context.addStyle("keyword", normal);
    StyleConstants.setForeground(keyword, new Color(127, 0, 85));
    StyleConstants.setBold(keyword, true);
    Style number = context.addStyle("number", normal);
    StyleConstants.setForeground(number, Color.BLUE);
    Style string = context.addStyle("string", normal);
    StyleConstants.setForeground(string, Color.BLUE);
    Style character = context.addStyle("char", normal);
    StyleConstants.setForeground(character, Color.BLUE);
    Style bool = context.addStyle("boolean", normal);
    StyleConstants.setForeground(bool, new Color(127, 0, 85));
    StyleConstants.setBold(bool, true);
    Style nulltype = context.addStyle("null", normal);
    StyleConstants.setForeground(nulltype, new Color(127, 0, 85));
    StyleConstants.setBold(nulltype, true);
    Style comment = context.addStyle("comment", normal);
    StyleConstants.setForeground(comment, new Color(0, 127, 0));
    return context;
  }

  private void addStyledToken(TokenNode tn, StyledDocument document,
      StyleContext context) {
    try {
      // Tokens lacking token-type information fall back to the "normal" style.
      if (tn.hasInformation(Templates.TOKENTYPE)) {
        TokenTypeInformation ni = (TokenTypeInformation) tn
            .getInformation(Templates.TOKENTYPE);
        Style style = context.getStyle(ni.getType());
        // The offset is always the current length, so tokens and gaps are appended strictly in
        // list order.
        document.insertString(document.getLength(), tn.getTextContent(), style);
      } else {
        Style normal = context.getStyle("normal");
        document.insertString(document.getLength(), tn.getTextContent(), normal);
      }
    } catch (BadLocationException ble) {
      ble.printStackTrace();
    }
  }

  private void addStyledSpaces(String spaces, StyledDocument document,
      StyleContext context) {
    try {
      Style normal = context.getStyle("normal");
      document.insertString(document.getLength(), spaces, normal);
    } catch (BadLocationException ble) {
      ble.printStackTrace();
    }
  }

  @Override
  public OperationConfiguration createConfiguration() {
    // This operation takes no settings, so an empty configuration is returned.
    return new EmptyOperationConfiguration();
  }

  @Override
  public String getInputRepresentationType() {
    return "org.jalnero.representation.treenode";
  }

  @Override
  public String getResultingRepresentationType() {
    return "org.jalnero.representation.styledcode";
  }
}
