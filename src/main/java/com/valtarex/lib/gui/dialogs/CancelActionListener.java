/*
 * Passes the password dialog's Cancel click, with its event, to the static
 * JDialogPassword.handleCancelPressed, which gets the dialog as an argument.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Cancel button of the password dialog. */
final class CancelActionListener implements ActionListener
{
    final JDialogPassword m_dialog;

    CancelActionListener( JDialogPassword dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        JDialogPassword.handleCancelPressed( m_dialog, e );
    }
}
