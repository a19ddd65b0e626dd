/*
 * ActionListener for the property sheet's OK button that hands each click, with its event, to the
 * dialog's onOkClicked.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks of the OK button to onOkClicked of the property sheet.
 */
class JDialogPropertySheet_jButtonOK_actionAdapter implements ActionListener
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_jButtonOK_actionAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_adaptee.onOkClicked(e);
	}
}
