/*
 * When the progress dialog's window is being closed, sets its cancel flag through
 * JDialogProgress.setCancelFlag; this listener does not close the window itself.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the progress dialog from its frame cancels. */
final class ProgressWindowListener extends WindowAdapter
{
    final JDialogProgress m_dialog;

    ProgressWindowListener( JDialogProgress dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void windowClosing( WindowEvent e )
    {
        JDialogProgress.setCancelFlag( m_dialog, true );
    }
}
