/*
 * Tests pageToURLStr of LaunchBrowserHelp: an existing file gives a URL text ending in its path
 * with forward slashes, while a missing or empty page gives null after showing a message box. A
 * Swing timer closes each such box and records its message, so the blocking call can return.
 */
package com.valtarex.lib.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LaunchBrowserHelpTest
{
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    @Test(timeout = 20000)
    public void existingPageGivesItsUrlText() throws Exception
    {
        File page = m_tmp.newFile("page.htm");

        String url = LaunchBrowserHelp.pageToURLStr(page.getAbsolutePath());

        // Separators become forward slashes as in URL paths; only the ending is compared, leaving
        // the scheme prefix free.
        assertTrue(url, url.endsWith(page.getAbsolutePath().replace(File.separatorChar, '/')));
    }

    /** A missing page, and no page at all, give null and a message box each. */
    @Test(timeout = 20000)
    public void missingPageGivesNullAndAMessageBox() throws Exception
    {
        final List<Object> messages = new ArrayList<Object>();
        // The Swing timer fires on the event thread every 100 ms, so it can find and dispose the
        // box while pageToURLStr, called from this thread, waits on it.
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows())
            {
                if (w instanceof JDialog && w.isShowing())
                {
                    // Takes the dialog's first content component as its option pane and keeps that
                    // pane's message for the checks below.
                    messages.add(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                    w.dispose();
                }
            }
        });
        closer.start();
        try
        {
            File missing = new File(m_tmp.getRoot(), "missing.htm");
            assertNull(LaunchBrowserHelp.pageToURLStr(missing.getAbsolutePath()));
            // Exactly one box per failed call, already closed by the time the call returned.
            assertEquals(1, messages.size());
            assertTrue(String.valueOf(messages.get(0)).contains(missing.getAbsolutePath()));

            assertNull(LaunchBrowserHelp.pageToURLStr(""));
            assertEquals(2, messages.size());
        }
        finally
        {
            // Stopped even when an assertion fails, so the timer does not go on closing dialogs of
            // later tests.
            closer.stop();
        }
    }
}
