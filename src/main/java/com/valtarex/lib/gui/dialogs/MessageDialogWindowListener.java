/*
 * When the user closes the message dialog from its frame, disposes that JDialog, releasing its
 * window resources instead of merely hiding it.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/** Disposes the failure message dialog when it is closed from its frame. */
final class MessageDialogWindowListener extends WindowAdapter
{
    final JDialog m_dialog;

    MessageDialogWindowListener( MessageDialogRunner runner, JDialog dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void windowClosing( WindowEvent e )
    {
        m_dialog.dispose();
    }
}
