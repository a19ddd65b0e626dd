/*
 * Checked exception, without a message, for a cancelled user action.
 */
package com.valtarex.lib.exceptions;

public class ExceptionUserCancelled extends Exception
{
    public ExceptionUserCancelled()
    {
        super();
    }
}
