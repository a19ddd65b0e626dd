/*
 * ActionListener for the property sheet's HELP button that hands each click, with its event, to
 * the dialog's onHelpClicked.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks of the HELP button to onHelpClicked of the property sheet.
 */
class JDialogPropertySheet_jButtonHelp_actionAdapter implements ActionListener
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_jButtonHelp_actionAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_adaptee.onHelpClicked(e);
	}
}
