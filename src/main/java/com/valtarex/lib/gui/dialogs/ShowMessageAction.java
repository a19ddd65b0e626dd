/*
 * ActionListener that shows a fixed message over the frame it was built with, ignoring the event
 * itself. Each call hands Message.show the frame followed by encodedStrings[1], encodedStrings[2]
 * and encodedStrings[0]. Array order differs from argument order, so keep the indices matched when
 * adding or reordering strings.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class ShowMessageAction implements ActionListener
{

    final JFrame frame;

    ShowMessageAction(JFrame jFrame )
    {
        this.frame = jFrame;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        String message = encodedStrings[1];
        String reason = encodedStrings[2];
        Message.show(frame, message, reason, encodedStrings[0]);
    }

    /*
     * Strings masked with a repeating XOR key, unmasked when the class loads.
     */
    private static final String [] encodedStrings = { decode( prepare( "" ) ), decode( prepare( "" ) ), decode( prepare( "" ) ) };

    /**
     * The extra XOR with 0x0f applies only when the input is a single char. A two-char input comes
     * back untouched.
     */
    private static char[] prepare( String s )
    {
        char[] cs = s.toCharArray();
        if( cs.length == 1 )
        {
            cs[0] ^= 0x0f;
        }
        return cs;
    }

    /**
     * The key repeats every five chars. For example, index 6 gives 6 % 5 = 1, which selects key
     * 14.
     */
    private static String decode( char[] cs )
    {
        for( int i = 0; i < cs.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 15;
                    break;
            }
            cs[i] = (char)( cs[i] ^ key );
        }
        return new String( cs ).intern();
    }

}
