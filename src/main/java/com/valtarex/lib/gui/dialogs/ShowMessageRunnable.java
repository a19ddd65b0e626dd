/*
 * Runnable that shows the message box and, once showMessageDialog returns, asks the given
 * component for the focus; with a null focus component the focus stays wherever closing the box
 * left it.
 */
package com.valtarex.lib.gui.dialogs;

import java.awt.Component;

/** Shows a message box on the event thread, then gives the focus back. */
final class ShowMessageRunnable implements Runnable
{
    final Component m_parent;
    final String m_message;
    final Component m_focus;

    ShowMessageRunnable( Component parent, String message, Component focus )
    {
        m_parent = parent;
        m_message = message;
        m_focus = focus;
    }

    @Override
    public void run()
    {
        JOptionPaneFixedSize.showMessageDialog( m_parent, m_message );
        if( m_focus != null )
        {
            m_focus.requestFocus();
        }
    }
}
