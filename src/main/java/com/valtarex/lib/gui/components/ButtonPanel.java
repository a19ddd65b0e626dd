/*
 * Makes every JButton directly inside a container as large as the widest and the tallest of them.
 * The first pass finds the largest preferred width and height; the second sets both preferred and
 * minimum size to that. Other children and buttons nested deeper are left alone.
 */
package com.valtarex.lib.gui.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Gives the buttons of a button panel one common size.
 */
public class ButtonPanel
{
    /**
     * Every button directly in the container gets the largest preferred size among them.
     * @param container the panel holding the buttons
     */
    public static void equalize(Container container)
    {
        Component[] components = container.getComponents();
        int width = 0;
        int height = 0;
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] instanceof JButton)
            {
                Dimension size = components[i].getPreferredSize();
                // Width and height are maxed separately: buttons of 80x20 and 60x30 both become
                // 80x30.
                width = Math.max(width, size.width);
                height = Math.max(height, size.height);
            }
        }
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] instanceof JButton)
            {
                JButton button = (JButton) components[i];
                button.setPreferredSize(new Dimension(width, height));
                button.setMinimumSize(new Dimension(width, height));
            }
        }
    }
}
