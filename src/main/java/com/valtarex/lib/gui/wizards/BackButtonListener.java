/*
 * Forwards each action event it receives to onBackAction of the wizard given at construction, so
 * the wizard itself handles the Back click.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes clicks of the Back button to onBackAction of the wizard.
 */
class BackButtonListener implements ActionListener
{
    final JDialogWizard wizard;

    BackButtonListener(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void actionPerformed(ActionEvent e)
    {
        wizard.onBackAction(e);
    }
}
