/*
 * When the elapsed time dialog's window is being closed, sets its cancel flag through
 * JDialogElapsedTime.setCancelFlag; this listener does not close the window itself.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the elapsed time dialog from its frame cancels. */
final class CloseWindowListener extends WindowAdapter
{
    final JDialogElapsedTime m_dialog;

    CloseWindowListener( JDialogElapsedTime dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void windowClosing( WindowEvent e )
    {
        JDialogElapsedTime.setCancelFlag( m_dialog, true );
    }
}
