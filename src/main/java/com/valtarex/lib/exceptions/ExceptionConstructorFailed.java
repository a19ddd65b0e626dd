/*
 * Checked exception for a failed construction, with or without a message.
 */
package com.valtarex.lib.exceptions;

public class ExceptionConstructorFailed extends Exception
{
    public ExceptionConstructorFailed()
    {
        super();
    }

    public ExceptionConstructorFailed(String message)
    {
        super(message);
    }
}
