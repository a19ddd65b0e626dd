/*
 * Checked exception whose message is the text followed by a space and the file path.
 */
package com.valtarex.lib.exceptions;

import java.io.File;

public class ExceptionFileNotReadable extends Exception
{
    public ExceptionFileNotReadable(String message, File file)
    {
        super(message + " " + file.getPath());
    }
}
