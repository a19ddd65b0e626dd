/*
 * A Runnable that, when run, puts the predefined default cursor back on the wizard, undoing
 * BusyCursorTask.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.Cursor;

/**
 * Shows the default cursor on the wizard.
 */
class NormalCursorTask implements Runnable
{
    final JDialogWizard wizard;

    NormalCursorTask(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void run()
    {
        wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
