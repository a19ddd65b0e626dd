/*
 * Counts seconds for a JDialogElapsedTime and queues a refresh of its label on each call of
 * performTask. The constructor passes encodedString and 1000L to ThreadContinuous and starts the
 * count at zero. The only shared state is elapsedSeconds. The event thread reads it only through
 * the copy each ElapsedTimeLabelUpdater takes.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.util.ThreadContinuous;

import javax.swing.SwingUtilities;

class ElapsedTimeTimer extends ThreadContinuous
{
    int elapsedSeconds = 0;
    final JDialogElapsedTime elapsedTimeDialog;

    ElapsedTimeTimer(JDialogElapsedTime dialog)
    {
        super(encodedString,1000L);
        this.elapsedTimeDialog = dialog;
        this.elapsedSeconds = 0;
    }

    /**
     * The updater is built before the increment, so it captures the old count. The first call
     * shows 0, the second shows 1, and so on.
     */
    protected void performTask()
    {
        //Wrap this in an invokelater so it runs in the swing event thread
        SwingUtilities.invokeLater(new ElapsedTimeLabelUpdater(this));
        //Increment elapsed seconds
        this.elapsedSeconds++;
    }

    /*
     * String masked with a repeating XOR key, unmasked when the class loads.
     */
    private static final String encodedString = decode( prepare( "" ) );

    private static char[] prepare( String s )
    {
        char[] cs = s.toCharArray();
        if( cs.length == 1 )
        {
            cs[0] ^= 0x16;
        }
        return cs;
    }

    /**
     * The XOR key cycles every five positions. Indices 3 and 8 both use 118, and index 5 starts
     * the cycle again at 104.
     */
    private static String decode( char[] cs )
    {
        for( int i = 0; i < cs.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 22;
                    break;
            }
            cs[i] = (char)( cs[i] ^ key );
        }
        return new String( cs ).intern();
    }
}
