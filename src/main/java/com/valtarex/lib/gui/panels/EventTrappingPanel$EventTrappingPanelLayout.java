package com.valtarex.lib.gui.panels;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Layout of an EventTrappingPanel: the glass pane and the content pane both get the whole
 * inner area; the sizes are those of the content pane plus the insets.
 */
class EventTrappingPanel$EventTrappingPanelLayout implements LayoutManager {
    private final EventTrappingPanel panel;

    EventTrappingPanel$EventTrappingPanelLayout(EventTrappingPanel panel) {
        this.panel = panel;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return this.addInsets(this.panel.getContentPane().getPreferredSize());
    }

    public Dimension minimumLayoutSize(Container parent) {
        return this.addInsets(this.panel.getContentPane().getMinimumSize());
    }

    public void layoutContainer(Container parent) {
        Insets insets = this.panel.getInsets();
        int width = this.panel.getWidth() - insets.left - insets.right;
        int height = this.panel.getHeight() - insets.top - insets.bottom;

        this.panel.getGlassPane().setBounds(insets.left, insets.top, width, height);
        this.panel.getContentPane().setBounds(insets.left, insets.top, width, height);
    }

    private Dimension addInsets(Dimension size) {
        Insets insets = this.panel.getInsets();
        return new Dimension(size.width + insets.left + insets.right,
                size.height + insets.top + insets.bottom);
    }
}
