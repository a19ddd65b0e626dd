/*
 * Checked exception for a rejected argument, made with no message, a message, or a cause.
 */
package com.valtarex.lib.exceptions;

public class ExceptionInvalidArgument extends Exception
{
    public ExceptionInvalidArgument()
    {
        super();
    }

    public ExceptionInvalidArgument(String message)
    {
        super(message);
    }

    public ExceptionInvalidArgument(Throwable cause)
    {
        super(cause);
    }
}
