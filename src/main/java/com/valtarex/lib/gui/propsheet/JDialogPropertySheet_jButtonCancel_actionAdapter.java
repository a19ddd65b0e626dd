/*
 * ActionListener for the property sheet's CANCEL button that hands each click, with its event, to
 * the dialog's onCancelClicked.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks of the CANCEL button to onCancelClicked of the property sheet.
 */
class JDialogPropertySheet_jButtonCancel_actionAdapter implements ActionListener
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_jButtonCancel_actionAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_adaptee.onCancelClicked(e);
	}
}
