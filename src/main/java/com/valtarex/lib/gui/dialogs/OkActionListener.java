/*
 * Passes the password dialog's OK click, with its event, to the static
 * JDialogPassword.handleOkPressed, which gets the dialog as an argument.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The OK button of the password dialog. */
final class OkActionListener implements ActionListener
{
    final JDialogPassword m_dialog;

    OkActionListener( JDialogPassword dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        JDialogPassword.handleOkPressed( m_dialog, e );
    }
}
