/*
 * As a Runnable, it tries a list of commands in order, passing each with the page to ExecuteCmd,
 * and stops at the first one that succeeds. A command succeeds on exit code 0, or on exit code 1
 * when its text contains one of two marker strings. If none succeeds, it logs the page with the
 * last exception message and shows the stored message in a dialog.
 */
package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ExecuteCmd;

final class CommandRunner implements Runnable
{
    final String[] commands;
    final String page;
    final String message;
    
    /**
     * Decoded once at class load; entries 0 and 6 are the exit-code-1 markers, entries 2 and 5 are
     * passed as the first logging argument, and the others prefix log text.
     */
    private static final String[] messages = 
        {
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars(""))
        };
        
        CommandRunner(String[] commands, String page, String message)
    {
        this.commands = commands;
        this.page = page;
        this.message = message;
    }
    
    public void run()
    {
        // Holds only the last exception thrown; a later failure overwrites an earlier one.
        Exception failed = null;
        int bypassFlag = ShowDuplicateApp.bypassFlag;
        
        for (int i = 0; i < commands.length; i++)
        {
            try
            {
                // Since && binds tighter than ||, a null or empty entry is skipped unless the
                // shared flag is nonzero.
                if (commands[i] != null && commands[i].length() > 0 || 0 != bypassFlag)
                {
                    Trace.logInfo(messages[2], messages[4] + commands[i] + "");
                    
                    // If verification throws, the command is not executed and the loop moves on to
                    // the next entry.
                    ExecuteCmd.verify(commands[i]);
                    
                    // exit code 1 also counts as success for commands containing either marker
                    boolean exitOneIsSuccess =
                        -1 != commands[i].indexOf(messages[0])
                        || -1 != commands[i].indexOf(messages[6]);
                        
                    int result = ExecuteCmd.execute(commands[i], page, false, true);
                    
                    // For example, exit code 1 returns here only when a marker is present;
                    // otherwise the next command is tried.
                    if (result == 0 || (exitOneIsSuccess && result == 1))
                    {
                        Trace.logInfo(messages[2], messages[3] + commands[i]);
                        // Returning skips the failure log and the dialog below, so the dialog
                        // appears only when no command succeeded.
                        return;
                    }
                }
            }
            catch (Exception e)
            {
                failed = e;
            }
            // A nonzero flag limits the attempt to the first entry.
            if (0 != bypassFlag)
            {
                break;
            }
        }
        // The suffix is empty when no exception was thrown, for example when every command just
        // exited with a failing code.
        Trace.logInfo(messages[5], messages[1] + page + " " + (failed != null ? failed.getMessage() : ""));
        Message.show(null, message);
    }
    
    /**
     * Only a one-character input is pre-XORed with 0x49, giving a net 0x60 together with the
     * index-0 key in xorDecode.
     */
    private static char[] toXorChars(String values)
    {
        char[] characters = values.toCharArray();
        
        if(characters.length == 1)
        {
            characters[0] ^= 0x49;
        }
        
        return characters;
    }

    /**
     * The key cycles on index mod 5: 0x29, 0x13, 0x07, 0x4B, then 0x49 for remainder 4, so index 9
     * uses 0x49; interning makes equal results share one instance.
     */
    private static String xorDecode(char[] characters)
    {
        for (int i = 0, length = characters.length; i < length; i++)
        {
            int key = 0x49;
            
            switch(i % 5)
            {
                case 0: key = 0x29; break;
                case 1: key = 0x13; break;
                case 2: key = 0x07; break;
                case 3: key = 0x4B; break;
            }
            
            characters[i] ^= key;
        }
        
        return new String(characters).intern();
    }
}
