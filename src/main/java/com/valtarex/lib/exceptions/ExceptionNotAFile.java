/*
 * Checked exception: the message text, then a space and the file's path.
 */
package com.valtarex.lib.exceptions;

import java.io.File;

public class ExceptionNotAFile extends Exception
{
    public ExceptionNotAFile(String message, File file)
    {
        super(message + " " + file.getPath());
    }
}
