/*
 * Checked exception for a failed request, optionally carrying a message.
 */
package com.valtarex.lib.exceptions;

public class ExceptionRequestFailed extends Exception
{
    public ExceptionRequestFailed()
    {
        super();
    }

    public ExceptionRequestFailed(String message)
    {
        super(message);
    }
}
