/*
 * Passes the pointer entering and leaving a JButtonTask on to its onHoverStart and onHoverEnd,
 * with the mouse event.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tells a JButtonTask when the pointer enters and leaves it.
 */
class HoverListener extends MouseAdapter
{
    private final JButtonTask m_button;

    HoverListener(JButtonTask button)
    {
        m_button = button;
    }

    public void mouseEntered(MouseEvent me)
    {
        m_button.onHoverStart(me);
    }

    public void mouseExited(MouseEvent me)
    {
        m_button.onHoverEnd(me);
    }
}
