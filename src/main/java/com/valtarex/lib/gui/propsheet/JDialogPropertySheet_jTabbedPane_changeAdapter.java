/*
 * Forwards each change event it receives to onTabChanged of the property sheet given at
 * construction; the adapter keeps no other state.
 */
package com.valtarex.lib.gui.propsheet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes tab changes to onTabChanged of the property sheet.
 */
class JDialogPropertySheet_jTabbedPane_changeAdapter implements ChangeListener
{
	private JDialogPropertySheet m_adaptee;

	JDialogPropertySheet_jTabbedPane_changeAdapter(JDialogPropertySheet adaptee)
	{
		m_adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e)
	{
		m_adaptee.onTabChanged(e);
	}
}
