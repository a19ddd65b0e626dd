/*
 * Forwards each action event it receives to onCancelAction of the wizard given at construction, so
 * the wizard itself handles the Cancel click.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks of the Cancel button to onCancelAction of the wizard.
 */
class CancelButtonListener implements ActionListener
{
    final JDialogWizard wizard;

    CancelButtonListener(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void actionPerformed(ActionEvent e)
    {
        wizard.onCancelAction(e);
    }
}
