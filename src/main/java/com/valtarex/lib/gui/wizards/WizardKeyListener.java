/*
 * Forwards every key press it receives, whatever the key, to onKeyPressed of the wizard given at
 * construction.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key presses to onKeyPressed of the wizard.
 */
class WizardKeyListener extends KeyAdapter
{
    final JDialogWizard wizard;

    WizardKeyListener(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void keyPressed(KeyEvent e)
    {
        wizard.onKeyPressed(e);
    }
}
