package org.jalnero.operation.linebreak.wrapper.exceptions;

/**
 * Thrown when a line wrapper options file cannot be read or is malformed.
 */
public class LineWrapperOptionsReaderException extends Exception
{
   private static final long serialVersionUID = 1L;

   public LineWrapperOptionsReaderException(String message)
   {
      super(message);
   }

   public LineWrapperOptionsReaderException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
