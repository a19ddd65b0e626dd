/*
 * Passes a close of the password dialog from its frame, with the event, to the static
 * JDialogPassword.handleWindowClosing.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the password dialog from its frame. */
final class PasswordWindowListener extends WindowAdapter
{
    final JDialogPassword m_dialog;

    PasswordWindowListener( JDialogPassword dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void windowClosing( WindowEvent e )
    {
        JDialogPassword.handleWindowClosing( m_dialog, e );
    }
}
