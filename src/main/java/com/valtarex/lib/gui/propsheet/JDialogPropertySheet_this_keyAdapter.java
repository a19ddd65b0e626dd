/*
 * Forwards every key press it receives, whatever the key, to onDialogEscape of the given property
 * sheet, doing no filtering itself.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key presses to onDialogEscape of the property sheet.
 */
class JDialogPropertySheet_this_keyAdapter extends KeyAdapter
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_this_keyAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e)
	{
		m_adaptee.onDialogEscape(e);
	}
}
