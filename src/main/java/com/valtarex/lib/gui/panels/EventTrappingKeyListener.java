/*
 * Key listener that marks typed, pressed and released key events consumed only while the panel's
 * glass pane is visible; with the glass pane hidden they pass untouched.
 */
package com.valtarex.lib.gui.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Consumes the key events that reach the visible glass pane of an EventTrappingPanel.
 */
class EventTrappingKeyListener extends KeyAdapter {
    private final EventTrappingPanel panel;

    EventTrappingKeyListener(EventTrappingPanel panel) {
        this.panel = panel;
    }

    private void trap(KeyEvent e) {
        // Visibility is read on every event, so trapping follows the glass pane without adding or
        // removing the listener.
        if (this.panel.getGlassPane().isVisible()) {
            e.consume();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
        this.trap(e);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        this.trap(e);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        this.trap(e);
    }
}
