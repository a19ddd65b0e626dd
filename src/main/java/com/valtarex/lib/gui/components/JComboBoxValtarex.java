/*
 * A combo box whose editor field and unselected list cells share one background color, read from
 * UIManager according to state. Each constructor installs the custom editor and renderer, applies
 * the color and adds an action listener on the editor. setEditable and setEnabled reapply the
 * color after changing state. The three color keys are decoded from encoded literals when the
 * class loads.
 */
package com.valtarex.lib.gui.components;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class JComboBoxValtarex extends JComboBox
{
    /**
     * Index 0 is for enabled and read-only, 1 for enabled and editable, and 2 for disabled.
     */
    private static final String colorKeys[] =
        {
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars(""))
        };

    public JComboBoxValtarex(ComboBoxModel model)
    {
        super(model);
        initEditorAndRenderer();
    }

    public JComboBoxValtarex(Object[] items)
    {
        super(items);
        initEditorAndRenderer();
    }

    public JComboBoxValtarex(Vector items)
    {
        super(items);
        initEditorAndRenderer();
    }

    public JComboBoxValtarex()
    {
        super();
        initEditorAndRenderer();
    }

    public void setEditable(boolean editable)
    {
        // The state change must come first so that updateBackgroundColor reads the new value.
        super.setEditable(editable);
        updateBackgroundColor();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        updateBackgroundColor();
    }

    protected void updateBackgroundColor()
    {
        // Disabled wins, so a disabled editable box still uses index 2; enabled and not editable
        // gives index 0.
        String colorKey = colorKeys[2];
        if(isEnabled())
        {
            colorKey = isEditable() ? colorKeys[1] : colorKeys[0];
        }
        // The renderer cast requires the custom renderer to stay installed; any different renderer
        // set later makes this throw ClassCastException.
        getEditor().getEditorComponent().setBackground(UIManager.getColor(colorKey));
        ((JComboBoxValtarex.ListCellRendererValtarex) getRenderer()).setBackgroundColor(UIManager.getColor(colorKey));
    }

    private void initEditorAndRenderer()
    {
        JComboBoxValtarex.MyComboBoxEditor editor = new JComboBoxValtarex.MyComboBoxEditor(this, this);
        setEditor(editor);
        setRenderer(new JComboBoxValtarex.ListCellRendererValtarex(this));
        // Must follow both installs, since it writes to the new editor and renderer.
        updateBackgroundColor();
        editor.addActionListener(new EditorActionListener(this));
    }

    /**
     * The text editor of the combo box.
     */
    static class MyComboBoxEditor extends BasicComboBoxEditor
    {
        /**
         * Both arguments are ignored.
         */
        MyComboBoxEditor(JComboBoxValtarex owner, JComboBoxValtarex comboBox)
        {
            super();
        }
    }

    /**
     * The list cell renderer of the combo box; unselected cells get the background colour set.
     */
    static class ListCellRendererValtarex extends DefaultListCellRenderer
    {
        /**
         * Null until setBackgroundColor is first called, which installation does right away.
         */
        private Color m_colorBackground;

        ListCellRendererValtarex(JComboBoxValtarex comboBox)
        {
            super();
        }

        public void setBackgroundColor(Color color)
        {
            m_colorBackground = color;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // Selected cells keep the selection colors set by the superclass.
            if (!isSelected)
            {
                setBackground(m_colorBackground);
            }
            // The same component instance is returned for every cell.
            return this;
        }
    }

    /**
     * Only a one-character input is pre-XORed with 0x24.
     */
    private static char[] toXorChars(String values)
    {
        char[] characters = values.toCharArray();

        if(characters.length == 1)
        {
            characters[0] ^= 0x24;
        }

        return characters;
    }

    /**
     * The key cycles on index mod 5: 0x30, 0x4d, 0x30, 0x11, then 0x24 for remainder 4.
     */
    private static String xorDecode(char[] characters)
    {
        for (int i = 0, length = characters.length; i < length; i++)
        {
            int key = 0x24;

            switch(i % 5)
            {
                case 0: key = 0x30; break;
                case 1: key = 0x4d; break;
                case 2: key = 0x30; break;
                case 3: key = 0x11; break;
            }

            characters[i] ^= key;
        }

        return new String(characters).intern();
    }
}
