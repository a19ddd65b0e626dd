/*
 * ActionListener for the property sheet's APPLY button that hands each click, with its event, to
 * the dialog's onApplyClicked.
 */
package com.valtarex.lib.gui.propsheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks of the APPLY button to onApplyClicked of the property sheet.
 */
class JDialogPropertySheet_jButtonApply_actionAdapter implements ActionListener
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_jButtonApply_actionAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_adaptee.onApplyClicked(e);
	}
}
