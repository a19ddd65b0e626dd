/*
 * Runnable that builds a confirm dialog whose body is the message above a wrapping label of the
 * reason, the label set to Message's default column count and put in a scroll pane when asked. It
 * shows it through JOptionPaneFixedSize.showConfirmDialog with the given option and message type
 * and a null title. The chosen option is stored in the static Message.m_nRvalue, since run returns
 * nothing, so callers read it after the runnable has run.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.gui.components.JWrappingLabel;

import java.awt.Component;

import javax.swing.JScrollPane;

/** Asks with the reason under the message; the answer goes to Message.m_nRvalue. */
final class ReasonMessageResultRunnable implements Runnable
{
    final int m_nOptionType;
    final boolean m_bAddScroll;
    final String m_reason;
    final int m_nMessageType;
    final Component m_parent;
    final String m_message;

    ReasonMessageResultRunnable( int optionType, boolean addScroll, String reason, int messageType,
                                 Component parent, String message )
    {
        m_nOptionType = optionType;
        m_bAddScroll = addScroll;
        m_reason = reason;
        m_nMessageType = messageType;
        m_parent = parent;
        m_message = message;
    }

    @Override
    public void run()
    {
        JWrappingLabel label = new JWrappingLabel( m_reason );
        label.setColumns( Message.DEFAULT_COLUMN_COUNT );
        Component reason = m_bAddScroll ? new JScrollPane( label ) : label;
        Message.m_nRvalue = JOptionPaneFixedSize.showConfirmDialog( m_parent, new Object[] { m_message, reason },
                null, m_nOptionType, m_nMessageType );
    }
}
