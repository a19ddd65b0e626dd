/*
 * Keeps one shared PrintWriter that startLogging opens, on System.err or appending to a file, and
 * that each log call writes level, class name and message to, plus a stack trace when given. Until
 * startLogging runs, entries are dropped silently. Set-up and writes are synchronized on the
 * class, so lines from different threads do not interleave.
 */
package com.valtarex.lib.debug;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Writes the library's log entries, one line each, once logging has started. */
public class Trace
{
    /**
     * Null until startLogging runs; log drops entries while it is null.
     */
    private static PrintWriter m_pwLog = null;

    /** Starts logging: to System.err when fileName is null, else appended to that file. */
    public static synchronized void startLogging(String fileName)
    {
        if (fileName == null)
        {
            m_pwLog = new PrintWriter(System.err, true);
            return;
        }
        try
        {
            m_pwLog = new PrintWriter(new FileWriter(fileName, true), true);
        }
        catch (IOException e)
        {
            // The fallback writer is set before logging the reason, so the error about the file
            // itself reaches System.err.
            m_pwLog = new PrintWriter(System.err, true);
            logError(Trace.class.getName(), e.getMessage());
        }
    }

    public static void logInfo(String cname, String msg)
    {
        log("INFO", cname, msg, null);
    }

    public static void logError(String cname, String msg)
    {
        log("ERROR", cname, msg, null);
    }

    /** Logs the error with the stack trace of t. */
    public static void logError(String cname, String msg, Throwable t)
    {
        log("ERROR", cname, msg, t);
    }

    private static synchronized void log(String level, String cname, String msg, Throwable t)
    {
        if (m_pwLog == null)
            return;
        m_pwLog.println(level + " " + cname + ": " + msg);
        if (t != null)
            t.printStackTrace(m_pwLog);
    }
}
