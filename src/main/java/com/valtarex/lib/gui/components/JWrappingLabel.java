package com.valtarex.lib.gui.components;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A text area to be used as a wrapping label.  The label is not opaque, not editable and
 * does not take focus.
 *
 */
public class JWrappingLabel extends JTextArea
{
	public static boolean flag;
    /**
     * Create a wrapping label with the default UI properties
     */
    public JWrappingLabel()
    {
        this("");
    }

    /**
     * Create a wrapping label with the default UI properties
     * @param strText the label text
     */
    public JWrappingLabel(String strText)
    {
        super(strText);
        setFont((Font)UIManager.get(fontKey));
        setOpaque(false);
        setRequestFocusEnabled(false);
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    @Override
    public boolean isFocusTraversable() {
        return false;
    }
    
	private static char[] xorToChars(String s) {

		char[] cArray = s.toCharArray();
		if (cArray.length == 1)
			cArray[0] ^= 0x61;

		return cArray;
	}

	private static String xorToString(char[] ca) {

		int n = ca.length;

		for (int i = 0; i < n; ++i) {
			int key = 0x61;
			switch (i % 5) {
			case 0:
				key = 0x27;
				break;
			case 1:
				key = 0x2F;
				break;
			case 2:
				key = 0x41;
				break;
			case 3:
				key = 0x9;
				break;
			}
			ca[i] ^= key;
		}

		return (new String(ca)).intern();
	}

	private static final String fontKey = xorToString(xorToChars(""));
}
