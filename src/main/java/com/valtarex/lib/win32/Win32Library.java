package com.valtarex.lib.win32;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Reads settings of the Windows host through its own tools. */
public class Win32Library
{
    public Win32Library()
    {
    }

    /** The default command of the http URL handler, from the registry. */
    public String getDefaultBrowser() throws ExceptionRequestFailed
    {
        try
        {
            Process process = new ProcessBuilder("reg", "query",
                "HKEY_CLASSES_ROOT\\http\\shell\\open\\command", "/ve").redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream())
            {
                in.transferTo(out);
            }
            if (process.waitFor() != 0)
                throw new ExceptionRequestFailed("reg query failed: " + out);
            // the value line reads: (Default)    REG_SZ    command
            for (String line : out.toString().split("\\R"))
            {
                int at = line.indexOf("REG_SZ");
                if (at >= 0)
                    return line.substring(at + "REG_SZ".length()).trim();
            }
            throw new ExceptionRequestFailed("no default browser command: " + out);
        }
        catch (ExceptionRequestFailed e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ExceptionRequestFailed(e.toString());
        }
    }
}
