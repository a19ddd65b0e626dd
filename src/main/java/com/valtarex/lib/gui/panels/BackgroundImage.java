/*
 * Immutable description of one background image: the image, a drawing style, a SwingConstants
 * position and x and y offsets, all fixed at construction and read by getters. Nothing is checked
 * here, so an unknown style or position is passed on as given.
 */
package com.valtarex.lib.gui.panels;

import java.awt.Image;

/**
 * An image drawn behind the children of a JPanelBackgroundImages: style 1 aligned at a
 * SwingConstants position (moved by the offsets), 2 stretched, 3 tiled.
 */
public class BackgroundImage {
    private Image m_image;
    private int m_nStyle;
    private int m_nPosition;
    private int m_nXOff;
    private int m_nYOff;

    public BackgroundImage(Image image, int style, int position, int xOff, int yOff) {
        m_image = image;
        m_nStyle = style;
        m_nPosition = position;
        m_nXOff = xOff;
        m_nYOff = yOff;
    }

    public Image getImage() {
        return m_image;
    }

    public int getStyle() {
        return m_nStyle;
    }

    public int getPosition() {
        return m_nPosition;
    }

    public int getXOff() {
        return m_nXOff;
    }

    public int getYOff() {
        return m_nYOff;
    }
}
