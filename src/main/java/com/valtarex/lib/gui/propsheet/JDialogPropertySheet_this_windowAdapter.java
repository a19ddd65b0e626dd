/*
 * Forwards only the window-closing event to onWindowClosing of the given property sheet; all other
 * window events fall to WindowAdapter's empty defaults.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes the window's closing to onWindowClosing of the property sheet.
 */
class JDialogPropertySheet_this_windowAdapter extends WindowAdapter
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_this_windowAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e)
	{
		m_adaptee.onWindowClosing(e);
	}
}
