/*
 * Runnable holding a BasicFileChooserUI and a name; running it sets that name as the UI's file
 * name, at whatever later moment it is run.
 */
package com.valtarex.lib.gui.dialogs;

import javax.swing.plaf.basic.BasicFileChooserUI;

/** Puts the file name back into the chooser's name field. */
final class BasicUiFileNameUpdater implements Runnable
{
    final BasicFileChooserUI m_ui;
    final String m_szName;

    BasicUiFileNameUpdater( BasicFileChooserUI ui, String name )
    {
        m_ui = ui;
        m_szName = name;
    }

    @Override
    public void run()
    {
        m_ui.setFileName( m_szName );
    }
}
