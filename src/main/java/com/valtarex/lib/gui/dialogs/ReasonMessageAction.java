/*
 * ActionListener that opens a reason message over the frame it was built with. Each
 * actionPerformed call ignores the event. It passes the stored frame, encodedStrings[1] as the
 * message and encodedStrings[0] as the reason to Message.showReasonMessage. Both strings are
 * unmasked once, during static initialisation, by prepare followed by decode.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class ReasonMessageAction implements ActionListener
{

    final JFrame frame;

    ReasonMessageAction( JFrame jFrame )
    {
        frame = jFrame;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        String message = encodedStrings[1];
        String reason = encodedStrings[0];
        Message.showReasonMessage(frame, message, reason);
    }

    /*
     * Strings masked with a repeating XOR key, unmasked when the class loads.
     */
    private static final String [] encodedStrings = { decode( prepare( "" ) ), decode( prepare( "" ) ) };

    /**
     * Only an input of exactly one char gets the extra XOR with 0x68. Empty and longer inputs pass
     * through to decode unchanged.
     */
    private static char[] prepare( String s )
    {
        char[] cs = s.toCharArray();
        if( cs.length == 1 )
        {
            cs[0] ^= 0x68;
        }
        return cs;
    }

    /**
     * The key is chosen by index modulo 5. Indices 0 and 5 use 53, and index 4 uses 104. The
     * result is interned, so equal values share one instance.
     */
    private static String decode( char[] cs )
    {
        for( int i = 0; i < cs.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 104;
                    break;
            }
            cs[i] = (char)( cs[i] ^ key );
        }
        return new String( cs ).intern();
    }

}
