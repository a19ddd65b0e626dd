/*
 * Runnable that shows a message box through JOptionPaneFixedSize.showMessageDialog whose body is
 * the message with a wrapping label of the reason beneath it, the label sized to Message's default
 * column count.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.gui.components.JWrappingLabel;

import java.awt.Component;

/** Shows a message box with the reason under the message. */
final class ReasonMessageRunnable implements Runnable
{
    final String m_reason;
    final Component m_parent;
    final String m_message;

    ReasonMessageRunnable( String reason, Component parent, String message )
    {
        m_reason = reason;
        m_parent = parent;
        m_message = message;
    }

    @Override
    public void run()
    {
        JWrappingLabel label = new JWrappingLabel( m_reason );
        label.setColumns( Message.DEFAULT_COLUMN_COUNT );
        JOptionPaneFixedSize.showMessageDialog( m_parent, new Object[] { m_message, label } );
    }
}
