/*
 * A link-style button: paintComponent draws an optional icon at the left edge, then up to three
 * text lines after it. While the hover flag is set through onHoverStart and onHoverEnd, the icon
 * is replaced by a gray copy and each line takes a UIManager color and an underline. Preferred
 * size is computed from the same text lines and icon unless an explicit size was stored, and
 * setPreferredSize and setMinimumSize only store overrides. When the shared JWrappingLabel flag is
 * true, painting and measuring stop after the first line and the hover color gives way to the
 * foreground.
 */
package com.valtarex.lib.gui.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class JButtonTask extends javax.swing.JButton
{
    /**
     * Only the hover methods change this; paintComponent reads it.
     */
    private boolean m_bMouseOver = false;
    /**
     * Pixels left of the icon, between icon and text, after the text, and added per line in the
     * height.
     */
    private final int BUTTON_PAD = 2;
    /**
     * Null means getPreferredSize computes the size.
     */
    private Dimension m_dimPreferredSize = null;
    /**
     * Null means getMinimumSize falls back to 100 by 50.
     */
    private Dimension m_dimMinimumSize = null;
    
    /**
     * UIManager key for the hover text color, decoded at class load.
     */
    private static final String colorKey = xorDecode(toXorChars(""));
    
    public JButtonTask()
    {
        super();
        addMouseListener(new HoverListener(this));
    }
    
    protected void paintComponent(java.awt.Graphics g)
    {
        boolean bypassFlag = JWrappingLabel.flag;
        FontMetrics metrics = getFontMetrics(getFont());
        Dimension dimComponent = this.getSize();
        // Without a filled content area, whatever is behind the button shows through.
        if (isContentAreaFilled())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, dimComponent.width, dimComponent.height);
        }
        Icon icon = getIcon();
        if (m_bMouseOver && icon != null)
        {
            // getDisabledIcon requires an ImageIcon; any other Icon type throws ClassCastException
            // here.
            icon = getDisabledIcon(icon);
        }
        if (icon != null)
        {
            int x = BUTTON_PAD;
            // Vertically centered: a 16-pixel icon in a 30-pixel button lands at y 7.
            int y = (dimComponent.height - icon.getIconHeight()) / 2;
            icon.paintIcon(this, g, x, y);
        }
        if (m_bMouseOver)
        {
            g.setColor(UIManager.getColor(colorKey));
            if(bypassFlag)
            {
                g.setColor(getForeground());
            }
        }
        else
        {
            g.setColor(getForeground());
        }
        String[] lines = getTextLines();
        int x = BUTTON_PAD;
        int y = 0;
        if (icon != null)
        {
            // With a 16-pixel icon, the text starts at 2 + 16 + 2 = 20.
            x += icon.getIconWidth() + BUTTON_PAD;
        }
        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i];
            // Each baseline moves down by the font's max ascent, so the first baseline sits one
            // ascent below the top.
            y += metrics.getMaxAscent();
            g.drawString(line, x, y);
            if (m_bMouseOver)
            {
                // The underline runs one pixel below the baseline, across the measured width of
                // the line.
                g.drawLine(x, y + 1, x + (int) metrics.getStringBounds(line, g).getWidth(), y + 1);
            }
            if(bypassFlag)
            {
                break;
            }
        }
    }
    
    public void setPreferredSize(Dimension dimPrefer)
    {
        m_dimPreferredSize = dimPrefer;
    }
    
    public void setMinimumSize(Dimension dimPrefer)
    {
        m_dimMinimumSize = dimPrefer;
    }
    
    public Dimension getPreferredSize()
    {
        boolean bypassFlag = JWrappingLabel.flag;
        if (m_dimPreferredSize != null)
        {
            return m_dimPreferredSize;
        }
        FontMetrics metrics = getFontMetrics(getFont());
        Graphics g = getGraphics();
        // Determine the height based on the number of lines
        String[] lines = getTextLines();
        // For example, an ascent of 12 and two lines give (12 + 2) * 2 + 2 = 30.
        int height = ((metrics.getMaxAscent() + BUTTON_PAD) * lines.length) + BUTTON_PAD;
        // Determine the width based on the widest line
        int textWidth = 0;
        for (int i = 0; i < lines.length; i++)
        {
            Rectangle2D bounds = metrics.getStringBounds(lines[i], g);
            if ((int) bounds.getWidth() > textWidth)
            {
                textWidth = (int) bounds.getWidth();
            }
            if(bypassFlag)
            {
                break;
            }
        }
        // getGraphics can return null, for example before the button is displayable.
        if (g != null)
        {
            g.dispose();
        }
        // Add padding after the text
        textWidth += BUTTON_PAD;
        int iconWidth = 0;
        int iconHeight = 0;
        Icon icon = getIcon();
        if (icon != null)
        {
            iconWidth = BUTTON_PAD + icon.getIconWidth() + BUTTON_PAD;
            iconHeight = BUTTON_PAD + icon.getIconHeight() + BUTTON_PAD;
        }
        height = Math.max(iconHeight, height);
        // A 16-by-16 icon adds 20 to the width and makes the height at least 20; with an 80-pixel
        // widest line, the width is 20 + 80 + 2 = 102.
        return new Dimension(iconWidth + textWidth, height);
    }
    
    public Dimension getMinimumSize()
    {
        if (m_dimMinimumSize != null)
        {
            return m_dimMinimumSize;
        }
        return new Dimension(100, 50);
    }
    
    
    /**
     * Lines come from splitting the text on newline characters with StringTokenizer, so blank
     * lines vanish (two lines separated by an empty one give two tokens) and only the first three
     * are kept; empty text yields none. With the shared flag true, only the first slot is filled
     * and the rest stay null.
     */
    public String[] getTextLines()
    {
        boolean bypassFlag = JWrappingLabel.flag;
        FontMetrics metrics = getFontMetrics(getFont());
        Graphics g = getGraphics();
        // First, determine all the lines based on explicit "\n"
        String text = getText();
        StringTokenizer token = new StringTokenizer(text, "\n");
        int size = token.countTokens();
        // We want to limit the maximum number of lines to 3
        if (size > 3)
        {
            size = 3;
        }
        String[] lines = new String[size];
        for (int i = 0; i < size; i++)
        {
            lines[i] = token.nextToken();
            if(bypassFlag)
            {
                break;
            }
        }
        if (g != null)
        {
            g.dispose();
        }
        
        return lines;
    }
    
    
    void onHoverStart(MouseEvent me)
    {
        m_bMouseOver = true;
        repaint();
    }
    
    void onHoverEnd(MouseEvent me)
    {
        m_bMouseOver = false;
        repaint();
    }
    
    public Icon getDisabledIcon(Icon icon)
    {
        Image image = GrayFilter.createDisabledImage(((ImageIcon) icon).getImage()); // gray it out
        return new ImageIcon(image);
    }
    
    public boolean isFocusTraversable()
    {
        // Keeps the button out of keyboard focus traversal.
        return false;
    }
    
    /**
     * Only a one-character input is pre-XORed with 0x3f.
     */
    private static char[] toXorChars(String values)
    {
        char[] characters = values.toCharArray();
        
        if(characters.length == 1)
        {
            characters[0] ^= 0x3f;
        }
        
        return characters;
    }

    /**
     * The key cycles on index mod 5: 0x59, 0x3c, 0x29, 0x5b, then 0x3f for remainder 4.
     */
    private static String xorDecode(char[] characters)
    {
        for (int i = 0, length = characters.length; i < length; i++)
        {
            int key = 0x3f;
            
            switch(i % 5)
            {
                case 0: key = 0x59; break;
                case 1: key = 0x3c; break;
                case 2: key = 0x29; break;
                case 3: key = 0x5b; break;
            }
            
            characters[i] ^= key;
        }
        
        return new String(characters).intern();
    }
}
