package com.valtarex.lib.gui.panels;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Special JPanel class that allows avoiding that events reach child components of this component.
 * This special JPanel class has methods to program and deprogram an event trapping.
 * <P>
 * When event trapping for this component is deprogrammed, it normally behaves as a JPanel.</P>
 * <P> Method getContentPane() returns contentPane, that is an empty JPanel by default. The add()
 * and setLayout() methods of this class operate with this contentPane object, as JFrame and
 * JDialog classes do. Custom contentPane installation is allowed like in the frame and dialog
 * cases.</P>
 */
public class EventTrappingPanel extends JPanel {
    // Variables
    protected Container contentPane;

    protected JComponent glassPane;

    // Constructors & initializers
    public EventTrappingPanel() {
        super();
        this.setName(strings[1]);
        super.setLayout(new EventTrappingPanelLayout(this));
        this.setGlassPane(new JPanel());
        this.glassPane.setName(this.getName() + strings[2]);
        this.glassPane.setVisible(false);
        this.glassPane.setOpaque(false);
        this.glassPane.addMouseListener(new EventTrappingMouseListener(this));
        this.glassPane.addKeyListener(new EventTrappingKeyListener(this));

        if (this.contentPane == null) {
            // Ensure there is a content pane
            this.replaceContentPane(new JPanel());
        }
    }

    // Overriden methods
    @Override
    public void reshape(int x, int y, int w, int h) {
        // Ensures that the bounds are never smaller than the minimum size
        this.getPreferredSize();
        Dimension minimumSize = this.getMinimumSize();

        super.reshape(x, y, Math.max(w, minimumSize.width),
                Math.max(h, minimumSize.height));
    }

    // This class simulates some JFrame, JDialog and InternalJFrame behavior;
    // this class methods that operate with contentPane contents, deliver them
    // when necessary
    public void setContentPane(Container contentPaneNew) {
        // Avoid content pane passed being null
        if (contentPaneNew == null) {
            throw new NullPointerException(strings[0]);
        }

        // If there is nothing to do, do nothing
        if (this.contentPane == contentPaneNew) {
            return;
        }

        this.replaceContentPane(contentPaneNew);
    }

    private void replaceContentPane(Container contentPaneNew) {
        // Remove old content pane
        if (this.contentPane != null) {
            super.remove(this.contentPane);
        }

        // Add the new content pane as the last component of this container
        this.contentPane = contentPaneNew;
        super.add(this.contentPane, -1);
    }

    public Container getContentPane() {
        // Ensure there is a content pane
        if (contentPane == null) {
            this.replaceContentPane(new JPanel());
        }

        return this.contentPane;
    }

    public void setGlassPane(JComponent oGlassPane) {
        // Avoid null glass pane
        if (oGlassPane == null) {
            throw new NullPointerException(strings[3]);
        }

        // Repaint after the glass pane is replaced; never set
        boolean fRepaint = false;

        // Remove old glassPane
        if (this.glassPane != null && // previously set/reset
                this.glassPane.getParent() == this) // the parent has not been changed
        {
            super.remove(this.glassPane);
        }

        // Add a new glass pane to glassPane hierarchy, as first component
        // of the container, so it will be painted last.
        this.glassPane = oGlassPane;
        super.add(this.glassPane, 0);
        if (fRepaint) {
            this.repaint();
        }
    }

    public JComponent getGlassPane() {
        return this.glassPane;
    }

    public void enableEventTrapping() {
        this.glassPane.setVisible(true);
    }

    public void disableEventTrapping() {
        this.glassPane.setVisible(false);
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        // Add the component as usually
        super.addImpl(comp, constraints, index);

        // And ensure that the glass pane is always the first component of the
        // container, so that it is painted last.
        if (this.glassPane != null && // initialized
                this.glassPane.getParent() == this && // unmodified
                this.getComponent(0) != this.glassPane) // not in first position
        {
            // Put the glass pane on first position
            this.add(this.glassPane, 0);
        }
    }

    @Override
    public java.awt.Component add(java.awt.Component comp) {
        return this.getContentPane().add(comp);
    }

    @Override
    public java.awt.Component add(java.awt.Component comp, int index) {
        return this.getContentPane().add(comp, index);
    }

    @Override
    public void add(java.awt.Component comp, java.lang.Object constraints) {
        this.getContentPane().add(comp, constraints);
    }

    @Override
    public void add(java.awt.Component comp, java.lang.Object constraints, int index) {
        this.getContentPane().add(comp, constraints, index);
    }

    @Override
    public void setLayout(java.awt.LayoutManager layout) {
        this.getContentPane().setLayout(layout);
    }

    /**
     * Layout of an EventTrappingPanel: the glass pane and the content pane both get the whole
     * inner area; the sizes are those of the content pane plus the insets.
     */
    static class EventTrappingPanelLayout implements LayoutManager {
        private final EventTrappingPanel panel;

        EventTrappingPanelLayout(EventTrappingPanel panel) {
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

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();

        if (chars.length == 1) {
            chars[0] ^= 0x39;
        }

        return chars;
    }

    private static String decodeString(char[] chars) {
        int i;
        int len = i = chars.length;

        for (int line = 0; len > line; line++) {
            chars[line] ^= switch (line % 5) {
                case 0 -> 53;
                case 1 -> 29;
                case 2 -> 33;
                case 3 -> 42;
                default -> 57;
            };

            len = i;
        }

        return new String(chars).intern();
    }

    private static final String[] strings = {decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))};
} // Class EventTrappingPanel
