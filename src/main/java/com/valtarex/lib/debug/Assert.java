/*
 * Reports through Trace any call made off the Swing event dispatch thread; the new Throwable
 * supplies the caller's stack trace, and nothing is thrown.
 */
package com.valtarex.lib.debug;

import javax.swing.SwingUtilities;

/** Checks of the conditions that the library's code relies on. */
public class Assert
{
    /** Logs an error with a stack trace when not called on the Swing event thread. */
    public static void isEventDispatchThread()
    {
        if (!SwingUtilities.isEventDispatchThread())
            Trace.logError(Assert.class.getName(), "not on the event dispatch thread: "
                + Thread.currentThread().getName(), new Throwable());
    }
}
