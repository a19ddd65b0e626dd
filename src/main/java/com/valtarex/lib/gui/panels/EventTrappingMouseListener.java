/*
 * Mouse listener that marks clicks, presses, releases, entries and exits consumed while the
 * panel's glass pane is visible, and leaves them alone while it is hidden. Motion, drag and wheel
 * events are not handled, since only these five MouseAdapter methods are overridden.
 */
package com.valtarex.lib.gui.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Consumes the mouse events that reach the visible glass pane of an EventTrappingPanel.
 */
class EventTrappingMouseListener extends MouseAdapter {
    private final EventTrappingPanel panel;

    EventTrappingMouseListener(EventTrappingPanel panel) {
        this.panel = panel;
    }

    private void trap(MouseEvent e) {
        if (this.panel.getGlassPane().isVisible()) {
            e.consume();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        this.trap(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        this.trap(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        this.trap(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        this.trap(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        this.trap(e);
    }
}
