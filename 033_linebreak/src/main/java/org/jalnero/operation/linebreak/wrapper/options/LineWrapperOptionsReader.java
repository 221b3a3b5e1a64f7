/*
 * Builds a LineWrapperOptions from an XML stream. parse yields the root element. The blanklines
 * settings, each wrappingrule and each alignmentrule with its alignment children are then read in
 * document order into the options' rule containers. A parse failure, a non-numeric number
 * attribute or an unknown anchor ends the read with a LineWrapperOptionsReaderException, so no
 * partly filled options are returned.
 */
package org.jalnero.operation.linebreak.wrapper.options;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jalnero.operation.linebreak.wrapper.exceptions.LineWrapperOptionsReaderException;
import org.jalnero.operation.linebreak.wrapper.rules.RuleIdentifier;
import org.jalnero.operation.linebreak.wrapper.rules.alignment.Alignment;
import org.jalnero.operation.linebreak.wrapper.rules.alignment.AlignmentRule;
import org.jalnero.operation.linebreak.wrapper.rules.wrapping.WrappingRule;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads line wrapper options from XML:
 * 
 * <pre>
 * &lt;linewrapper&gt;
 *   &lt;blanklines consume="false" preserve="1"/&gt;
 *   &lt;wrappingrule first="COMMA" second="" firstcontext="" secondcontext="" strength="10"/&gt;
 *   &lt;alignmentrule first="" second="" firstcontext="" secondcontext="" default="true"&gt;
 *     &lt;alignment anchor="originalLine" indent="8"/&gt;
 *   &lt;/alignmentrule&gt;
 * &lt;/linewrapper&gt;
 * </pre>
 * 
 * Token names and contexts may be empty (any token, any context); a context is the path of node
 * names above the token, e.g. "MethodInvocation/Arguments". A rule marked default="true" is used
 * when no other rule matches. Anchors are firstColumn, originalLine and nextLineIfIndented.
 */
public class LineWrapperOptionsReader
{
   public LineWrapperOptions read(InputStream inputStream) throws LineWrapperOptionsReaderException
   {
      Element root = parse(inputStream);
      LineWrapperOptions options = new LineWrapperOptions();
      // getElementsByTagName searches all descendants, not only direct children. Only the first
      // blanklines element counts, and without one the options keep their defaults (consume false,
      // preserve 1).
      NodeList blankLines = root.getElementsByTagName("blanklines");
      if (blankLines.getLength() > 0)
      {
         Element e = (Element) blankLines.item(0);
         // Boolean.parseBoolean is true only for "true" in any case; a missing attribute reads as
         // the empty string and gives false.
         options.setConsumeExistingBlankLines(Boolean.parseBoolean(e.getAttribute("consume")));
         // Once blanklines is present, its preserve attribute is required: a missing one reads as
         // "" and readInt rejects it.
         options.setPreserveBlankLinesCount(readInt(e, "preserve"));
      }
      NodeList wrappingRules = root.getElementsByTagName("wrappingrule");
      for (int i = 0; i < wrappingRules.getLength(); i++)
      {
         Element e = (Element) wrappingRules.item(i);
         WrappingRule rule = new WrappingRule(readIdentifier(e), e.getAttribute("firstcontext"),
               e.getAttribute("secondcontext"), readInt(e, "strength"));
         // A rule marked default is handed to setDefaultRule instead of being added to the rules
         // that are matched directly.
         if (isDefault(e))
            options.getWrappingRules().setDefaultRule(rule);
         else
            options.getWrappingRules().addRule(rule);
      }
      NodeList alignmentRules = root.getElementsByTagName("alignmentrule");
      for (int i = 0; i < alignmentRules.getLength(); i++)
      {
         Element e = (Element) alignmentRules.item(i);
         AlignmentRule rule = new AlignmentRule(readIdentifier(e), e.getAttribute("firstcontext"),
               e.getAttribute("secondcontext"));
         // Alignments are added in document order; this also finds alignment elements nested
         // deeper inside the rule.
         NodeList alignments = e.getElementsByTagName("alignment");
         for (int j = 0; j < alignments.getLength(); j++)
         {
            rule.addAlignment(readAlignment((Element) alignments.item(j)));
         }
         if (isDefault(e))
            options.getAlignmentRules().setDefaultRule(rule);
         else
            options.getAlignmentRules().addRule(rule);
      }
      return options;
   }

   private Element parse(InputStream inputStream) throws LineWrapperOptionsReaderException
   {
      try
      {
         Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
         return doc.getDocumentElement();
      }
      catch (Exception e)
      {
         // Wraps any exception from creating the parser or from parsing, and keeps it as the
         // cause.
         throw new LineWrapperOptionsReaderException("Cannot read line wrapper options", e);
      }
   }

   private RuleIdentifier readIdentifier(Element e)
   {
      return new RuleIdentifier(e.getAttribute("first"), e.getAttribute("second"));
   }

   private boolean isDefault(Element e)
   {
      return Boolean.parseBoolean(e.getAttribute("default"));
   }

   private Alignment readAlignment(Element e) throws LineWrapperOptionsReaderException
   {
      int anchor = Alignment.createAnchor(e.getAttribute("anchor"));
      // createAnchor reports an unknown name with UNKNOWN_ANCHOR rather than an exception, so the
      // reader turns that into its own error showing the raw text.
      if (anchor == Alignment.UNKNOWN_ANCHOR)
      {
         throw new LineWrapperOptionsReaderException("Unknown anchor: " + e.getAttribute("anchor"));
      }
      return new Alignment(anchor, readInt(e, "indent"));
   }

   private int readInt(Element e, String attribute) throws LineWrapperOptionsReaderException
   {
      try
      {
         // trim allows spaces around the number, e.g. " 10 " gives 10; an empty or absent
         // attribute fails to parse.
         return Integer.parseInt(e.getAttribute(attribute).trim());
      }
      catch (NumberFormatException ex)
      {
         throw new LineWrapperOptionsReaderException("Attribute " + attribute + " of " + e.getTagName()
               + " is not a number", ex);
      }
   }
}
