/*
 * Replaces &, <, > and " in a string with their HTML entities and copies every other character
 * unchanged, e.g. "a<b & c" becomes "a&lt;b &amp; c".
 */
package org.jalnero.operation.linebreak.wrapper.util;

/**
 * Escapes the characters with a meaning in HTML.
 */
public class HtmlEncoder
{
   public static String encodeHtml(String text)
   {
      // Sized to the input; the builder grows when entities make the result longer.
      StringBuilder sb = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         switch (c)
         {
            case '&':
               sb.append("&amp;");
               break;
            case '<':
               sb.append("&lt;");
               break;
            case '>':
               sb.append("&gt;");
               break;
            case '"':
               sb.append("&quot;");
               break;
            default:
               sb.append(c);
         }
      }
      return sb.toString();
   }
}
