/*
 * Forwards each action event it receives to onNextAction of the wizard given at construction, so
 * the wizard itself handles the Next click.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks of the Next button to onNextAction of the wizard.
 */
class NextButtonListener implements ActionListener
{
    final JDialogWizard wizard;

    NextButtonListener(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void actionPerformed(ActionEvent e)
    {
        wizard.onNextAction(e);
    }
}
