/*
 * A Runnable that, when run, calls doEscape on the wizard given at construction and nothing else.
 */
package com.valtarex.lib.gui.wizards;

/**
 * Handles the Escape key as the wizard's Escape does.
 */
class EscapeKeyTask implements Runnable
{
    final JDialogWizard wizard;

    EscapeKeyTask(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void run()
    {
        wizard.doEscape();
    }
}
