/*
 * When the combo box's editor fires an action, as on Enter, the editor's current item becomes the
 * combo box's selected item, so typed text is taken as the selection.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the edited item of a JComboBoxValtarex its selected item.
 */
class EditorActionListener implements ActionListener
{
    private final JComboBoxValtarex m_comboBox;

    EditorActionListener(JComboBoxValtarex comboBox)
    {
        m_comboBox = comboBox;
    }

    public void actionPerformed(ActionEvent e)
    {
        m_comboBox.setSelectedItem(m_comboBox.getEditor().getItem());
    }
}
