package org.jalnero.operation.linebreak.wrapper.exceptions;

/**
 * Thrown when an alignment cannot be applied to a pair of lines.
 */
public class AlignmentImpossibleException extends Exception
{
   private static final long serialVersionUID = 1L;
}
