/*
 * A Runnable that, when run, calls closeWizard on the given wizard with true.
 */
package com.valtarex.lib.gui.wizards;

/**
 * Closes the wizard as canceled.
 */
class CancelTask implements Runnable
{
    final JDialogWizard wizard;

    CancelTask(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void run()
    {
        wizard.closeWizard(true);
    }
}
