/*
 * Subclasses supply performTask; run calls it, sleeps the interval and repeats while the volatile
 * flag holds, and stopThread clears the flag and interrupts any sleep.
 */
package com.valtarex.lib.util;

/** A daemon thread that performs its task every interval until it is stopped. */
public abstract class ThreadContinuous extends Thread
{
    private final long m_lInterval;
    private volatile boolean m_bRunning = true;

    public ThreadContinuous(String name, long intervalMillis)
    {
        super(name);
        m_lInterval = intervalMillis;
        // A daemon thread, so a running loop never keeps the JVM alive on its own.
        setDaemon(true);
    }

    protected abstract void performTask();

    public void run()
    {
        while (m_bRunning)
        {
            // The task runs before the first sleep, so it runs at once on start; a stop during the
            // task lets that run finish first.
            performTask();
            try
            {
                Thread.sleep(m_lInterval);
            }
            catch (InterruptedException e)
            {
                // woken by stopThread
            }
        }
    }

    /** Ends the loop, waking the thread if it sleeps. */
    public void stopThread()
    {
        m_bRunning = false;
        interrupt();
    }
}
