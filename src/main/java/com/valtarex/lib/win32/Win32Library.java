/*
 * getDefaultBrowser runs the reg tool to read the default value of the http open command key and
 * returns the text after REG_SZ on the first line that holds it.
 */
package com.valtarex.lib.win32;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

/** Reads settings of the Windows host through its own tools. */
public class Win32Library
{
    public Win32Library()
    {
    }

    /** The default command of the http URL handler, from the registry. */
    public String getDefaultBrowser() throws ExceptionRequestFailed
    {
        String output;
        int exitCode;
        try
        {
            Process process = new ProcessBuilder("reg", "query",
                "HKEY_CLASSES_ROOT\\http\\shell\\open\\command", "/ve").redirectErrorStream(true).start();
            // All output is read before waitFor, so a full pipe cannot stall the tool; stderr is
            // merged in so any error text reaches the exception messages.
            output = new String(process.getInputStream().readAllBytes());
            exitCode = process.waitFor();
        }
        catch (Exception e)
        {
            // Any failure to start the tool, read its output or wait for it, interruption
            // included, is reported as ExceptionRequestFailed.
            throw new ExceptionRequestFailed(e.toString());
        }
        if (exitCode != 0)
            throw new ExceptionRequestFailed("reg query failed: " + output);
        // the value line reads: (Default)    REG_SZ    command
        for (String line : output.split("\\R"))
        {
            int at = line.indexOf("REG_SZ");
            if (at >= 0)
                return line.substring(at + "REG_SZ".length()).trim();
        }
        throw new ExceptionRequestFailed("no default browser command: " + output);
    }
}
