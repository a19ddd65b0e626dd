/*
 * Forwards the login dialog's Cancel click, with its event, to that dialog's handleCancel.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Cancel button of the login dialog. */
final class LoginCancelListener implements ActionListener
{
    final JDialogLogin m_dialog;

    LoginCancelListener( JDialogLogin dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        m_dialog.handleCancel( e );
    }
}
