/*
 * Forwards the login dialog's OK click, with its event, to that dialog's handleOk.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The OK button of the login dialog. */
final class LoginOkListener implements ActionListener
{
    final JDialogLogin m_dialog;

    LoginOkListener( JDialogLogin dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        m_dialog.handleOk( e );
    }
}
