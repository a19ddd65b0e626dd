/*
 * Forwards a click of the progress dialog's Cancel button, with its event, to that dialog's
 * onCancelPressed.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Cancel button of the progress dialog. */
final class ProgressCancelListener implements ActionListener
{
    final JDialogProgress m_dialog;

    ProgressCancelListener( JDialogProgress dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        m_dialog.onCancelPressed( e );
    }
}
