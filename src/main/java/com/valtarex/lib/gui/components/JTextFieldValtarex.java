package com.valtarex.lib.gui.components;

import javax.swing.JTextField;

/**
 * A text field that can validate its data.
 */
public abstract class JTextFieldValtarex extends JTextField
{
    /**
     * Check if the data is valid.
     * @return the validation result
     */
    public abstract boolean isDataValid();
}
