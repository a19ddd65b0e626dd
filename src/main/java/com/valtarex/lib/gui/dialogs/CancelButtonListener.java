/*
 * Forwards a Cancel click of the elapsed time dialog, with its event, to that dialog's
 * handleCancel.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Cancel button of the elapsed time dialog. */
final class CancelButtonListener implements ActionListener
{
    final JDialogElapsedTime m_dialog;

    CancelButtonListener( JDialogElapsedTime dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        m_dialog.handleCancel( e );
    }
}
