/*
 * A Runnable that, when run, puts the predefined wait cursor on the wizard; NormalCursorTask sets
 * the default cursor back.
 */
package com.valtarex.lib.gui.wizards;

import java.awt.Cursor;

/**
 * Shows the wait cursor on the wizard.
 */
class BusyCursorTask implements Runnable
{
    final JDialogWizard wizard;

    BusyCursorTask(JDialogWizard jDialogWizard)
    {
        wizard = jDialogWizard;
    }

    public void run()
    {
        wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
}
