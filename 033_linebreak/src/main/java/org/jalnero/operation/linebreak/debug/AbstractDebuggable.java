package org.jalnero.operation.linebreak.debug;

import org.apache.log4j.Logger;

/**
 * Base of the classes of the line wrapper: writes debug and error messages to the log of the
 * concrete class.
 */
public abstract class AbstractDebuggable
{
   protected void debug(String message)
   {
      Logger.getLogger(getClass()).debug(message);
   }

   protected void logError(String message)
   {
      Logger.getLogger(getClass()).error(message);
   }
}
