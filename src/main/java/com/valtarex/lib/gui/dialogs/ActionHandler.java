/*
 * Listens to the file chooser dialog's actions; when an approve command arrives while no file is
 * selected, it sets the dialog's no-file-selected flag through the static setNoFileSelected. Other
 * commands do nothing.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/** Notes an approval without a selected file. */
final class ActionHandler implements ActionListener
{
    final JFileChooserDialog m_dialog;

    ActionHandler( JFileChooserDialog dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        if( JFileChooser.APPROVE_SELECTION.equals( e.getActionCommand() )
            && m_dialog.getSelectedFile() == null )
        {
            JFileChooserDialog.setNoFileSelected( m_dialog, true );
        }
    }
}
