/*
 * Forwards every key press it receives, whatever the key, to onTabbedPaneEscape of the given
 * property sheet; the adapter does no filtering of its own.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key presses to onTabbedPaneEscape of the property sheet.
 */
class JDialogPropertySheet_jTabbedPane_keyAdapter extends KeyAdapter
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_jTabbedPane_keyAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e)
	{
		m_adaptee.onTabbedPaneEscape(e);
	}
}
