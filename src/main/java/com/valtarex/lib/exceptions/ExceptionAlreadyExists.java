/*
 * Checked exception without a message, signalling that something already exists.
 */
package com.valtarex.lib.exceptions;

public class ExceptionAlreadyExists extends Exception
{
    public ExceptionAlreadyExists()
    {
        super();
    }
}
